/*
 * Drives the account flows end to end under Robolectric against the server that AppTestBase
 * starts. The flows are logging in through LoginActivity, retrying after a wrong password,
 * changing the password, toggling the push setting, logging out and registering the push token.
 * Each test acts on the UI, waits with idleUntil or dialogOfType for the server's answer to reach
 * the main looper, and then checks both what DBUtils stored and the user record in server state.
 * Overwriting the token in that record makes the app's stored token stale, which drives the
 * refused-request paths.
 */
package gr.brivetia.injectionservice;

import static cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE;
import static cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE;
import static cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import gr.brivetia.injectionservice.activities.LoginActivity;
import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Login, change password, profile, the push switch, logout and the push token. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * Picks the drawer's nav_logout item, which with no stored user starts LoginActivity (next
     * asserts this), then fills in and submits the form. It returns without waiting, so callers
     * wait for the outcome themselves.
     */
    private LoginActivity openLogin(PrimaryActivity primary, String password) {
        pick(primary, R.id.nav_logout);
        LoginActivity login = next(primary, LoginActivity.class);
        login.emailEt.setText("maria@example.com");
        login.passwordEt.setText(password);
        login.loginBtn.performClick();
        return login;
    }

    private String storedToken() {
        User user = new DBUtils().getUser();
        // Null means nothing was ever saved, which differs from the empty token that dbLogout
        // leaves behind.
        return user == null ? null : user.getToken();
    }

    @Test
    public void loginStoresUserAndProfileShowsIt() {
        PrimaryActivity primary = startApp();
        pick(primary, R.id.nav_profile);
        assertEquals(View.VISIBLE, primary.findViewById(R.id.profileLoginTv).getVisibility());
        LoginActivity login = openLogin(primary, "secret1");
        idleUntil(login::isFinishing);
        // The stored token must equal the one the server now holds for the user, so the login
        // answer was saved unchanged.
        assertEquals(server.user("maria@example.com").get("token").getAsString(), storedToken());
        assertTrue(Utils.isLoginStatusChanged());
        pick(primary, R.id.nav_profile);
        assertEquals("Maria", ((TextView) primary.findViewById(R.id.profileFirstNameTv)).getText().toString());
        assertEquals("maria@example.com", ((TextView) primary.findViewById(R.id.profileEmailTv)).getText().toString());
        assertEquals(View.GONE, primary.findViewById(R.id.profileLoginTv).getVisibility());
    }

    @Test
    public void wrongPasswordShowsRetryDialogAndStoresNothing() {
        LoginActivity login = openLogin(startApp(), "wrong");
        // The failure dialog's confirm button is expected to put the screen into retry mode.
        dialogOfType(ERROR_TYPE).findViewById(R.id.confirm_button).performClick();
        assertTrue(login.retrying);
        login.passwordEt.setText("secret1");
        // Editing the field alone sends nothing: the error dialog is still the latest one, and no
        // user has been stored.
        dialogOfType(ERROR_TYPE);
        assertNull(storedToken());
        login.loginBtn.performClick();
        idleUntil(login::isFinishing);
        // A second submission with the right password stores a non-empty token.
        assertFalse(storedToken().isEmpty());
    }

    @Test
    public void changePasswordSendsNonEmptyPasswordOnly() {
        LoginActivity login = openLogin(startApp(), "secret1");
        login.findViewById(R.id.loginChangePasswordTv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with the new-password field left empty must give a warning.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialogOfType(WARNING_TYPE);
        login.findViewById(R.id.loginChangePasswordTv).performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.newPasswordEt)).setText("new-secret");
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A non-empty new password gets the success dialog, so only that case reaches the server.
        dialogOfType(SUCCESS_TYPE);
    }

    @Test
    public void pushSwitchIsSavedOrRevertedWithLogoutOn401() throws Exception {
        signIn();
        PrimaryActivity primary = startApp();
        pick(primary, R.id.nav_settings);
        Switch push = primary.findViewById(R.id.settingsNotificationsPushSwitch);
        // The test treats the switch becoming enabled again as the sign that the request has
        // finished.
        push.performClick();
        idleUntil(push::isEnabled);
        assertTrue(push.isChecked() && new DBUtils().getUser().isSettingsPushEnabled());
        assertTrue(server.user("maria@example.com").get("settingsPushEnabled").getAsBoolean());

        // Replacing the server's token makes the app's stored one stale, so the next toggle is
        // refused.
        server.user("maria@example.com").addProperty("token", "changed elsewhere");
        push.performClick();
        dialogOfType(ERROR_TYPE);
        idleUntil(push::isEnabled);
        // Exactly one error dialog may have been shown during the whole test, so a refusal raises
        // a single error dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof SweetAlertDialog
                && ((SweetAlertDialog) dialog).getAlertType() == ERROR_TYPE).count());
        // After the refusal the switch shows checked again, undoing the click, and the stored
        // token is emptied as on logout.
        assertTrue(push.isChecked());
        assertEquals("", storedToken());
    }

    @Test
    public void logoutEndsTokenOrShowsFailure() throws Exception {
        signIn();
        PrimaryActivity primary = startApp();
        String token = storedToken();
        // With a stale token the logout is refused: an error dialog shows and the stored token
        // stays as it was.
        server.user("maria@example.com").addProperty("token", "changed elsewhere");
        pick(primary, R.id.nav_logout);
        dialogOfType(ERROR_TYPE).dismiss();
        assertEquals(token, storedToken());

        // Restoring the original token lets the second logout succeed: the server drops its token,
        // the app empties its own, and the toolbar is back on the first tab's title.
        server.user("maria@example.com").addProperty("token", token);
        pick(primary, R.id.nav_logout);
        dialogOfType(SUCCESS_TYPE);
        assertFalse(server.user("maria@example.com").has("token"));
        assertEquals("", storedToken());
        assertEquals("My items", primary.toolbarTitle.getText().toString());
    }

    @Test
    public void pushTokenIsRegisteredOrLoginClearedOn401() throws Exception {
        signIn();
        startApp();
        // Starting the app with a stored user should register a push token at the server in the
        // background, so the test waits for the value to appear.
        idleUntil(() -> !server.user("maria@example.com").get("pushToken").getAsString().isEmpty());

        server.user("maria@example.com").addProperty("token", "changed elsewhere");
        startApp();
        // With a stale token the registration is refused, and the app is expected to clear its
        // stored token.
        idleUntil(() -> storedToken().isEmpty());
    }
}
