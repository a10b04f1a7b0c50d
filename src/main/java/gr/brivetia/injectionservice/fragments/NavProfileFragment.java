/*
 * Shows the stored user's name, phone and email, or a login prompt when no user with a non-empty
 * token is stored. onCreateView binds the views once. setupFragment runs on each onResume, so the
 * screen re-reads DBUtils after returning from LoginActivity, which the prompt opens. The context
 * field lives from onAttach to onDetach and is used to build the login Intent.
 */
package gr.brivetia.injectionservice.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.activities.LoginActivity;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.LayoutTraverser;

public class NavProfileFragment extends Fragment {

    private View view;
    private Context context;

    private TextView profileFirstNameTv;
    private TextView profileLastNameTv;
    private TextView profilePhoneTv;
    private TextView profileEmailTv;
    private ScrollView profileScrollView;
    private TextView profileLoginTv;

    private void assignToXml(){
        profileFirstNameTv = view.findViewById(R.id.profileFirstNameTv);
        profileLastNameTv = view.findViewById(R.id.profileLastNameTv);
        profilePhoneTv = view.findViewById(R.id.profilePhoneTv);
        profileEmailTv = view.findViewById(R.id.profileEmailTv);
        profileScrollView = view.findViewById(R.id.profileScrollView);
        profileLoginTv = view.findViewById(R.id.profileLoginTv);

    }

    /**
     * assignToXml must run here, because onResume calls setupFragment after onCreateView and
     * relies on these fields being non-null.
     */
    private void initialize(){
        LayoutTraverser.traverse((ViewGroup) view);

        assignToXml();

    }

    private void setupFragment(){
        User user = new DBUtils().getUser();
        // A user counts as logged in only if it exists and its token is neither null nor empty.
        // Otherwise the details are hidden and only the prompt shows.
        if(user != null && user.getToken() != null && !user.getToken().isEmpty()) {
            profileScrollView.setVisibility(View.VISIBLE);
            profileLoginTv.setVisibility(View.GONE);
            profileFirstNameTv.setText(user.getFirstName());
            profileLastNameTv.setText(user.getLastName());

            // For one fixed email address the displayed phone is replaced by a fixed number. Only
            // the in-memory User changes; nothing here saves it.
            if(user.getEmail().equals("info@company.example")) {
                user.setPhone("2100000000");
            }

            profilePhoneTv.setText(user.getPhone());
            profileEmailTv.setText(user.getEmail());
        } else {
            profileScrollView.setVisibility(View.GONE);
            profileLoginTv.setVisibility(View.VISIBLE);
        }


        // Set again on every resume, each call replacing the previous listener. It opens
        // LoginActivity using the stored context.
        profileLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                startActivity(loginIntent);
            }
        });
    }

    public NavProfileFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nav_profile, container, false);
        initialize();
        return view;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreateView picks up a login made in another activity.
        setupFragment();
    }
}
