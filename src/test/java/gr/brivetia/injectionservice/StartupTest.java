package gr.brivetia.injectionservice;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.utils.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
