/*
 * Lists the selected item's stats and lets the editable ones be saved through
 * SaveStatsClickListener, which works on the public fields. showStats rebuilds the stats list from
 * the item's editable stats and puts in a fresh adapter. onAppItemModified receives the server's
 * answer, takes the returned stats into the selected item and redraws, so a later save starts from
 * the server's values.
 */
package gr.brivetia.injectionservice.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppItemStatAdapter;
import app.listeners.RequestFocusStatsClickListener;
import app.listeners.SaveStatsClickListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.models.AppItemStat;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected item's stats; the editable ones can be changed and saved.
 */
public class AppItemStatsActivity extends AppCompatActivity {

    public AppItem appItem;
    /** The item's editable stats in list order, matched by index to statsAdapter.editTexts. */
    public List<AppItemStat> stats = new ArrayList<>();
    /**
     * Emptied in onAppItemModified after success and failure alike.
     */
    public List<AppItemStat> modifiedStats = new ArrayList<>();
    public AppItemStatAdapter statsAdapter;
    public SweetAlertDialog loadingDialog;
    private RecyclerView recy;

    private void showStats() {
        // Cleared first, so a redraw after a save does not append the same stats a second time.
        stats.clear();
        // Order is kept: stats A (editable), B (not editable) and C (editable) give stats = [A,
        // C].
        for (AppItemStat stat : appItem.getStats()) {
            if (stat.isEditable()) {
                stats.add(stat);
            }
        }
        // A new adapter binds the rows afresh from the top; a rebind of the old one would start
        // from the focused row and put editTexts out of the stats' order.
        statsAdapter = new AppItemStatAdapter(appItem.getStats(), this);
        recy.setAdapter(statsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appItem = Utils.getSelectedAppItem();
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_app_item_stats);
        LayoutTraverser.traverse(findViewById(R.id.statsContainer));
        findViewById(R.id.statsContainer).setOnClickListener(new RequestFocusStatsClickListener(this));
        recy = findViewById(R.id.statsRecy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        showStats();
        findViewById(R.id.statsSaveBtn).setOnClickListener(new SaveStatsClickListener(this));
    }

    /** The server's stats replace the selected item's; null means the save failed. */
    public void onAppItemModified(AppItem item) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Cleared before the outcome is checked, so a failed save leaves it empty as well.
        modifiedStats.clear();
        if (item != null) {
            // setStats must come before showStats, since showStats reads appItem.getStats() to
            // rebuild both the list and the adapter.
            appItem.setStats(item.getStats());
            showStats();
            Dialogs.genericSuccessDialog(this);
        } else {
            Dialogs.genericErrorDialog(this);
        }
    }
}
