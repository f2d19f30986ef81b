/*
 * A drag or settle moves the content through ViewDragHelper, and each position change sets
 * dragProgress, applies the root transform and tells the drag listeners. The open flag changes
 * only when the settle stops at exactly 0 or 1, or on a jump without animation, and menu listeners
 * hear of each change once. setRootView must be called before any open, close, layout or touch,
 * since these read rootView. The open state is saved and restored through a Bundle.
 */
package com.velvelin.ads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the menu, a MenuHoldView and the content, in that order, so the content is on top. The
 * content is dragged (from the menu's edge when closed, from anywhere on it when open) or animated
 * aside by up to maxDragDistance, and the root transform is applied to it by drag progress.
 */
public class SlidingRootLayout extends FrameLayout implements SlidingRoot {
    private static final String KEY_SUPER = "super";
    private static final String KEY_OPENED = "menu_opened";

    public ViewDragHelper dragHelper;
    public RootTransform rootTransform;
    public int maxDragDistance;
    public GravityMode gravity = GravityMode.LEFT;
    public View rootView;
    public boolean contentClickableWhenMenuOpened = true;
    public boolean menuLocked;
    public boolean menuOpened;
    /**
     * Drag progress runs from 0 (content in place) to 1 (content out by maxDragDistance), and
     * onLayout rebuilds the content's offset from it.
     */
    public float dragProgress;
    public List<MenuListener> menuListeners = new ArrayList<>();
    public List<DragListener> dragListeners = new ArrayList<>();
    // A touch that started on the content while the menu was open and the content not clickable.
    private boolean contentTouch;
    private float downX;
    private float downY;

    public SlidingRootLayout(Context context) {
        super(context);
        // The callback reads this layout's fields, and edge tracking follows the gravity's edge so
        // an edge drag can open a closed menu.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(gravity.edgeFlag);
    }

    public void setRootTransformation(RootTransform rootTransform) {
        this.rootTransform = rootTransform;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(GravityMode gravity) {
        this.gravity = gravity;
        // Edge tracking is moved to the new side, or edge drags would still start from the old
        // one.
        dragHelper.setEdgeTrackingEnabled(gravity.edgeFlag);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
    }

    public void addMenuListener(MenuListener listener) {
        menuListeners.add(listener);
    }

    public void addDragListener(DragListener listener) {
        dragListeners.add(listener);
    }

    public float getDragProgress() {
        return dragProgress;
    }

    @Override
    public void openMenu(boolean animated) {
        changeMenu(true, animated);
    }

    @Override
    public void closeMenu(boolean animated) {
        changeMenu(false, animated);
    }

    @Override
    public boolean isMenuOpened() {
        return menuOpened;
    }

    @Override
    public boolean isMenuLocked() {
        return menuLocked;
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.menuLocked = locked;
    }

    private void changeMenu(boolean open, boolean animated) {
        // The target offset is taken from the gravity. With maxDragDistance 600, opening aims at
        // offsetFor(600) and closing at offsetFor(0).
        int left = gravity.offsetFor(open ? maxDragDistance : 0);
        if (animated && isLaidOut()) {
            // smoothSlideViewTo returns true while there is distance left to cover, and the
            // invalidate starts the computeScroll loop. The open flag is set later, in
            // onViewDragStateChanged.
            if (dragHelper.smoothSlideViewTo(rootView, left, rootView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Stops any settle that is running, so it cannot move the content after this jump.
            dragHelper.abort();
            // Before the first layout this is the offset from 0; onLayout keeps it by progress.
            rootView.offsetLeftAndRight(left - rootView.getLeft());
            // A direct offset does not go through onViewPositionChanged, so progress and listeners
            // are updated here.
            updateProgress(open ? 1f : 0f);
            setMenuOpened(open);
        }
    }

    private void updateProgress(float progress) {
        dragProgress = progress;
        if (rootTransform != null) {
            rootTransform.transform(progress, rootView);
        }
        for (DragListener listener : dragListeners) {
            listener.onDrag(progress);
        }
    }

    private void setMenuOpened(boolean opened) {
        // The check means listeners are not told twice, for example when closeMenu is called on a
        // menu that is already closed.
        if (menuOpened != opened) {
            menuOpened = opened;
            for (MenuListener listener : menuListeners) {
                listener.onMenuOpened(opened);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout's layout puts the content back at its own position, so the offset is applied
        // again. Progress 0.5 with a distance of 600 gives offsetFor(300).
        super.onLayout(changed, left, top, right, bottom);
        if (rootView != null) {
            rootView.offsetLeftAndRight(gravity.offsetFor(Math.round(dragProgress * maxDragDistance)));
        }
    }

    @Override
    public void computeScroll() {
        // Moves the settle one frame on, and keeps asking for frames until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect hit = new Rect();
            rootView.getHitRect(hit);
            contentTouch = !contentClickableWhenMenuOpened && menuOpened
                    && hit.contains((int) ev.getX(), (int) ev.getY());
            downX = ev.getX();
            downY = ev.getY();
        }
        // Returning true for a content touch takes the gesture from the content's children, so
        // they get no clicks while the menu is open.
        boolean dragging = !menuLocked && dragHelper.shouldInterceptTouchEvent(ev);
        return dragging || contentTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuLocked) {
            // When the menu is locked, the drag helper gets no events, but the gesture is still
            // consumed.
            dragHelper.processTouchEvent(ev);
        }
        // A tap on the blocked content closes the menu.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && contentTouch && !menuLocked
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) < dragHelper.getTouchSlop()) {
            // A move shorter than the touch slop counts as a tap. Down at (100,200) and up at
            // (106,208) gives a distance of 10, below a slop of 16, so the menu slides shut.
            closeMenu(true);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(KEY_SUPER, super.onSaveInstanceState());
        state.putBoolean(KEY_OPENED, menuOpened);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast relies on the state having come from onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
        // The restore jumps without animation, and onLayout then rebuilds the offset from the
        // restored progress.
        changeMenu(bundle.getBoolean(KEY_OPENED), false);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        /**
         * A menu that is part way open (progress above 0) can be caught from any point on the
         * content, including during a settle.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A closed menu is only dragged open from its edge (onEdgeDragStarted).
            return child == rootView && !menuLocked && dragProgress > 0f;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (!menuLocked) {
                // captureChildView skips tryCaptureView, so an edge drag starts even at progress
                // 0.
                dragHelper.captureChildView(rootView, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range of 0 would stop ViewDragHelper from treating the content as draggable
            // sideways when it checks the touch slop.
            return child == rootView ? maxDragDistance : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // ViewDragHelper moves the content to whatever is returned here, so this clamp limits
            // how far it can slide.
            return gravity.clampOffset(left, maxDragDistance);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top keeps the content from moving up or down.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Runs on every drag and settle step, so the transform and the drag listeners follow
            // the content without gaps.
            updateProgress(gravity.progressOf(left, maxDragDistance));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling decides by its direction, a slow release by how far the content is out.
            boolean open = xvel != 0 ? gravity.sign * xvel > 0 : dragProgress > 0.5f;
            // With no velocity and progress 0.6, the menu opens. With gravity.sign * xvel below 0,
            // it closes even at 0.9.
            dragHelper.settleCapturedViewAt(gravity.offsetFor(open ? maxDragDistance : 0), releasedChild.getTop());
            // Starts the computeScroll loop that moves the settle along.
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // A settle that stops between the ends, for example at 0.4, leaves the open flag
                // as it was.
                if (dragProgress == 0f) {
                    setMenuOpened(false);
                } else if (dragProgress == 1f) {
                    setMenuOpened(true);
                }
            }
        }
    }
}
