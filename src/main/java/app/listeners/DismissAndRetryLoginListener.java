/*
 * Handles a SweetAlertDialog button press: it closes the dialog, then asks LoginActivity to retry
 * the login through retryLogin.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gr.brivetia.injectionservice.activities.LoginActivity;

public class DismissAndRetryLoginListener implements SweetAlertDialog.OnSweetClickListener {
    public final LoginActivity activity;

    public DismissAndRetryLoginListener(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        activity.retryLogin();
    }
}
