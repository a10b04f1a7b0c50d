/*
 * Inflates the fourth tab and loads the stored user's dated rows through Tab4ItemManager, which
 * answers through getTab4ItemsCallback. It loads again on resume when the login-changed flag that
 * LoginActivity raises after a successful login is set. context is held between onAttach and
 * onDetach and tells the callback whether the fragment can still show anything.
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

import app.adapters.Tab4ItemAdapter;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.managers.Tab4ItemManager;
import gr.brivetia.injectionservice.models.Tab4Item;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

/**
 * Tab 4: the stored user's dated rows.
 */
public class BottomNav4Fragment extends Fragment {

    private Context context;
    private RecyclerView btmNav4Recy;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_btm_nav_4, container, false);
        LayoutTraverser.traverse((ViewGroup) view);
        btmNav4Recy = view.findViewById(R.id.btmNav4Recy);
        btmNav4Recy.setLayoutManager(new LinearLayoutManager(context));
        new Tab4ItemManager().getTab4Items(context, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.isLoginStatusChanged()) {
            // Cleared before reloading, so one login change triggers one request here.
            Utils.setLoginStatusChanged(false);
            new Tab4ItemManager().getTab4Items(context, this);
        }
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    /** Null means the rows could not be had. */
    public void getTab4ItemsCallback(List<Tab4Item> items) {
        // Answers that arrive after detach are dropped, since both the adapter and the error
        // dialog need a live context.
        if (context == null) {
            return;
        }
        if (items != null) {
            // Each answer gets a fresh adapter, which replaces the previous rows.
            btmNav4Recy.setAdapter(new Tab4ItemAdapter(items, context));
        } else {
            Dialogs.genericConnectionErrorDialog(context);
        }
    }
}
