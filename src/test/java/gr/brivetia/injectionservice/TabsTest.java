package gr.brivetia.injectionservice;

import static cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
import static org.junit.Assert.assertEquals;

import android.view.View;

import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.activities.Tab2ItemDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tabs 2, 3 and 4: news with details, contact, the user's dated list. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppTestBase {

    @Test
    public void newsRowsFallBackToGreekAndOpenDetails() {
        PrimaryActivity primary = startApp();
        tab(primary, R.id.btm_nav_2);
        assertEquals("Νέα", primary.toolbarTitle.getText().toString());
        View second = row(primary, R.id.btmNav2Recy, 1);
        assertEquals("Νέο ωράριο", text(second, R.id.btmNav2RecyTitleTv));
        assertEquals("Από 9 έως 5", text(second, R.id.btmNav2RecyContentTv));
        View first = row(primary, R.id.btmNav2Recy, 0);
        assertEquals("Clinic opens", text(first, R.id.btmNav2RecyTitleTv));
        first.performClick();
        Tab2ItemDetailsActivity details = next(primary, Tab2ItemDetailsActivity.class);
        assertEquals("Clinic opens", text(details.getWindow().getDecorView(), R.id.tab2ItemDetailsTitleTv));
        assertEquals("Opening on Monday", details.contentTv.getText().toString());
    }

    @Test
    public void newsWithServerDownShowsConnectionError() {
        PrimaryActivity primary = startApp();
        server.stop();
        tab(primary, R.id.btm_nav_2);
        dialogOfType(ERROR_TYPE);
    }

    @Test
    public void contactShowsSettingsText() {
        PrimaryActivity primary = startApp();
        tab(primary, R.id.btm_nav_3);
        assertEquals("Call us at 2100000001", text(primary.getWindow().getDecorView(), R.id.contactTv));
    }

    @Test
    public void datedRowsOfStoredUser() throws Exception {
        signIn();
        PrimaryActivity primary = startApp();
        tab(primary, R.id.btm_nav_4);
        View first = row(primary, R.id.btmNav4Recy, 0);
        assertEquals("05/01/2027", text(first, R.id.btmNav4RecyDateTv));
        assertEquals("Check-up", text(first, R.id.btmNav4RecyTitleTv));
        View second = row(primary, R.id.btmNav4Recy, 1);
        assertEquals("Επίσκεψη", text(second, R.id.btmNav4RecyTitleTv));
        assertEquals("Γιατρός", text(second, R.id.btmNav4RecyContentTv));
    }
}
