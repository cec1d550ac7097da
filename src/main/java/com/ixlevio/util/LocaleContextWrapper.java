package com.ixlevio.util;

import android.content.Context;
import android.content.res.Configuration;

import com.ixlevio.prefs.AppPrefs;

import java.util.Locale;

/**
 * Gives a screen the language the user picked (settings "language", a language code); with none picked
 * the context is returned as it is.
 */
public class LocaleContextWrapper {

    public static Context wrap(Context context) {
        String language = AppPrefs.getNonDeleting().getString("language", "");
        if (language.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
