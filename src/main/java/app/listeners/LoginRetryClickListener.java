/*
 * Passes a click straight to LoginActivity.retryLogin, with no dialog or checks of its own.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.LoginActivity;

public class LoginRetryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRetryClickListener(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(final View v) {
        activity.retryLogin();
    }
}
