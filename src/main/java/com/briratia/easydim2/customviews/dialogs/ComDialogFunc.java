package com.briratia.easydim2.customviews.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers shared by the dialogs
 */
public class ComDialogFunc {

    /**
     * Hides the soft keyboard, e.g. after a text dialog's OK
     * @param activity the activity showing the keyboard
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
