/*
 * Covers the signed-in user's items, from the first bottom tab down to entries, stats and the
 * calendar intent, with the server's seed user. That user's first item starts with one entry and
 * three stats, as the counts below show. Each test signs in, opens the list, and follows activity
 * starts with next or nextController. Assertions read both the views and the item record in server
 * state, so they check what the app sent as well as what it shows.
 */
package gr.brivetia.injectionservice;

import static cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
import static cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE;
import static cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppItemStatAdapter;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.activities.AppItemDetailsActivity;
import gr.brivetia.injectionservice.activities.AppItemRecyEntryDetailsActivity;
import gr.brivetia.injectionservice.activities.AppItemStatsActivity;
import gr.brivetia.injectionservice.activities.ImageViewActivity;
import gr.brivetia.injectionservice.activities.LoginActivity;
import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.fragments.DatePickerFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tab 1: the user's items, item and entry details, add entry, stats, calendar event. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends AppTestBase {

    /**
     * Set by openItem, so a test can pause and resume the item screen to make it show fresh data.
     */
    private org.robolectric.android.controller.ActivityController<AppItemDetailsActivity> itemController;

    private AppItemDetailsActivity openItem() throws Exception {
        signIn();
        PrimaryActivity primary = startApp();
        assertEquals("Εμβόλιο", text(row(primary, R.id.btmNav1Recy, 1), R.id.btmNav1RecyItemTv));
        View first = row(primary, R.id.btmNav1Recy, 0);
        assertEquals("Insulin", text(first, R.id.btmNav1RecyItemTv));
        // Tapping the first row opens its details; nextController keeps the controller for later
        // lifecycle calls.
        first.performClick();
        itemController = nextController(primary, AppItemDetailsActivity.class);
        return itemController.get();
    }

    private AppItemStatsActivity openStats(AppItemDetailsActivity item) {
        item.findViewById(R.id.appItemDetailsFloater2Btn).performClick();
        return next(item, AppItemStatsActivity.class);
    }

    private JsonObject serverItem() {
        // Reads the seed user's first item from the server state on each call, so changes the app
        // sent are visible.
        return server.user("maria@example.com").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    @Test
    public void loggedOutTabOnePromptsLoginAndReloadsAfterIt() {
        PrimaryActivity primary = startApp();
        View prompt = primary.findViewById(R.id.btmNav1LoginTv);
        // With no stored user the tab shows a login prompt; the wait covers the tab's loading.
        idleUntil(() -> prompt.getVisibility() == View.VISIBLE);
        prompt.performClick();
        LoginActivity login = next(primary, LoginActivity.class);
        login.emailEt.setText("maria@example.com");
        login.passwordEt.setText("secret1");
        login.loginBtn.performClick();
        idleUntil(login::isFinishing);
        // Pausing and resuming the home screen stands for coming back from the login screen, after
        // which tab one must list the items.
        primaryController.pause().resume();
        assertEquals("Insulin", text(row(primary, R.id.btmNav1Recy, 0), R.id.btmNav1RecyItemTv));
    }

    @Test
    public void tabOneWithServerDownShowsConnectionError() throws Exception {
        signIn();
        PrimaryActivity primary = startApp();
        row(primary, R.id.btmNav1Recy, 0);
        // Stopping the server makes the next load fail to connect, which must raise an error
        // dialog.
        server.stop();
        tab(primary, R.id.btm_nav_1);
        dialogOfType(ERROR_TYPE);
    }

    @Test
    public void itemAndEntryDetailsWithImages() throws Exception {
        AppItemDetailsActivity item = openItem();
        assertEquals("Insulin", text(item.getWindow().getDecorView(), R.id.appItemDetailsToolbarTv));
        assertEquals("Stats", text(item.getWindow().getDecorView(), R.id.appItemDetailsFloater2Btn));
        View entryRow = row(item, R.id.appItemDetailsRecy, 0);
        // Row 0 is the seed entry, whose second text reads 10 units.
        assertEquals("10 units", text(entryRow, R.id.appItemDetailsRecyText2ContentTv));
        entryRow.performClick();
        AppItemRecyEntryDetailsActivity entry = next(item, AppItemRecyEntryDetailsActivity.class);
        assertEquals("Arm", text(entry.getWindow().getDecorView(), R.id.entryDetailsText3ContentTv));
        assertEquals("No reaction", text(row(entry, R.id.entryDetailsExtraRecy, 1), R.id.innerRecyTv));
        View image = entry.findViewById(R.id.iv_auto_image_slider);
        ((View) image.getParent()).performClick();
        ImageViewActivity imageView = next(entry, ImageViewActivity.class);
        assertEquals("http://127.0.0.1:9/a.png", imageView.getIntent().getStringExtra("IMG_URL"));
        imageView.findViewById(R.id.imageViewCloseBtn).performClick();
        assertTrue(imageView.isFinishing());
    }

    @Test
    public void addEntryNeedsRequiredFieldsThenShowsNewEntry() throws Exception {
        AppItemDetailsActivity item = openItem();
        item.findViewById(R.id.appItemDetailsFloater1Btn).performClick();
        AddAppItemRecyEntryActivity add = next(item, AddAppItemRecyEntryActivity.class);
        // Saving with every field empty gives a warning, and the screen stays open.
        add.findViewById(R.id.addEntrySaveBtn).performClick();
        dialogOfType(WARNING_TYPE).dismiss();

        add.text1Et.performClick();
        // Idling lets the DatePickerFragment that the tap opened be added, so it can be found by
        // its datePicker tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DatePickerFragment) add.getSupportFragmentManager().findFragmentByTag("datePicker")).onDateSet(null, 2026, 11, 15);
        assertEquals("15/12/2026", add.text1Et.getText().toString());
        add.text2Et.setText("12 units");
        add.text3Et.setText("Leg");
        add.extraDetailsEt.setText("After lunch\nTired");
        add.findViewById(R.id.addEntrySaveBtn).performClick();
        dialogOfType(SUCCESS_TYPE).dismiss();
        // After success the screen finishes, and the server item then holds two entries: the seed
        // one and the new one.
        idleUntil(add::isFinishing);
        assertEquals(2, serverItem().getAsJsonArray("recyEntries").size());
        // Resuming the item screen shows the new entry as row 1, with Leg in its third text.
        itemController.pause().resume();
        assertEquals("Leg", text(row(item, R.id.appItemDetailsRecy, 1), R.id.appItemDetailsRecyText3ContentTv));
    }

    @Test
    public void addEntryRefusedWith401ShowsError() throws Exception {
        AppItemDetailsActivity item = openItem();
        item.findViewById(R.id.appItemDetailsFloater1Btn).performClick();
        AddAppItemRecyEntryActivity add = next(item, AddAppItemRecyEntryActivity.class);
        // The token goes stale only after the add screen has opened, so the save itself is the
        // request refused.
        server.user("maria@example.com").addProperty("token", "changed elsewhere");
        add.text1Et.setText("15/12/2026");
        add.text2Et.setText("12 units");
        add.text3Et.setText("Leg");
        add.findViewById(R.id.addEntrySaveBtn).performClick();
        dialogOfType(ERROR_TYPE);
        // The item on the details screen still holds its single entry, so a refused save changes
        // nothing on the device.
        assertEquals(1, item.appItem.getRecyEntries().size());
    }

    @Test
    public void statsSaveOnlyChangedValues() throws Exception {
        AppItemDetailsActivity item = openItem();
        AppItemStatsActivity stats = openStats(item);
        assertEquals("120", text(row(stats, R.id.statsRecy, 2), R.id.appItemStatsRecyValueEt));
        // Saving with no edits gives the nothing-changed warning.
        stats.findViewById(R.id.statsSaveBtn).performClick();
        dialogOfType(WARNING_TYPE).dismiss();

        stats.statsAdapter.editTexts.get(1).requestFocus();
        // editTexts.get(0) belongs to stat 1, as the value check below shows, because stat 0 is a
        // fixed row with no edit field.
        stats.statsAdapter.editTexts.get(0).setText("72");
        stats.findViewById(R.id.statsSaveBtn).performClick();
        dialogOfType(SUCCESS_TYPE).dismiss();
        assertEquals("72", item.appItem.getStats().get(1).getValue());
        // Saving again straight away finds nothing changed, so the saved value has become the new
        // baseline.
        stats.findViewById(R.id.statsSaveBtn).performClick();
        dialogOfType(WARNING_TYPE);
        // The server holds 72 for stat 1, and stat 2 keeps 120 in valueEl, so the untouched fields
        // were not overwritten.
        assertEquals("72", serverItem().getAsJsonArray("stats").get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("120", serverItem().getAsJsonArray("stats").get(2).getAsJsonObject().get("valueEl").getAsString());
    }

    @Test
    public void longStatListScrolledToItsEndSavesNothingUnchanged() throws Exception {
        // Adds twenty editable stats at the server before the app loads, giving 3 + 20 = 23 rows;
        // row 22 is the last one and shows 19.
        for (int i = 0; i < 20; i++) {
            JsonObject stat = new JsonObject();
            stat.addProperty("editable", true);
            stat.addProperty("name", "Extra " + i);
            stat.addProperty("value", String.valueOf(i));
            serverItem().getAsJsonArray("stats").add(stat);
        }
        AppItemStatsActivity stats = openStats(openItem());
        assertEquals("19", text(row(stats, R.id.statsRecy, 22), R.id.appItemStatsRecyValueEt));
        // Scrolling to the end recycles row views, yet saving still finds nothing changed and
        // warns.
        stats.findViewById(R.id.statsSaveBtn).performClick();
        dialogOfType(WARNING_TYPE);
    }

    @Test
    public void statRowReboundFromFixedToEditableStaysEditableAndSaveSkipsExtraFields() throws Exception {
        AppItemStatsActivity stats = openStats(openItem());
        row(stats, R.id.statsRecy, 2);
        RecyclerView list = stats.findViewById(R.id.statsRecy);
        // Position 0 is a fixed stat; its holder is bound again as position 1, an editable stat,
        // as recycling would do.
        AppItemStatAdapter.StatViewHolder fixed = (AppItemStatAdapter.StatViewHolder) list.findViewHolderForAdapterPosition(0);
        stats.statsAdapter.onBindViewHolder(fixed, 1);
        // The rebound holder must lose the fixed look: the edit icon shows, typing is allowed, and
        // the text no longer has the fixed colour.
        assertEquals(View.VISIBLE, fixed.editIcon.getVisibility());
        assertNotEquals(InputType.TYPE_NULL, fixed.valueField.getInputType());
        assertNotEquals(Color.parseColor("#9E9E9E"), fixed.valueField.getCurrentTextColor());

        // The rebind leaves three edit fields in editTexts for two editable stats, and save still
        // finds no change.
        assertEquals(3, stats.statsAdapter.editTexts.size());
        stats.findViewById(R.id.statsSaveBtn).performClick();
        dialogOfType(WARNING_TYPE);
    }

    @Test
    public void calendarEventIntentOrToastWithoutCalendarApp() throws Exception {
        AppItemDetailsActivity item = openItem();
        item.findViewById(R.id.appItemDetailsFloater3Btn).performClick();
        // By default Robolectric starts intents without checking that an app handles them, so the
        // first tap produces the event intent.
        Intent intent = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        assertEquals(1767225600000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The end lies 1767229200000 − 1767225600000 = 3,600,000 ms after the begin.
        assertEquals(1767229200000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Next injection", intent.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Insulin", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));

        // With checkActivities(true), starting an intent that no app handles throws
        // ActivityNotFoundException, and the app must then show the error toast instead.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        item.findViewById(R.id.appItemDetailsFloater3Btn).performClick();
        assertEquals("Σφάλμα κατά το άνοιγμα του calendar", ShadowToast.getTextOfLatestToast());
    }
}
