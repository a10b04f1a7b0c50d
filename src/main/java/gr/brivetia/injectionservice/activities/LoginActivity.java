/*
 * Collects email and password, sends them through LoginClickListener and takes the answer in
 * onLoginResult. After the first failure the button is rewired to LoginRetryClickListener;
 * retryLogin sets retrying, so a failure after that shows the dialog with
 * DismissAndRetryLoginAltListener. A successful login saves the user through DBUtils, raises
 * Utils' login-changed flag for the tab fragments and finishes. Changing the password is a
 * separate path: a small dialog, then UserManager.changePassword, then the outcome in
 * onPasswordChanged.
 */
package gr.brivetia.injectionservice.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DismissAndRetryLoginAltListener;
import app.listeners.DismissAndRetryLoginListener;
import app.listeners.HideKeyboardOnEmailBlur;
import app.listeners.HideKeyboardOnPasswordBlur;
import app.listeners.LoginClickListener;
import app.listeners.LoginRetryClickListener;
import app.listeners.RequestFocusLoginClickListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.managers.UserManager;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

/**
 * Signs in with email and password; the user that the server returns is stored. Also changes the
 * password.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText emailEt;
    public EditText passwordEt;
    public Button loginBtn;
    public SweetAlertDialog loadingDialog;
    /** Set once a login failed: the button then retries, and a failed retry gets the alternative dialog. */
    public boolean retrying = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_login);
        LayoutTraverser.traverse(findViewById(R.id.loginLayout));
        findViewById(R.id.loginLayout).setOnClickListener(new RequestFocusLoginClickListener(this));
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        emailEt.setOnFocusChangeListener(new HideKeyboardOnEmailBlur(this));
        passwordEt.setOnFocusChangeListener(new HideKeyboardOnPasswordBlur(this));
        loginBtn = findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.loginChangePasswordTv).setOnClickListener(v -> showChangePasswordDialog());
    }

    /** Sends the login again with what the fields hold now. */
    public void retryLogin() {
        retrying = true;
        // A fresh LoginClickListener is called directly with loginBtn as the clicked view, so the
        // request reads the current field values without a real click.
        new LoginClickListener(this).onClick(loginBtn);
    }

    /** A user with a token is stored and the screen closes; null gets a failure dialog that retries. */
    public void onLoginResult(User user) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // A returned user is not enough: a null or empty token counts as failure, so a user with
        // token "" goes to a failure branch.
        if (user != null && user.getToken() != null && !user.getToken().isEmpty()) {
            new DBUtils().saveUser(user);
            // BottomNav1Fragment and BottomNav4Fragment check this flag in onResume and reload
            // their data when it is set.
            Utils.setLoginStatusChanged(true);
            finish();
        } else if (retrying) {
            Dialogs.loginFailureDialog(this, new DismissAndRetryLoginAltListener(this));
        } else {
            // The button is rewired only on the first failure; the retrying branch leaves it as it
            // is.
            loginBtn.setOnClickListener(new LoginRetryClickListener(this));
            Dialogs.loginFailureDialog(this, new DismissAndRetryLoginListener(this));
        }
    }

    private void showChangePasswordDialog() {
        final EditText newPasswordEt = new EditText(this);
        newPasswordEt.setId(R.id.newPasswordEt);
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_password)
                .setView(newPasswordEt)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    String newPassword = newPasswordEt.getText().toString();
                    // An empty new password never reaches UserManager; the required-fields dialog
                    // shows instead, and the change dialog closes as after any positive click.
                    if (newPassword.isEmpty()) {
                        Dialogs.fillRequiredFieldsDialog(this);
                    } else {
                        new UserManager().changePassword(newPassword, this);
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Receives the outcome of a password change; it only shows a dialog and stores nothing.
     */
    public void onPasswordChanged(boolean success) {
        if (success) {
            Dialogs.genericSuccessDialog(this);
        } else {
            Dialogs.genericErrorDialog(this);
        }
    }
}
