/*
 * Inflates the second tab and asks Tab2ItemManager for its items once per view creation; the
 * answer comes through getTab2ItemsCallback. Nothing here depends on the login, so unlike tabs 1
 * and 4 there is no reload in onResume. context is non-null only between onAttach and onDetach.
 */
package gr.brivetia.injectionservice.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.Tab2ItemAdapter;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.managers.Tab2ItemManager;
import gr.brivetia.injectionservice.models.Tab2Item;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;

import java.util.List;

/**
 * Tab 2: the public news list.
 */
public class BottomNav2Fragment extends Fragment {

    private Context context;
    private RecyclerView btmNav2Recy;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_btm_nav_2, container, false);
        LayoutTraverser.traverse((ViewGroup) view);
        btmNav2Recy = view.findViewById(R.id.btmNav2Recy);
        btmNav2Recy.setLayoutManager(new LinearLayoutManager(context));
        // The request starts before the view is returned; its answer is used only if the fragment
        // is still attached when it arrives.
        new Tab2ItemManager().getTab2Items(context, this);
        return view;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    /** Null means the news could not be had. */
    public void getTab2ItemsCallback(List<Tab2Item> items) {
        // A null context means the fragment detached before the answer came, so the answer is
        // dropped.
        if (context == null) {
            return;
        }
        if (items != null) {
            btmNav2Recy.setAdapter(new Tab2ItemAdapter(items, context));
        } else {
            Dialogs.genericConnectionErrorDialog(context);
        }
    }
}
