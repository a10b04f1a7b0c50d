/*
 * Collects the stats the user edited on AppItemStatsActivity and sends only those through
 * AppItemManager.modifyAppItem. Each edit text is compared with the stat at the same index, and
 * changed stats are copied into activity.modifiedStats. A request goes out only if that list is
 * non-empty; otherwise the no-changes dialog appears.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import gr.brivetia.injectionservice.activities.AppItemStatsActivity;
import gr.brivetia.injectionservice.managers.AppItemManager;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.models.AppItemStat;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

public class SaveStatsClickListener implements View.OnClickListener {
    public final AppItemStatsActivity activity;

    public SaveStatsClickListener(final AppItemStatsActivity appItemStatsActivity) {
        this.activity = appItemStatsActivity;
    }

    @Override
    public void onClick(View v) {
        AppItemStat appItemStat;
        // Edit texts and stats are matched by position, so the adapter's list order must follow
        // activity.stats.
        List<EditText> statEts = activity.statsAdapter.editTexts;

        for (int i = 0; i < statEts.size(); i++) {
            // Stops at the shorter list: with 5 edit texts and 3 stats, only indices 0 to 2 are
            // compared.
            if (i >= activity.stats.size()) {
                break;
            }

            // The field compared is the one shown: the Greek value when the locale check passes or
            // the primary value is empty.
            if (Utils.isGr() || activity.stats.get(i).getValue().isEmpty()) { //Greek or no primary value: use the Greek stat value
                if (!statEts.get(i).getText().toString().equals(activity.stats.get(i).getValueEl())) {
                    // The copy is built from the stored stat, and then only the edited field is
                    // set on it. Entries are appended to modifiedStats, which this method does not
                    // clear.
                    appItemStat = new AppItemStat(activity.stats.get(i));
                    appItemStat.setValueEl(statEts.get(i).getText().toString());
                    activity.modifiedStats.add(appItemStat);
                }
            } else { //otherwise use the primary stat value
                if (!statEts.get(i).getText().toString().equals(activity.stats.get(i).getValue())) {
                    appItemStat = new AppItemStat(activity.stats.get(i));
                    appItemStat.setValue(statEts.get(i).getText().toString());
                    activity.modifiedStats.add(appItemStat);
                }
            }
        }

        if (activity.modifiedStats.size() > 0) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
            activity.loadingDialog = Dialogs.loadingDialog(activity);
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.setCanceledOnTouchOutside(false);
            activity.loadingDialog.show();

            // The payload carries only the id, the user id and the changed stats, not the rest of
            // the item.
            AppItem appItem = new AppItem();
            appItem.setId(activity.appItem.getId());
            appItem.setUserId(activity.appItem.getUserId());
            appItem.setStats(activity.modifiedStats);
            AppItemManager appItemManager = new AppItemManager();
            appItemManager.modifyAppItem(activity, appItem);
        } else {
            Dialogs.appItemModifyNoneDialog(activity);
        }
    }
}
