/*
 * Hides the soft keyboard when the watched view loses focus, unless the email field now holds
 * focus.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import gr.brivetia.injectionservice.activities.LoginActivity;

public class HideKeyboardOnEmailBlur implements View.OnFocusChangeListener {
    public final LoginActivity activity;

    public HideKeyboardOnEmailBlur(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // When emailEt has focus, the keyboard stays open; otherwise the window token of the view
        // that lost focus tells the input method which window to hide it for.
        if (!hasFocus && !activity.emailEt.hasFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getSystemService may return null, and then nothing is hidden.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
