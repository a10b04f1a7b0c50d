package gr.brivetia.injectionservice;

import android.view.Menu;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import gr.brivetia.injectionservice.activities.PrimaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from MainActivity against the stand-in server to the
 * home screen and prints what it shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void run() {
        PrimaryActivity primary = startApp();
        ((DrawerLayout) primary.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        System.out.println("Stand-in server: " + server.url());
        System.out.println("Toolbar title: " + primary.toolbarTitle.getText());
        print("Drawer items:", ((NavigationView) primary.findViewById(R.id.nav_view)).getMenu());
        print("Bottom bar:", ((BottomNavigationView) primary.findViewById(R.id.navHomeBtmNav)).getMenu());
    }

    private static void print(String heading, Menu menu) {
        StringBuilder line = new StringBuilder(heading);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                line.append(" [").append(menu.getItem(i).getTitle()).append("]");
            }
        }
        System.out.println(line);
    }
}
