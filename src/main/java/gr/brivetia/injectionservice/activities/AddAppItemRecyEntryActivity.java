/*
 * Builds the add-entry form for the item that Utils has selected, hooks its fields to the
 * date-picker, keyboard and hint listeners, and leaves saving to AddRecyEntryClickListener. That
 * listener and the callback share the public fields: the four EditTexts hold the input, appItem is
 * the target and loadingDialog is the progress dialog that is showing. The answer comes back
 * through onAppItemAdded, which closes that dialog and, on success, copies the server's entries
 * into the selected item.
 */
package gr.brivetia.injectionservice.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AddRecyEntryClickListener;
import app.listeners.DatePickerClickListener;
import app.listeners.DatePickerFocusListener;
import app.listeners.ExtraDetailsHintWatcher;
import app.listeners.HideKeyboardOnText1Blur;
import app.listeners.HideKeyboardOnText2Blur;
import app.listeners.HideKeyboardOnText3Blur;
import app.listeners.RequestFocusClickListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

/**
 * Adds an entry to the selected item: a picked date (text1Et), two texts and extra details, one per
 * line.
 */
public class AddAppItemRecyEntryActivity extends AppCompatActivity {

    public AppItem appItem;
    public EditText text1Et;
    public EditText text2Et;
    public EditText text3Et;
    public EditText extraDetailsEt;
    public SweetAlertDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appItem = Utils.getSelectedAppItem();
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so a bad
        // settings value fails onCreate here, before the layout is set.
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_add_app_item_recy_entry);
        LayoutTraverser.traverse(findViewById(R.id.addEntryContainer));
        findViewById(R.id.addEntryContainer).setOnClickListener(new RequestFocusClickListener(this));
        text1Et = findViewById(R.id.text1Et);
        text2Et = findViewById(R.id.text2Et);
        text3Et = findViewById(R.id.text3Et);
        extraDetailsEt = findViewById(R.id.extraDetailsEt);
        // The date is only picked, never typed; the keyboard fields are text2Et, text3Et and
        // extraDetailsEt, and each blur listener keeps the keyboard for the other two.
        text1Et.setOnFocusChangeListener(new DatePickerFocusListener(this));
        text1Et.setOnClickListener(new DatePickerClickListener(this));
        text2Et.setOnFocusChangeListener(new HideKeyboardOnText1Blur(this));
        text3Et.setOnFocusChangeListener(new HideKeyboardOnText2Blur(this));
        extraDetailsEt.setOnFocusChangeListener(new HideKeyboardOnText3Blur(this));
        ExtraDetailsHintWatcher hintWatcher = new ExtraDetailsHintWatcher(this);
        extraDetailsEt.addTextChangedListener(hintWatcher);
        // Called once by hand because a TextWatcher fires only on later edits; this call sets the
        // hint for the text the field starts with.
        hintWatcher.afterTextChanged(extraDetailsEt.getText());
        findViewById(R.id.addEntrySaveBtn).setOnClickListener(new AddRecyEntryClickListener(this));
    }

    /** The server's item refills the selected item's entries and the screen closes with the dialog. */
    public void onAppItemAdded(AppItem item) {
        // Nulled after dismissing so that a later callback does not reach the same dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (item != null) {
            // Both this screen and AppItemDetailsActivity take the item from
            // Utils.getSelectedAppItem(); the details screen redraws its entries in onResume after
            // this refill.
            appItem.updateRecyEntries(item.getRecyEntries());
            // finish runs only when the success dialog is dismissed, so the confirmation is seen
            // before the screen closes; on error the form stays open for another try.
            Dialogs.genericSuccessDialog(this).setOnDismissListener(dialog -> finish());
        } else {
            Dialogs.genericErrorDialog(this);
        }
    }
}
