/*
 * Checks the home screen built from the server settings. It covers which drawer entries show, the
 * drawer header colour, the bottom-bar titles in English and on a Greek device, back navigation,
 * and the terms and privacy pages. Settings flags are changed in server.state before startApp, so
 * the app loads them when it starts. titles joins the visible menu titles with '|' after each one,
 * so an expected string lists the items in order and ends with '|'.
 */
package gr.brivetia.injectionservice;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import gr.brivetia.injectionservice.activities.PrimaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer, the bottom bar and the Terms/Privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    private static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, which is how the tests see the entries that the settings
            // turned off.
            if (menu.getItem(i).isVisible()) {
                titles.append(menu.getItem(i).getTitle()).append('|');
            }
        }
        return titles.toString();
    }

    private static String drawer(PrimaryActivity primary) {
        ((DrawerLayout) primary.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        return titles(((NavigationView) primary.findViewById(R.id.nav_view)).getMenu());
    }

    @Test
    public void drawerHidesDisabledItemsAndOffersLoginOrLogout() throws Exception {
        server.state.getAsJsonObject("settings").addProperty("navTosEnabled", false);
        PrimaryActivity primary = startApp();
        // With navTosEnabled off, neither a terms nor a privacy entry appears, and a logged-out
        // user is offered Login.
        assertEquals("Home|Profile|Settings|Login|", drawer(primary));
        assertEquals(android.graphics.Color.parseColor("#388E3C"), ((android.graphics.drawable.ColorDrawable)
                primary.findViewById(R.id.navHeaderLayout).getBackground()).getColor());
        // signIn stores a user, and a fresh startApp must then offer Logout in place of Login.
        signIn();
        assertEquals("Home|Profile|Settings|Logout|", drawer(startApp()));
    }

    @Test
    public void backFromASectionClosesTheApp() {
        PrimaryActivity primary = startApp();
        pick(primary, R.id.nav_settings);
        // Back from a drawer section is expected to finish the activity rather than return to the
        // first tab.
        primary.onBackPressed();
        org.junit.Assert.assertTrue(primary.isFinishing());
    }

    @Test
    public void bottomBarTitlesFallBackToGreekWhenEmpty() {
        PrimaryActivity primary = startApp();
        // On a non-Greek device three titles come out in English and the second comes out in
        // Greek.
        assertEquals("My items|Νέα|Contact|My dates|",
                titles(((BottomNavigationView) primary.findViewById(R.id.navHomeBtmNav)).getMenu()));
    }

    @Test
    @Config(qualifiers = "el")
    public void greekDeviceShowsGreekTitles() {
        PrimaryActivity primary = startApp();
        assertEquals("Τα αντικείμενά μου", primary.toolbarTitle.getText().toString());
        assertEquals("Τα αντικείμενά μου|Νέα|Επικοινωνία|Οι ημερομηνίες μου|",
                titles(((BottomNavigationView) primary.findViewById(R.id.navHomeBtmNav)).getMenu()));
    }

    @Test
    public void termsShowHtmlAndPrivacyPlainText() {
        // Turning navPpEnabled on makes the privacy entry available, so it can be selected below.
        server.state.getAsJsonObject("settings").addProperty("navPpEnabled", true);
        PrimaryActivity primary = startApp();
        Menu menu = ((NavigationView) primary.findViewById(R.id.nav_view)).getMenu();
        primary.onNavigationItemSelected(menu.findItem(R.id.nav_tos));
        idleUntil(() -> primary.findViewById(R.id.tosTv) != null);
        assertEquals("Terms of use", ((TextView) primary.findViewById(R.id.tosTv)).getText().toString());
        assertEquals("Terms of use", primary.toolbarTitle.getText().toString());
        primary.onNavigationItemSelected(menu.findItem(R.id.nav_pp));
        idleUntil(() -> primary.findViewById(R.id.ppTv) != null);
        // The privacy text keeps its tags as literal characters, so it is expected as plain text
        // and not rendered as HTML.
        assertEquals("<b>Privacy</b> policy", ((TextView) primary.findViewById(R.id.ppTv)).getText().toString());
    }
}
