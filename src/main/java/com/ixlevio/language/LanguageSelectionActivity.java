/*
 * Shows the language names in a list; a tap sends the matching code to the server and, only after
 * a successful answer, stores it locally and opens the main screen. The language_names and
 * language_codes arrays are read in parallel by position, so they must keep the same order and
 * length. A failed call leaves settings untouched and shows a toast, and the user can tap again.
 */
package com.ixlevio.language;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.language.Model.UserLanguageModel;
import com.ixlevio.prefs.AppPrefs;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Language selection: the picked language is saved for the user on the server and in settings
 * ("language", "language_selected" and "language_selected_dialog_palllete"), then the app goes on from its
 * entry.
 */
public class LanguageSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        ListView languages = findViewById(R.id.language_list);
        languages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.language_names)));
        // The row position indexes language_codes; if that array were shorter than the names, the
        // last rows would throw ArrayIndexOutOfBoundsException.
        languages.setOnItemClickListener((parent, view, position, id) ->
                select(getResources().getStringArray(R.array.language_codes)[position]));
    }

    private void select(String language) {
        // The username comes from the default settings, with an empty string when none is stored.
        UserLanguageModel model = new UserLanguageModel(AppPrefs.getDefault().getString("username", ""), language);
        ComponentFactory.getInstance().getAppComponent().getApiService().updateUserLanguage(model)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx status goes to the same toast as a network failure, passing a
                        // null Throwable, which onFailure does not read.
                        if (!response.isSuccessful()) {
                            onFailure(call, null);
                            return;
                        }
                        // Written only after the server accepted the change, so a rejected choice
                        // is never saved locally.
                        AppPrefs settings = AppPrefs.getNonDeleting();
                        settings.putString("language", language);
                        settings.putBoolean("language_selected", true);
                        settings.putBoolean("language_selected_dialog_palllete", true);
                        new VehicleNavigator().openMainScreen(LanguageSelectionActivity.this);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(LanguageSelectionActivity.this, R.string.language_not_saved,
                                Toast.LENGTH_LONG).show();
                    }
                });
    }
}
