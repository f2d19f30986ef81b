/*
 * Collects options for a sliding menu and, in build, rewraps the activity's single content view
 * inside a SlidingRootLayout together with a menu view and a MenuHoldView. The setters only store
 * values and return the builder for chaining, and nothing touches the view tree until build. build
 * must run after the activity's content view is set, so that exactly one child exists. It then
 * creates the root transform, wires the optional toolbar toggle, adds the children in order, and
 * applies open-on-start and the lock.
 */
package com.velvelin.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlidingRootBuilder {
    public Activity activity;
    public ViewGroup contentView;
    public List<DragListener> dragListeners;
    public GravityMode gravity;
    public int maxDragDistance;
    public int menuLayoutRes;
    public boolean menuLocked;
    public boolean menuOpenOnStart;
    public View menuView;
    public List<MenuListener> menuListeners;
    public List<RootTransform> rootTransforms;
    public Bundle savedState;
    public Toolbar toolbar;
    public boolean contentClickable;

    /**
     * The defaults are left gravity, a 180 dp drag limit converted with this activity's density
     * (360 px at density 2.0), and content that stays clickable while the menu is open.
     */
    public SlidingRootBuilder(Activity activity) {
        this.activity = activity;
        rootTransforms = new ArrayList<>();
        menuListeners = new ArrayList<>();
        dragListeners = new ArrayList<>();
        gravity = GravityMode.LEFT;
        maxDragDistance = dpToPx(180);
        contentClickable = true;
    }

    public SlidingRootBuilder setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootBuilder setMenuLayout(@LayoutRes int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    /**
     * <p>Add content margin in Px</p>
     */
    public SlidingRootBuilder addContentMarginPx(@IntRange(from = 0) int marginPx) {
        // Each call appends another transform to the list that build passes to CompositeTransform,
        // so an earlier transform is never replaced.
        rootTransforms.add(new MarginTransform(marginPx));
        return this;
    }

    /**
     * <p>Add content margin in Dp(converted to Px)</p>
     */
    public SlidingRootBuilder addContentMarginDp(@IntRange(from = 0) int marginDp) {
        addContentMarginPx(dpToPx(marginDp));
        return this;
    }

    public SlidingRootBuilder setMenuOpenOnStart(boolean menuOpenOnStart) {
        this.menuOpenOnStart = menuOpenOnStart;
        return this;
    }

    public SlidingRootBuilder setContentClickable(boolean contentClickable) {
        this.contentClickable = contentClickable;
        return this;
    }

    /**
     * <p>Specify scale factor of content resize.</p>
     *
     * @param factor of content resize.
     */
    public SlidingRootBuilder addScaleTransform(@FloatRange(from= 0.01) float factor) {
        rootTransforms.add(new ScaleTransform(factor));
        return this;
    }

    public SlidingRootBuilder addDragListener(DragListener dragListener) {
        dragListeners.add(dragListener);
        return this;
    }

    /**
     *
     * @param savedState when present, the menu is not opened on start
     * @return this builder
     */
    public SlidingRootBuilder setSavedState(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    public SlidingRoot build() {
        ViewGroup contentRoot = findContentRoot();
        // findContentRoot guarantees exactly one child, so index 0 holds the whole app content.
        // That child is removed before being re-added under the root layout, because a view cannot
        // have two parents.
        View content = contentRoot.getChildAt(0);
        contentRoot.removeAllViews();

        SlidingRootLayout rootLayout = createRootLayout(content);

        View menuView = createMenuView(rootLayout);

        setupActionBarToggle(rootLayout, menuView);

        MenuHoldView holdView = new MenuHoldView(activity);
        holdView.setMenuHost(rootLayout);

        // Children are added menu first and content last, so the content is drawn above the menu
        // and the hold view sits between them.
        rootLayout.addView(menuView);
        rootLayout.addView(holdView);
        rootLayout.addView(content);

        contentRoot.addView(rootLayout);

        // A non-null saved state suppresses open-on-start even when that option is set.
        if (savedState == null && menuOpenOnStart) {
            rootLayout.openMenu(false);
        }

        rootLayout.setMenuLocked(menuLocked);

        return rootLayout;
    }

    public final ViewGroup findContentRoot() {
        // contentView is looked up from android.R.id.content only when it has not already been
        // set.
        if (contentView == null) {
             contentView = activity.findViewById(android.R.id.content);
        }

        // Zero children (no content set yet) or several children both fail here with
        // IllegalStateException, before any view is moved.
        if (contentView.getChildCount() != 1) {
            throw new IllegalStateException(activity.getString(R.string.srn_ex_bad_content_view));
        }

        return contentView;
    }

    public final View createMenuView(SlidingRootLayout rootLayout) {
        if (menuView == null) {
            if (menuLayoutRes == 0) {
                throw new IllegalStateException(activity.getString(R.string.srn_ex_no_menu_view));
            }

            // attachToRoot is false, so the view gets layout params from rootLayout without being
            // attached; build adds it explicitly afterwards.
            menuView = LayoutInflater.from(activity).inflate(menuLayoutRes, rootLayout, false);
        }
        return menuView;
    }

    public final RootTransform createRootTransform() {
        // When no transforms were added, a default of 0.65 scale plus an 8 dp margin is used,
        // which is 21 px at density 2.625.
        if (rootTransforms.isEmpty()) {
            return new CompositeTransform(Arrays.asList(
                    new ScaleTransform(0.65f),
                    new MarginTransform(dpToPx(8))
            ));
        }

        return new CompositeTransform(rootTransforms);
    }

    public final SlidingRootLayout createRootLayout(View content) {
        SlidingRootLayout rootLayout = new SlidingRootLayout(activity);
        rootLayout.setId(R.id.srn_root_layout);
        rootLayout.setRootTransformation(createRootTransform());
        rootLayout.setMaxDragDistance(maxDragDistance);
        rootLayout.setGravity(gravity);
        rootLayout.setRootView(content);
        rootLayout.setContentClickableWhenMenuOpened(contentClickable);

        // Listeners registered through the builder are attached before the toggle listener that
        // setupActionBarToggle adds later in build.
        for (MenuListener menuListener : menuListeners) {
            rootLayout.addMenuListener(menuListener);
        }

        for (DragListener dragListener : dragListeners) {
            rootLayout.addDragListener(dragListener);
        }

        return rootLayout;
    }

    public void setupActionBarToggle(SlidingRootLayout rootLayout, View menuView) {
        // Without a toolbar, no toggle is created. Otherwise DrawerAdaptee is given rootLayout as
        // its adaptee and passed where ActionBarDrawerToggle expects a DrawerLayout.
        if (toolbar != null) {
            DrawerAdaptee drawerAdaptee = new DrawerAdaptee(activity);
            drawerAdaptee.setAdaptee(rootLayout);

            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                    activity, drawerAdaptee, toolbar, R.string.srn_drawer_open, R.string.srn_drawer_close
            );

            drawerToggle.syncState();

            ToggleListener toggleListener = new ToggleListener(drawerToggle, menuView);
            rootLayout.addMenuListener(toggleListener);
            rootLayout.addDragListener(toggleListener);
        }
    }

    /**
     * Rounds to the nearest pixel: 180 dp at density 1.5 is 270 px, and 5 dp at 1.5 gives 7.5,
     * which rounds to 8.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
