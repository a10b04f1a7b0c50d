/*
 * Hides the soft keyboard when the watched view loses focus, as long as neither text2Et nor
 * extraDetailsEt has taken focus.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;

public class HideKeyboardOnText2Blur implements View.OnFocusChangeListener {
    public final AddAppItemRecyEntryActivity activity;

    public HideKeyboardOnText2Blur(AddAppItemRecyEntryActivity addAppItemRecyEntryActivity) {
        this.activity = addAppItemRecyEntryActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // If either of those two fields holds focus, the keyboard stays open; otherwise it is
        // hidden for the window of the view that lost focus.
        if (!hasFocus && !activity.text2Et.hasFocus() && !activity.extraDetailsEt.hasFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getSystemService may return null; in that case nothing is hidden.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
