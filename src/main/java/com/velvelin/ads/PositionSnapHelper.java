/*
 * Extends LinearSnapHelper so that a fling's target row is clamped to within maxFlingItems of the
 * row now nearest the centre, and the smooth scroll to it runs at a speed set by scrollMsPerInch.
 * A scroll listener follows whichever list the helper is attached to and calls notifySelected each
 * time scrolling stops. notifySelected reports a position only when it differs from the last one
 * reported.
 */
package com.velvelin.ads;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list's rows to its centre, lets a fling move at most maxFlingItems rows, scrolls at
 * scrollMsPerInch, and tells the listener each new position the list settles on.
 */
public class PositionSnapHelper extends LinearSnapHelper {

    public final SnapGravity gravity;
    public final int maxFlingItems;
    public final float scrollMsPerInch;
    public PositionSelectListener listener;
    public RecyclerView recyclerView;
    /**
     * Starts as NO_POSITION so the first settled row is always reported.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifySelected();
            }
        }
    };

    public PositionSnapHelper(SnapGravity gravity, int maxFlingItems, float scrollMsPerInch) {
        this.gravity = gravity;
        this.maxFlingItems = maxFlingItems;
        this.scrollMsPerInch = scrollMsPerInch;
    }

    public void setListener(PositionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The listener comes off the previous list first, so a re-attached helper never reports
        // for a list it no longer snaps.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        View current = findSnapView(layoutManager);
        // When the base class finds no target, or no row sits at the centre, its answer is
        // returned unclamped.
        if (target == RecyclerView.NO_POSITION || current == null) {
            return target;
        }
        int from = layoutManager.getPosition(current);
        // Clamps the target to from ± maxFlingItems; with from 5 and a limit of 2, a target of 10
        // becomes 7 and a target of 1 becomes 3.
        return Math.max(from - maxFlingItems, Math.min(from + maxFlingItems, target));
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            // Without a scroll vector the smooth scroller cannot tell direction, so no scroller is
            // made.
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                int dx = distance[0];
                int dy = distance[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance gives zero time, and then the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives milliseconds per pixel: 100 ms per inch on a 400 dpi screen gives 0.25 ms
                // per pixel, so a larger scrollMsPerInch scrolls more slowly.
                return scrollMsPerInch / displayMetrics.densityDpi;
            }
        };
    }

    /** Tells the listener the row now at the centre, if it is a new one. */
    public void notifySelected() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = layoutManager != null ? findSnapView(layoutManager) : null;
        if (view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.selectPosition(position);
            }
        }
    }
}
