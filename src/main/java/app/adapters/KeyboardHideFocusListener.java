/*
 * Hides the soft keyboard when a stat value field loses focus, using the input method service from
 * the adapter's context. Gaining focus does nothing here.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final AppItemStatAdapter adapter;

    public KeyboardHideFocusListener(AppItemStatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and in that case the hide call is skipped.
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
