package gr.brivetia.injectionservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import gr.brivetia.injectionservice.activities.MainActivity;
import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.models.Settings;
import gr.brivetia.injectionservice.utils.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestBase {

    @Test
    public void splashWithServerOpensHomeWithStoredSettings() {
        PrimaryActivity primary = startApp();
        assertEquals("#2E7D32", new DBUtils().getSettings().getColorPrimary());
        assertEquals(Color.parseColor("#2E7D32"),
                ((ColorDrawable) primary.findViewById(R.id.primaryToolbar).getBackground()).getColor());
        assertEquals("My items", primary.toolbarTitle.getText().toString());
    }

    @Test
    public void noServerAndNothingStoredAsksForInternetAgainAfterDismissal() {
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(!main.isFinishing() && new DBUtils().getSettings() == null);
    }

    @Test
    public void noServerButStoredSettingsGoesOn() {
        new DBUtils().saveSettings(new Settings());
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(main::isFinishing);
        next(main, PrimaryActivity.class);
    }
}
