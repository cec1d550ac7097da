/*
 * A DialogFragment base that inflates the service dialog layout, hooks its dismiss button to
 * onDismissClick and then calls setupDialogContent. The setters look their views up in the
 * inflated content, so they work only from setupDialogContent onward. Called before onViewCreated,
 * they meet a null content and throw.
 */
package com.ixlevio.fuel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.freedomcorp.R;

/**
 * A message dialog: an icon, a title, two lines below it and a button that closes it. Subclasses fill it in
 * setupDialogContent and say what the button does in onDismissClick.
 */
public abstract class ServiceDialog extends DialogFragment {

    /**
     * Set in onViewCreated; every setter below reads it.
     */
    private View content;

    public abstract void setupDialogContent();

    public abstract void onDismissClick();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        // The button does not close the dialog by itself; onDismissClick must call dismissDialog
        // if it should close.
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(v -> onDismissClick());
        // Runs after content is stored, so the subclass may call the setters from here.
        setupDialogContent();
    }

    public void setTitle(String title) {
        ((TextView) content.findViewById(R.id.dialog_title)).setText(title);
    }

    public void setFirstSubtitle(String subtitle) {
        ((TextView) content.findViewById(R.id.dialog_subtitle_first)).setText(subtitle);
    }

    public void setSecondSubtitle(String subtitle) {
        ((TextView) content.findViewById(R.id.dialog_subtitle_second)).setText(subtitle);
    }

    public void setIcon(int iconRes) {
        ((ImageView) content.findViewById(R.id.dialog_icon)).setImageResource(iconRes);
    }

    public void dismissDialog() {
        dismiss();
    }
}
