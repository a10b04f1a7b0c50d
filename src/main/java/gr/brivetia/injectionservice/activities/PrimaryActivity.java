/*
 * Main screen: a navigation drawer plus one content container that shows one fragment at a time.
 * Every drawer screen clears the fragment back stack before adding itself, so the stack holds a
 * single entry, and onBackPressed relies on that. onCreate themes the drawer from the shared
 * settings and hides the items the settings disable. Opening the drawer retitles the last item as
 * login or logout from the stored user. A logout shows loadingDialog, and onLogoutResult later
 * closes it and acts on the outcome.
 */
package gr.brivetia.injectionservice.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.fragments.NavHomeFragment;
import gr.brivetia.injectionservice.fragments.NavPpFragment;
import gr.brivetia.injectionservice.fragments.NavProfileFragment;
import gr.brivetia.injectionservice.fragments.NavSettingsFragment;
import gr.brivetia.injectionservice.fragments.NavTosFragment;
import gr.brivetia.injectionservice.managers.UserManager;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

public class PrimaryActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

     /**
      * Progress dialog shown during a logout. It is kept in a field so onLogoutResult can dismiss
      * it, and it is set back to null once closed.
      */
     public SweetAlertDialog loadingDialog;

    /**
     * The loading dialog is closed first in both outcomes. On success the stored session is
     * cleared, the login-status flag in Utils is raised and the home screen is rebuilt. On failure
     * only an error dialog is shown, and local data is left as it was.
     */
    public void onLogoutResult(boolean success){
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if(success) {
            new DBUtils().dbLogout();
            Dialogs.logoutSuccessDialog(this);
            Utils.setLoginStatusChanged(true);
            showHomeFragment();
        } else {
            Dialogs.logoutFailureDialog(this);
        }
    }

    /**
     * Custom title view; the toolbar's own title is blanked in onCreate, so screen titles go
     * through this view.
     */
    public TextView toolbarTitle;

	
	/**
	 * The whole back stack is popped first, and that pop is queued ahead of the commit. Afterwards
	 * the stack holds exactly one entry, named "HOME", which onBackPressed checks for.
	 */
	public final void showHomeFragment(){
		getSupportFragmentManager().popBackStack(null,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction
				.replace(R.id.primaryContainer, new NavHomeFragment());
		transaction.addToBackStack("HOME");
		transaction.commit();
	}

    /**
     * The default handling pops the back stack first. Then the activity finishes if no entry is
     * left, or if the only one is "HOME". Example: on Profile the stack is [unnamed]; one back
     * press pops it to 0 entries, and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0){
            finish();
        }else if(getSupportFragmentManager().getBackStackEntryCount() == 1 &&
                getSupportFragmentManager().getBackStackEntryAt(0).getName().equals("HOME")){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        getWindow().setNavigationBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_primary);
        Toolbar toolbar = findViewById(R.id.primaryToolbar);
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);

        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        ViewGroup navigationLayout = findViewById(R.id.primarySuperContent);
        LayoutTraverser.traverse(navigationLayout);

        // This is posted to the drawer's queue and so runs after onCreate has returned.
        drawer.post(new Runnable() {
            @Override
            public void run() {
                navigationView.setBackgroundColor(Color.parseColor(Utils.getSettings().getColorNavDrawer()));
                // All five state sets map to the same colour, so item text and icons look
                // identical whether checked, enabled, pressed or focused. ColorStateList uses the
                // first matching set, which never changes the result here.
                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_checked},
                        new int[] {android.R.attr.state_enabled},
                        new int[] {android.R.attr.state_pressed},
                        new int[] { android.R.attr.state_focused}, // focused
                        new int[] { android.R.attr.state_pressed}  // pressed
                };
                int[] textColors = new int[] {
                        Color.parseColor(Utils.getSettings().getColorNavDrawerText()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerText()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerText()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerText()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerText())
                };
                ColorStateList textColorList = new ColorStateList(states, textColors);
                navigationView.setItemTextColor(textColorList);
                int[] iconColors = new int[] {
                        Color.parseColor(Utils.getSettings().getColorNavDrawerIcon()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerIcon()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerIcon()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerIcon()),
                        Color.parseColor(Utils.getSettings().getColorNavDrawerIcon())
                };
                ColorStateList iconColorList = new ColorStateList(states, iconColors);
                navigationView.setItemIconTintList(iconColorList);
                // The header background and image come from settings. The placeholder shows until
                // the image at the URL has loaded.
                View headerView = findViewById(R.id.navHeaderLayout);
                headerView.setBackgroundColor(Color.parseColor(Utils.getSettings().getColorNavDrawerHeader()));
                Glide.with(PrimaryActivity.this).load(Utils.getSettings().getNavHeaderImageUrl()).placeholder(R.drawable.drainakis_logo)
                        .into((ImageView) findViewById(R.id.navHeaderIv));

                // Each menu item is compared against the six drawer ids. An item whose flag in
                // settings is off is both hidden and disabled, so it can't be selected. Items with
                // other ids are left untouched.
                for(int i = 0; i< navigationView.getMenu().size(); i++){
                    int itemId = navigationView.getMenu().getItem(i).getItemId();
                    if(itemId == R.id.nav_home){
                        if(!Utils.getSettings().isNavHomeEnabled()){
                            navigationView.getMenu().getItem(i).setEnabled(false);
                            navigationView.getMenu().getItem(i).setVisible(false);
                        }
                    }
                    if(itemId == R.id.nav_profile){
                        if(!Utils.getSettings().isNavProfileEnabled()){
                            navigationView.getMenu().getItem(i).setEnabled(false);
                            navigationView.getMenu().getItem(i).setVisible(false);
                        }
                    }
                    if(itemId == R.id.nav_tos){
                        if(!Utils.getSettings().isNavTosEnabled()){
                            navigationView.getMenu().getItem(i).setEnabled(false);
                            navigationView.getMenu().getItem(i).setVisible(false);
                        }
                    }
                    if(itemId == R.id.nav_pp){
                        if(!Utils.getSettings().isNavPpEnabled()){
                            navigationView.getMenu().getItem(i).setEnabled(false);
                            navigationView.getMenu().getItem(i).setVisible(false);
                        }
                    }
                    if(itemId == R.id.nav_settings){
                        if(!Utils.getSettings().isNavSettingsEnabled()){
                            navigationView.getMenu().getItem(i).setEnabled(false);
                            navigationView.getMenu().getItem(i).setVisible(false);
                        }
                    }
                    if(itemId == R.id.nav_logout){
                        if(!Utils.getSettings().isNavLogoutEnabled()){
                            navigationView.getMenu().getItem(i).setEnabled(false);
                            navigationView.getMenu().getItem(i).setVisible(false);
                        }
                    }
                }
            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            // This is checked on every open, because login state can change while this activity
            // lives. The item reads login when no user is stored or the token is null or empty
            // (token "" gives login), and logout otherwise.
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                User loggedInUser = new DBUtils().getUser();
                MenuItem logoutItem = navigationView.getMenu().findItem(R.id.nav_logout);
                if(loggedInUser == null || loggedInUser.getToken() == null || loggedInUser.getToken().isEmpty()){
                    logoutItem.setTitle(getString(R.string.login));
                } else {
                    logoutItem.setTitle(R.string.nav_logout);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        toolbarTitle = findViewById(R.id.primaryToolbarTv);
        // Home is shown at start, which also puts the "HOME" entry on the back stack.
        showHomeFragment();
        // Push-token setup runs whenever a user record is stored, whether or not it has a token.
        if(new DBUtils().getUser() != null) new Utils().setupPushToken(this);
    }

    /**
     * Each screen item except home clears the back stack, replaces the container with a single
     * unnamed entry and sets toolbarTitle. Home goes through showHomeFragment and leaves the title
     * unchanged. The drawer is closed for every item, and returning true marks the item as
     * selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            showHomeFragment();
        } else if (id == R.id.nav_profile) {
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction
					.replace(R.id.primaryContainer, new NavProfileFragment());
			transaction.addToBackStack(null);
			transaction.commit();
			toolbarTitle.setText(getString(R.string.nav_profile));
        } else if (id == R.id.nav_tos) {
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.primaryContainer, new NavTosFragment());
			transaction.addToBackStack(null);
			transaction.commit();
            toolbarTitle.setText(getString(R.string.nav_tos));
		} else if (id == R.id.nav_pp) {
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.primaryContainer, new NavPpFragment());
			transaction.addToBackStack(null);
			transaction.commit();
            toolbarTitle.setText(getString(R.string.nav_pp));
		} else if (id == R.id.nav_settings) {
			getSupportFragmentManager().popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.primaryContainer, new NavSettingsFragment());
			transaction.addToBackStack(null);
			transaction.commit();
            toolbarTitle.setText(getString(R.string.nav_settings));
		} else if (id == R.id.nav_logout) {
            // This uses the same token test as onDrawerOpened, so the action matches the item's
            // title. With no usable token it opens LoginActivity; otherwise it starts a logout.
            User loggedInUser = new DBUtils().getUser();
            if(loggedInUser == null || loggedInUser.getToken() == null || loggedInUser.getToken().isEmpty()){
                Intent intent = new Intent(PrimaryActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                // Any earlier dialog is dismissed before its reference is replaced. The new one
                // can't be cancelled by back or by an outside touch, so it stays until
                // onLogoutResult dismisses it.
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                loadingDialog = Dialogs.loadingDialog(this);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                UserManager userManager = new UserManager();
                userManager.logout(this);
            }
        }
		((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        return true;
    }

}
