/*
 * Shows, hides and targets the soft keyboard through the InputMethodManager, and sets a window to
 * resize around it.
 */
package com.ixlevio.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(View view, Context context) {
        // The token comes from the view's window, so the view must be attached; HIDE_NOT_ALWAYS
        // leaves a keyboard that was forced open showing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(View view, Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusAndShowKeyboard(Context context, EditText focusView) {

        // Needed so requestFocus can succeed while the device is in touch mode.
        focusView.setFocusableInTouchMode(true);

        // request focus and give call to framework to show keyboard
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * With adjust-resize, the window's content shrinks to fit above the keyboard instead of being
     * panned.
     */
    public static void setAdjustResize(Window window) {
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
