/*
 * Wraps a DatePickerDialog in a DialogFragment with this fragment as the date listener; it works
 * only when hosted by AddAppItemRecyEntryActivity, whose text1Et it writes.
 */
package gr.brivetia.injectionservice.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date, starting from today, and writes it as dd/MM/yyyy into the add screen's text1Et.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static DatePickerFragment newInstance() {
        return new DatePickerFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((AddAppItemRecyEntryActivity) requireActivity()).text1Et
                .setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
    }
}
