/*
 * Gives focus to the clicked view on the login screen; the constructor argument is not kept.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.LoginActivity;

public class RequestFocusLoginClickListener implements View.OnClickListener {

    public RequestFocusLoginClickListener(LoginActivity loginActivity) {
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
    }
}
