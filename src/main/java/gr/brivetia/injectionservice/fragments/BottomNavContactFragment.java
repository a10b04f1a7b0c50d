/*
 * Inflates the contact tab and fills one text view from the settings; it sends no request of its
 * own.
 */
package gr.brivetia.injectionservice.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

/**
 * Tab 3: the contact text from the settings, as plain text.
 */
public class BottomNavContactFragment extends Fragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_btm_nav_contact, container, false);
        LayoutTraverser.traverse((ViewGroup) view);
        TextView contactTv = view.findViewById(R.id.contactTv);
        // Only a non-Greek app with a non-empty textContact shows that text; every other case
        // shows textContactEl, so a Greek app always gets the El text.
        if (!Utils.isGr() && !Utils.getSettings().getTextContact().isEmpty()) {
            contactTv.setText(Utils.getSettings().getTextContact());
        } else {
            contactTv.setText(Utils.getSettings().getTextContactEl());
        }
        return view;
    }
}
