/*
 * Gives each test a fresh local server and resets the static Utils state, then offers helpers that
 * drive the app as a user would. Network answers come back from OkHttp's thread and are posted to
 * the main looper, which Robolectric runs only when asked. Every waiting helper therefore advances
 * the main looper in small steps through idleUntil. Robolectric records activity starts but does
 * not perform them, so each hop reads the intent the previous activity started and builds the
 * target activity from it.
 */
package gr.brivetia.injectionservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import gr.brivetia.injectionservice.activities.MainActivity;
import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.Utils;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import stubs.server.StandInServer;

/** Starts the stand-in server for each test and drives the app as it joins itself. */
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Static fields of Utils keep their values between tests in one JVM, so the flag and
        // selection that tests depend on are cleared here.
        Utils.setLoginStatusChanged(false);
        Utils.setSelectedAppItem(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's thread). */
    public static void idleUntil(BooleanSupplier condition) {
        // Gives up after 200 rounds of 50 ms looper time plus 10 ms real sleep, that is 10 s of
        // looper time and at least 2 s of real time. The sleep gives the OkHttp thread real time
        // to deliver its answer.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rewrapped as unchecked, so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // Checked once more after the loop, so a timeout fails with a message instead of returning
        // quietly.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The activity that the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or another activity was, and names the intent it found.
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        // setup() runs create, start, post-create, resume and makes the activity visible, so the
        // returned activity is on screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The home screen that startApp reached last. */
    protected static ActivityController<PrimaryActivity> primaryController;

    /** From the splash screen to the home screen, with the server's settings. */
    public static PrimaryActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash screen's finishing is taken as the sign that it has started the home screen,
        // so the intent is ready to be read.
        idleUntil(() -> main.isFinishing());
        primaryController = nextController(main, PrimaryActivity.class);
        PrimaryActivity primary = primaryController.get();
        // The toolbar title gaining text is taken as the sign that the home screen has finished
        // loading.
        idleUntil(() -> primary.toolbarTitle.getText().length() > 0);
        return primary;
    }

    /** Waits for a SweetAlertDialog of the given type to show, and returns it. */
    public static SweetAlertDialog dialogOfType(int type) {
        // All three checks are needed, because the latest dialog may be a plain Dialog, a
        // dismissed one, or one of another alert type.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == type);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks a drawer item as a tap would. */
    public static void pick(PrimaryActivity primary, int itemId) {
        // Calls the activity's handler directly instead of tapping, then runs whatever that posted
        // to the main looper.
        primary.onNavigationItemSelected(((NavigationView) primary.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a bottom-bar tab as a tap would. */
    public static void tab(PrimaryActivity primary, int itemId) {
        ((BottomNavigationView) primary.findViewById(R.id.navHomeBtmNav)).setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of the list with the given id, once it is laid out. */
    public static View row(Activity activity, int listId, int position) {
        idleUntil(() -> activity.findViewById(listId) != null
                && ((RecyclerView) activity.findViewById(listId)).getAdapter() != null);
        RecyclerView list = activity.findViewById(listId);
        // Scrolling first makes the RecyclerView bind the row; a row off screen has no view holder
        // to return.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Logs the seed user in at the server and stores the answer, as a login would. */
    public void signIn() throws Exception {
        // Copies the seed user out of the server's record and gives both copies the same fresh
        // random token, so the app starts signed in without a login request.
        User user = new Gson().fromJson(server.user("maria@example.com"), User.class);
        String token = UUID.randomUUID().toString();
        server.user("maria@example.com").addProperty("token", token);
        user.setToken(token);
        new DBUtils().saveUser(user);
    }
}
