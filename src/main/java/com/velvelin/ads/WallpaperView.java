/*
 * Builds the home page from the home layout. It sets up a view pager of list fragments with its
 * tab strip, and a toolbar whose sliding menu has five entries routed through onClick. onCreate
 * must find the pager before showTabs runs, because showTabs sets the pager's adapter. onMessage
 * takes numbered messages. 1 and 5 tell every fragment the load succeeded or failed, 6 makes each
 * fragment refresh its ad items with the given string, 3 hides the premium entry, and 4 opens a
 * URL string through an ACTION_VIEW intent.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.velvelin.w3d.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: a tab for each wallpaper list, told when the config is loaded (or failed to load),
 * under a toolbar whose toggle opens the sliding menu of the app's other screens.
 */
public class WallpaperView extends BasePage<WallpaperPresenter> implements View.OnClickListener {

    public NoScrollViewPager pager;
    public SlidingRoot slidingRoot;
    public final List<BaseChannelFragment> fragments = new ArrayList<>();

    public WallpaperView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pager = findViewById(R.id.home_pager);
        Toolbar toolbar = findViewById(R.id.home_toolbar);
        toolbar.setTitle(R.string.app_name);
        slidingRoot = new SlidingRootBuilder(getHostActivity())
                .setToolbar(toolbar)
                .setMenuLayout(R.layout.home_menu)
                .setSavedState(savedInstanceState)
                .build();
        // The entries are looked up on the host activity, not on this page; a missing one makes
        // setOnClickListener throw NullPointerException.
        for (int id : new int[]{R.id.menu_settings, R.id.menu_spin, R.id.menu_premium, R.id.menu_feedback, R.id.menu_rate}) {
            getHostActivity().findViewById(id).setOnClickListener(this);
        }
        showTabs();
        // Reuses the message path at start-up: a premium user gets 3, which hides the premium
        // entry; for others 0 falls to default and nothing happens.
        onMessage(app.isPremium() ? 3 : 0, null);
    }

    @Override
    public void onMessage(int what, Object obj) {
        switch (what) {
            case 1:
                for (BaseChannelFragment fragment : fragments) {
                    fragment.notifySuccess();
                }
                break;
            case 3:
                getHostActivity().findViewById(R.id.menu_premium).setVisibility(View.GONE);
                break;
            case 4:
                // obj must be a String here; any other type throws ClassCastException.
                getHostActivity().launch(new Intent(Intent.ACTION_VIEW, Uri.parse((String) obj)));
                break;
            case 5:
                for (BaseChannelFragment fragment : fragments) {
                    fragment.notifyFailed();
                }
                break;
            case 6:
                for (BaseChannelFragment fragment : fragments) {
                    fragment.refreshAdItems((String) obj);
                }
                break;
            default:
                break;
        }
    }

    /** One list fragment a tab (the 3D tab's rows are channel rows), marked with its category's icon and name. */
    public void showTabs() {
        // Fragments are added in tab order, so fragment i is page i; only index 0 gets the 3D list
        // fragment.
        int count = app.getWallpaperModule().getTabs().getCount();
        for (int i = 0; i < count; i++) {
            fragments.add(i == 0 ? new W3dListFragment(i) : new HomeListFragment(i));
        }
        // The pager needs its adapter before setupWithViewPager, which creates one tab per page.
        pager.setAdapter(new TabPagerAdapter(getHostActivity().getSupportFragmentManager(), fragments));
        TabLayout tabs = findViewById(R.id.home_tabs);
        tabs.setupWithViewPager(pager);
        List<Category> categories = CategoryFactory.getCategories();
        for (int i = 0; i < count; i++) {
            // Category i labels tab i, so the category list needs at least count entries or get(i)
            // throws.
            tabs.getTabAt(i).setText(categories.get(i).name).setIcon(categories.get(i).iconRes);
        }
    }

    @Override
    public void onClick(View v) {
        // The menu closes on every click, even for an id none of the branches handle.
        slidingRoot.closeMenu(false);
        int id = v.getId();
        if (id == R.id.menu_settings) {
            getHostActivity().launch(SettingsActivity.class);
        } else if (id == R.id.menu_spin) {
            getHostActivity().launch(CenterActivity.class);
        } else if (id == R.id.menu_premium) {
            getHostActivity().launch(SubscriptionActivity.class);
        } else if (id == R.id.menu_feedback) {
            AppActions.sendFeedbackEmail(getHostActivity());
        } else if (id == R.id.menu_rate) {
            AppActions.openStoreListing(getHostActivity());
        }
    }
}
