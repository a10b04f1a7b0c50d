/*
 * Opens the keyboard for a stat row's value field when its edit icon is tapped. It moves focus to
 * the field, then asks the input method service to show the soft input for it.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardShowClickListener implements View.OnClickListener {
    public final AppItemStatAdapter.StatViewHolder holder;
    public final AppItemStatAdapter adapter;

    public KeyboardShowClickListener(AppItemStatAdapter adapter, AppItemStatAdapter.StatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // If the field already has focus, a tap does nothing, so the keyboard is requested only
        // when focus moves to the field.
        if (!holder.valueField.hasFocus()) {
            holder.valueField.requestFocus();
            InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(holder.valueField, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
