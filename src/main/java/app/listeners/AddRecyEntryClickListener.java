/*
 * Turns the add-entry form into a new entry and sends it through AppItemManager.addRecyEntry. On
 * click it checks that text1Et, text2Et and text3Et are filled, then shows a blocking loading
 * dialog. It then builds a new AppItem that carries only the current item's id and user id, plus a
 * one-element list holding the new entry. The texts go into either the Greek (El) fields or the
 * primary fields. If any required field is empty, it shows the fill-required-fields dialog and
 * sends nothing.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.managers.AppItemManager;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.models.AppItemRecyEntry;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class AddRecyEntryClickListener implements View.OnClickListener {
    /**
     * Form owner; its edit texts are read here, and its loadingDialog field is replaced on each
     * valid click.
     */
    public final AddAppItemRecyEntryActivity activity;

    public AddRecyEntryClickListener(final AddAppItemRecyEntryActivity addAppItemRecyEntryActivity) {
        this.activity = addAppItemRecyEntryActivity;
    }

    @Override
    public void onClick(final View v) {
        // extraDetailsEt is not part of this check, so it may be empty.
        if (!activity.text1Et.getText().toString().isEmpty() &&
                !activity.text2Et.getText().toString().isEmpty() &&
                !activity.text3Et.getText().toString().isEmpty()) {

            // Dismissing an existing dialog first leaves only one loading dialog on screen after
            // repeated taps.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }

            activity.loadingDialog = Dialogs.loadingDialog(activity);
            // Back presses and outside taps cannot close it; it stays until other code dismisses
            // it.
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.setCanceledOnTouchOutside(false);
            activity.loadingDialog.show();

            AppItem appItem = new AppItem();
            appItem.setId(activity.appItem.getId());
            appItem.setUserId(activity.appItem.getUserId());
            AppItemRecyEntry appItemRecyEntry = new AppItemRecyEntry();
            appItemRecyEntry.setIconUrl(Utils.getSettings().getAddAppItemRecyEntryDefaultIconUrl());

            // Greek fields are used when the locale check passes or when the item has no primary
            // recy title; otherwise the primary fields are filled.
            if (Utils.isGr() || activity.appItem.getRecyTitle().isEmpty()) {
                appItemRecyEntry.setText1TitleEl(Utils.getSettings().getTextAddAppItemRecyEntryJsonTitle1El());
                appItemRecyEntry.setText2TitleEl(Utils.getSettings().getTextAddAppItemRecyEntryJsonTitle2El());
                appItemRecyEntry.setText3TitleEl(Utils.getSettings().getTextAddAppItemRecyEntryJsonTitle3El());
                appItemRecyEntry.setText1ContentEl(activity.text1Et.getText().toString());
                appItemRecyEntry.setText2ContentEl(activity.text2Et.getText().toString());
                appItemRecyEntry.setText3ContentEl(activity.text3Et.getText().toString());
                // Pattern.quote makes the newline match literally, and String.split drops trailing
                // empties, so "a\nb\n" yields ["a", "b"] and an empty field yields a one-element
                // list.
                appItemRecyEntry.setExtraDetailsEl(Arrays.asList(activity.extraDetailsEt.getText().toString().split(Pattern.quote("\n"))));
            } else {
                appItemRecyEntry.setText1Title(Utils.getSettings().getTextAddAppItemRecyEntryJsonTitle1());
                appItemRecyEntry.setText2Title(Utils.getSettings().getTextAddAppItemRecyEntryJsonTitle2());
                appItemRecyEntry.setText3Title(Utils.getSettings().getTextAddAppItemRecyEntryJsonTitle3());
                appItemRecyEntry.setText1Content(activity.text1Et.getText().toString());
                appItemRecyEntry.setText2Content(activity.text2Et.getText().toString());
                appItemRecyEntry.setText3Content(activity.text3Et.getText().toString());
                appItemRecyEntry.setExtraDetails(Arrays.asList(activity.extraDetailsEt.getText().toString().split(Pattern.quote("\n"))));
            }

            ArrayList<AppItemRecyEntry> appItemRecyEntries = new ArrayList<>();
            appItemRecyEntries.add(appItemRecyEntry);
            appItem.setRecyEntries(appItemRecyEntries);
            AppItemManager appItemManager = new AppItemManager();
            appItemManager.addRecyEntry(activity, appItem);
        } else {
            Dialogs.fillRequiredFieldsDialog(activity);
        }
    }
}
