/*
 * Fills tosTv with a text from Utils.getSettings() when the view is created. isTosHtml() decides
 * whether the string is parsed with Html.fromHtml or shown as is. getTextTos() is used when
 * Utils.isGr() is false and the text is non-empty; otherwise getTextTosEl() is used.
 */
package gr.brivetia.injectionservice.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

public class NavTosFragment extends Fragment {
    private View view;
    private Context context;

    private TextView tosTv;

    private void initialize(){

        LayoutTraverser.traverse((ViewGroup) view);

        tosTv = view.findViewById(R.id.tosTv);

        // Html.fromHtml turns tags into styled spans; with isTosHtml() false, any markup in the
        // text shows literally.
        if(Utils.getSettings().isTosHtml()) {
            // Example: Utils.isGr() true always takes getTextTosEl(), even when getTextTos() is
            // filled.
            if(!Utils.isGr() && !Utils.getSettings().getTextTos().isEmpty()) {
                tosTv.setText(Html.fromHtml(Utils.getSettings().getTextTos()));
            } else {
                tosTv.setText(Html.fromHtml(Utils.getSettings().getTextTosEl()));
            }
        } else {
            if(!Utils.isGr() && !Utils.getSettings().getTextTos().isEmpty()) {
                tosTv.setText(Utils.getSettings().getTextTos());
            } else {
                tosTv.setText(Utils.getSettings().getTextTosEl());
            }
        }

    }

    public NavTosFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored but not read in this class, and cleared again in onDetach.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nav_tos, container, false);
        initialize();
        return view;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }
}
