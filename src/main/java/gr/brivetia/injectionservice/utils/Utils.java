/*
 * Holds process-wide static state that screens read and write instead of passing values along. It
 * keeps the active Settings (which LayoutTraverser reads on every call), the Greek-language flag,
 * the login-changed flag, and the last item, entry and tab 2 item picked. Nothing here is
 * persisted, so it is lost with the process, while DBUtils keeps the stored copies. The two
 * helpers are instance methods, so callers must create a Utils to use them.
 */
package gr.brivetia.injectionservice.utils;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import gr.brivetia.injectionservice.managers.UserManager;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.models.AppItemRecyEntry;
import gr.brivetia.injectionservice.models.Settings;
import gr.brivetia.injectionservice.models.Tab2Item;

/**
 * The app's shared state: the settings in use, the language, what the user selected last, and
 * whether the login status changed since the tabs last loaded.
 */
public class Utils {
    /**
     * Starts as a new Settings rather than null, so getSettings() returns null only after
     * setSettings(null).
     */
    private static Settings settings = new Settings();
    private static boolean gr = false;
    /**
     * AccountTest expects it true after a login, and AppTestBase resets it before each test
     * because static state outlives a single test.
     */
    private static boolean loginStatusChanged = false;
    private static AppItem selectedAppItem;
    private static AppItemRecyEntry selectedAppItemRecyEntry;
    private static Tab2Item selectedTab2item;

    public static Settings getSettings() {
        return settings;
    }

    public static void setSettings(Settings settings) {
        Utils.settings = settings;
    }

    /** True when the device language is Greek, as identifyLanguage found it. */
    public static boolean isGr() {
        return gr;
    }

    public static boolean isLoginStatusChanged() {
        return loginStatusChanged;
    }

    public static void setLoginStatusChanged(boolean loginStatusChanged) {
        Utils.loginStatusChanged = loginStatusChanged;
    }

    public static AppItem getSelectedAppItem() {
        return selectedAppItem;
    }

    public static void setSelectedAppItem(AppItem appItem) {
        selectedAppItem = appItem;
    }

    public static AppItemRecyEntry getSelectedAppItemRecyEntry() {
        return selectedAppItemRecyEntry;
    }

    public static void setSelectedAppItemRecyEntry(AppItemRecyEntry entry) {
        selectedAppItemRecyEntry = entry;
    }

    public static Tab2Item getSelectedTab2item() {
        return selectedTab2item;
    }

    public static void setSelectedTab2item(Tab2Item item) {
        selectedTab2item = item;
    }

    public void identifyLanguage(Context context) {
        // Only the language part of the locale is compared, so any region with language code el
        // sets gr. The result stays fixed until this is called again.
        gr = "el".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /** Asks the push service for this install's token and registers it for the stored user. */
    public void setupPushToken(Activity activity) {
        // A listener registered with an activity is removed when that activity stops, so a token
        // that arrives later is not registered. No failure listener is added, so a failed token
        // request does nothing here.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(activity,
                token -> new UserManager().registerPushToken(token));
    }
}
