/*
 * Hosts a bottom navigation bar whose colors, titles and icons come from Utils.getSettings(), and
 * swaps one of four child fragments into navHomeFragmentContainer when a tab is picked. onAttach
 * stores the Context, and onCreateView inflates the layout and calls initialize. initialize styles
 * the bar, installs the tab listener and then selects the first tab, so the listener loads that
 * tab's fragment and toolbar title. Each tab title uses its plain settings text when Utils.isGr()
 * is false and that text is non-empty, and its El variant otherwise.
 */
package gr.brivetia.injectionservice.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.activities.PrimaryActivity;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

public class NavHomeFragment extends Fragment {
    private BottomNavigationView navHomeBtmNav;

    private View view;
    /**
     * Set in onAttach and cleared in onDetach; cast to PrimaryActivity to reach its toolbarTitle.
     */
    private Context context;

    private void initialize() {
        // Runs over the freshly inflated tree before any view is looked up. The toolbar title set
        // next casts context to PrimaryActivity without a check, so the host must be that
        // activity.
        LayoutTraverser.traverse((ViewGroup) view);

        ((PrimaryActivity) context).toolbarTitle.setText(!Utils.isGr() && !Utils.getSettings().getTextPrimaryToolbar().isEmpty() ? Utils.getSettings().getTextBottomNav1() : Utils.getSettings().getTextBottomNav1El());


        // The bar must be found and styled before setupMenus, which attaches its listener to
        // navHomeBtmNav.
        setupBtmNav();
        setupMenus();

        // The listener is already in place, so selecting the first tab runs the btm_nav_1 case,
        // which sets the toolbar title and puts BottomNav1Fragment into the container. This is how
        // the first child appears on creation.
        navHomeBtmNav.setSelectedItemId(R.id.btm_nav_1);

    }

    private void setupBtmNav() {
        navHomeBtmNav = view.findViewById(R.id.navHomeBtmNav);
        // Color.parseColor throws IllegalArgumentException if the settings string is not a
        // parsable color.
        navHomeBtmNav.setBackgroundColor(Color.parseColor(Utils.getSettings().getColorPrimary()));
        // The first matching state spec wins: index 0 matches unchecked items and index 1 checked
        // ones. So colors[0] is the inactive tint and colors[1] the active one, and swapping
        // either array alone would swap the tints.
        ColorStateList menuList = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked},//so one for when not checked
                new int[]{android.R.attr.state_checked}//and one for when it is checked
        }, new int[]{
                Color.parseColor(Utils.getSettings().getColorBtmNavInctive()),
                Color.parseColor(Utils.getSettings().getColorBtmNavActive())
                //order is important here
        });
        navHomeBtmNav.setItemIconTintList(menuList);

        // With fewer than four menu items no title or icon is customised, since getItem(3) would
        // throw IndexOutOfBoundsException.
        if(navHomeBtmNav.getMenu().size() >= 4) {
            // Example: with Utils.isGr() false and getTextBottomNav1() set to "Home", the title is
            // "Home". With Utils.isGr() true, or an empty text, it falls back to
            // getTextBottomNav1El(). The same rule repeats for items 1 to 3.
            if(!Utils.isGr() && !Utils.getSettings().getTextBottomNav1().isEmpty()) {
                navHomeBtmNav.getMenu().getItem(0).setTitle(Utils.getSettings().getTextBottomNav1());
            } else {
                navHomeBtmNav.getMenu().getItem(0).setTitle(Utils.getSettings().getTextBottomNav1El());
            }


            // Loads the tab icon from a URL in the settings. onResourceReady replaces the menu
            // item's icon only once the image has loaded, so until then the icon from the menu
            // resource stays. Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context).load(Utils.getSettings().getBottomNav1ImageUrl()).placeholder(R.drawable.drainakis_logo).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    navHomeBtmNav.getMenu().getItem(0).setIcon(resource);
                }
            });

            if(!Utils.isGr() && !Utils.getSettings().getTextBottomNav2().isEmpty()) {
                navHomeBtmNav.getMenu().getItem(1).setTitle(Utils.getSettings().getTextBottomNav2());
            } else {
                navHomeBtmNav.getMenu().getItem(1).setTitle(Utils.getSettings().getTextBottomNav2El());
            }


            Glide.with(context).load(Utils.getSettings().getBottomNav2ImageUrl()).placeholder(R.drawable.drainakis_logo).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    navHomeBtmNav.getMenu().getItem(1).setIcon(resource);
                }
            });

            if(!Utils.isGr() && !Utils.getSettings().getTextBottomNav3().isEmpty()) {
                navHomeBtmNav.getMenu().getItem(2).setTitle(Utils.getSettings().getTextBottomNav3());
            } else {
                navHomeBtmNav.getMenu().getItem(2).setTitle(Utils.getSettings().getTextBottomNav3El());
            }


            Glide.with(context).load(Utils.getSettings().getBottomNav3ImageUrl()).placeholder(R.drawable.drainakis_logo).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    navHomeBtmNav.getMenu().getItem(2).setIcon(resource);
                }
            });

            if(!Utils.isGr() && !Utils.getSettings().getTextBottomNav4().isEmpty()) {
                navHomeBtmNav.getMenu().getItem(3).setTitle(Utils.getSettings().getTextBottomNav4());
            } else {
                navHomeBtmNav.getMenu().getItem(3).setTitle(Utils.getSettings().getTextBottomNav4El());
            }


            Glide.with(context).load(Utils.getSettings().getBottomNav4ImageUrl()).placeholder(R.drawable.drainakis_logo).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    navHomeBtmNav.getMenu().getItem(3).setIcon(resource);
                }
            });


        }
    }



    /**
     * Every tab press goes through this handler, as does the setSelectedItemId call in initialize.
     */
    private void setupMenus() {
        navHomeBtmNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.btm_nav_1:
                        // Unlike initialize, this case checks the type before casting. A null
                        // context after onDetach also fails the check, so no title is set.
                        if(context instanceof PrimaryActivity) {
                            ((PrimaryActivity) context).toolbarTitle.setText(!Utils.isGr() && !Utils.getSettings().getTextBottomNav1().isEmpty() ? Utils.getSettings().getTextBottomNav1() : Utils.getSettings().getTextBottomNav1El());
                        }

                        // With flags 0 rather than POP_BACK_STACK_INCLUSIVE, this pops every entry
                        // added above the one named "HOME" but keeps that entry, so repeated tab
                        // presses don't pile up child transactions. If no entry has that name,
                        // nothing is popped. The pop is queued like the commit below, and the two
                        // run in that order.
                        getParentFragmentManager().popBackStack("HOME", 0);

                        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                        // replace removes whatever sits in navHomeFragmentContainer and adds a new
                        // BottomNav1Fragment. addToBackStack(null) lets Back undo it to the state
                        // left by the pop.
                        fragmentTransaction.replace(R.id.navHomeFragmentContainer, new BottomNav1Fragment());
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                        break;
                    case R.id.btm_nav_2:
                        if(context instanceof PrimaryActivity) {
                            ((PrimaryActivity) context).toolbarTitle.setText(!Utils.isGr() && !Utils.getSettings().getTextBottomNav2().isEmpty() ? Utils.getSettings().getTextBottomNav2() : Utils.getSettings().getTextBottomNav2El());
                        }

                        getParentFragmentManager().popBackStack("HOME", 0);

                        FragmentTransaction fragmentTransaction2 = getParentFragmentManager().beginTransaction();
                        fragmentTransaction2.replace(R.id.navHomeFragmentContainer, new BottomNav2Fragment());
                        fragmentTransaction2.addToBackStack(null);
                        fragmentTransaction2.commit();
                        break;
                    case R.id.btm_nav_3:
                        if(context instanceof PrimaryActivity) {
                            ((PrimaryActivity) context).toolbarTitle.setText(!Utils.isGr() && !Utils.getSettings().getTextBottomNav3().isEmpty() ? Utils.getSettings().getTextBottomNav3() : Utils.getSettings().getTextBottomNav3El());
                        }

                        getParentFragmentManager().popBackStack("HOME", 0);

                        FragmentTransaction fragmentTransaction3 = getParentFragmentManager().beginTransaction();
                        // The third tab shows BottomNavContactFragment, unlike the numbered
                        // fragments of the other tabs.
                        fragmentTransaction3.replace(R.id.navHomeFragmentContainer, new BottomNavContactFragment());
                        fragmentTransaction3.addToBackStack(null);
                        fragmentTransaction3.commit();
                        break;
                    case R.id.btm_nav_4:
                        if(context instanceof PrimaryActivity) {
                            ((PrimaryActivity) context).toolbarTitle.setText(!Utils.isGr() && !Utils.getSettings().getTextBottomNav4().isEmpty() ? Utils.getSettings().getTextBottomNav4() : Utils.getSettings().getTextBottomNav4El());
                        }

                        getParentFragmentManager().popBackStack("HOME", 0);

                        FragmentTransaction fragmentTransaction4 = getParentFragmentManager().beginTransaction();
                        fragmentTransaction4.replace(R.id.navHomeFragmentContainer, new BottomNav4Fragment());
                        fragmentTransaction4.addToBackStack(null);
                        fragmentTransaction4.commit();
                        break;
                }
                // Returning true for every id, including ids not handled by the switch, marks the
                // pressed item as selected.
                return true;
            }
        });
    }

    public NavHomeFragment() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nav_home, container, false);
        initialize();
        return view;
    }

    @Override
    public void onDetach() {
        // After this, the instanceof checks in the listener fail on null, so a late tab event sets
        // no title.
        this.context = null;
        super.onDetach();
    }
}
