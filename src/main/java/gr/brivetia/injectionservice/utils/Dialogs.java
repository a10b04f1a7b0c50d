/*
 * Builds every alert the screens show. The private show helper makes a SweetAlertDialog of a given
 * type, with a title and text taken from string resources. It shows the dialog before returning
 * it, so the caller gets a visible dialog it can still chain setters onto. The alert type (error,
 * success or warning) is what the tests wait for through dialogOfType, so changing a dialog's type
 * changes which assertion sees it.
 */
package gr.brivetia.injectionservice.utils;

import android.app.Dialog;
import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gr.brivetia.injectionservice.R;

/**
 * The app's dialogs. loadingDialog and initialInternetDialog come back unshown; the others show at
 * once.
 */
public class Dialogs {

    /**
     * title and content are string resource ids, not text; getString resolves them in the
     * context's current locale.
     */
    private static SweetAlertDialog show(Context context, int type, int title, int content) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, type)
                .setTitleText(context.getString(title))
                .setContentText(context.getString(content));
        dialog.show();
        return dialog;
    }

    public static SweetAlertDialog loadingDialog(Context context) {
        // Only a title is set and no content text; the caller owns show() and dismiss().
        return new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(context.getString(R.string.dialog_loading));
    }

    /** Asks for a connection; its confirm_button dismisses it. */
    public static Dialog initialInternetDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_no_internet);
        // The lambda captures the final dialog, so the confirm button closes the very dialog it
        // sits in.
        dialog.findViewById(R.id.confirm_button).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    public static SweetAlertDialog genericConnectionErrorDialog(Context context) {
        return show(context, SweetAlertDialog.ERROR_TYPE, R.string.dialog_error, R.string.dialog_connection_error);
    }

    public static SweetAlertDialog genericErrorDialog(Context context) {
        return show(context, SweetAlertDialog.ERROR_TYPE, R.string.dialog_error, R.string.dialog_try_again);
    }

    public static SweetAlertDialog genericSuccessDialog(Context context) {
        return show(context, SweetAlertDialog.SUCCESS_TYPE, R.string.dialog_success, R.string.dialog_saved);
    }

    public static SweetAlertDialog fillRequiredFieldsDialog(Context context) {
        return show(context, SweetAlertDialog.WARNING_TYPE, R.string.dialog_warning, R.string.dialog_fill_required);
    }

    public static SweetAlertDialog appItemModifyNoneDialog(Context context) {
        return show(context, SweetAlertDialog.WARNING_TYPE, R.string.dialog_warning, R.string.dialog_nothing_changed);
    }

    public static SweetAlertDialog logoutSuccessDialog(Context context) {
        return show(context, SweetAlertDialog.SUCCESS_TYPE, R.string.dialog_success, R.string.dialog_logged_out);
    }

    public static SweetAlertDialog logoutFailureDialog(Context context) {
        return show(context, SweetAlertDialog.ERROR_TYPE, R.string.dialog_error, R.string.dialog_logout_failed);
    }

    /** A failed login; the confirm button runs retry. */
    public static SweetAlertDialog loginFailureDialog(Context context, SweetAlertDialog.OnSweetClickListener retry) {
        // The setters run after show(), on a dialog already on screen. AccountTest clicks its
        // confirm_button once it appears and expects the login screen to be in retry mode, so the
        // listener takes effect even set this late.
        return show(context, SweetAlertDialog.ERROR_TYPE, R.string.dialog_error, R.string.dialog_login_failed)
                .setConfirmText(context.getString(R.string.dialog_retry))
                .setConfirmClickListener(retry)
                .setCancelText(context.getString(R.string.dialog_cancel));
    }
}
