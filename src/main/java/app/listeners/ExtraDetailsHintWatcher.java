/*
 * Keeps the extra-details hint visible only while that field is empty, and takes the Greek or
 * primary hint text from settings.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.utils.Utils;

public class ExtraDetailsHintWatcher implements TextWatcher {
    public final AddAppItemRecyEntryActivity activity;

    public ExtraDetailsHintWatcher(final AddAppItemRecyEntryActivity addAppItemRecyEntryActivity) {
        this.activity = addAppItemRecyEntryActivity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { }

    @Override
    public void afterTextChanged(final Editable s) {
        // afterTextChanged runs after every edit, so typing the first character clears the hint
        // and deleting the last one restores it.
        if (s.length() == 0) {
            // Greek text is used when the locale check passes or when the primary hint in settings
            // is empty.
            if (Utils.isGr() || Utils.getSettings().getTextAddAppItemRecyEntryExtraDetailsHint().isEmpty()) {
                activity.extraDetailsEt.setHint(Utils.getSettings().getTextAddAppItemRecyEntryExtraDetailsHintEl());
            } else {
                activity.extraDetailsEt.setHint(Utils.getSettings().getTextAddAppItemRecyEntryExtraDetailsHint());
            }
        } else {
            activity.extraDetailsEt.setHint("");
        }
    }
}
