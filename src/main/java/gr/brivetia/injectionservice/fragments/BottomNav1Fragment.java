/*
 * Inflates the first tab, asks AppItemManager for the stored user's items, and switches between
 * the item list and the login prompt according to the status code passed to
 * getUserAppItemsCallback. The request runs once per view creation and again on resume when Utils
 * reports a login change, so coming back from LoginActivity after signing in reloads the list. The
 * context field, held from onAttach to onDetach, doubles as a guard: answers that arrive after
 * detach are dropped.
 */
package gr.brivetia.injectionservice.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppItemAdapter;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.activities.LoginActivity;
import gr.brivetia.injectionservice.managers.AppItemManager;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

/**
 * Tab 1: the stored user's items, or a login prompt when the server does not know the user.
 */
public class BottomNav1Fragment extends Fragment {

    private View view;
    private Context context;

    private RecyclerView btmNav1Recy;
    private TextView btmNav1LoginTv;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_btm_nav_1, container, false);
        LayoutTraverser.traverse((ViewGroup) view);
        btmNav1Recy = view.findViewById(R.id.btmNav1Recy);
        btmNav1Recy.setLayoutManager(new LinearLayoutManager(context));
        btmNav1LoginTv = view.findViewById(R.id.btmNav1LoginTv);
        // The prompt opens LoginActivity, whose onLoginResult raises the flag that onResume
        // checks.
        btmNav1LoginTv.setOnClickListener(v -> startActivity(new Intent(context, LoginActivity.class)));
        new AppItemManager().getUserAppItems(context, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.isLoginStatusChanged()) {
            // Cleared before the request is sent, so the same login change does not trigger a
            // second reload here.
            Utils.setLoginStatusChanged(false);
            new AppItemManager().getUserAppItems(context, this);
        }
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    /**
     * 200 shows the items; 401 (also with no stored user) shows the login prompt; -1 (no
     * connection) or any other status shows the connection error.
     */
    public void getUserAppItemsCallback(List<AppItem> items, int code) {
        // The fragment may have detached while the request was running; the views and the dialog
        // both need the context.
        if (context == null) {
            return;
        }
        if (code == 200) {
            btmNav1LoginTv.setVisibility(View.GONE);
            btmNav1Recy.setVisibility(View.VISIBLE);
            // Each answer gets a new adapter, which replaces whatever list was shown before.
            btmNav1Recy.setAdapter(new AppItemAdapter(items, context));
        } else if (code == 401) {
            btmNav1Recy.setVisibility(View.GONE);
            btmNav1LoginTv.setVisibility(View.VISIBLE);
        } else {
            Dialogs.genericConnectionErrorDialog(context);
        }
    }
}
