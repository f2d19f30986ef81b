/*
 * Hosts one tab's list: subclasses supply the layout id and bind views in initView, which runs
 * from onViewCreated, while each lifecycle callback logs only when debug is set. Row refreshes go
 * through a per-tab set of pending indexes kept in the app's wallpaper module, so a refresh
 * requested while the fragment is not resumed waits until onResume drains it. Presenter calls are
 * forwarded only while the presenter field is set, and an inner scroll listener pauses image
 * loading for the host activity while the list moves.
 */
package com.velvelin.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvelin.w3d.view.BaseChannelAdapter;

import java.util.HashSet;

public abstract class BaseChannelFragment<A extends AppInstance> extends BaseFragment<AppInstance> {
    public static final String TAG = BaseChannelFragment.class.getSimpleName();
    /**
     * Static, so one switch turns lifecycle and refresh logging on or off for every channel
     * fragment at once.
     */
    public static boolean debug = false;
    public RecyclerView recyclerView;
    public BaseChannelAdapter adapter;
    /**
     * Key into the pending-update map; each tab reads and clears only its own set.
     */
    public int tabIndex;
    /**
     * Null after onDestroy and whenever no presenter has been assigned; every forwarding method
     * checks for that.
     */
    public ListController presenter;

    public BaseChannelFragment(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * This accessor and the three below all return the same activity field; the scroll listener
     * reads it through them and checks it for null before use.
     */
    public static FragmentActivity getActivityFrom(BaseChannelFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getHostActivity(BaseChannelFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getParentActivity(BaseChannelFragment fragment) {
        return fragment.activity;
    }

    public static FragmentActivity getOwnerActivity(BaseChannelFragment fragment) {
        return fragment.activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onCreateView  ");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference turns later notify and visibility calls into no-ops.
        presenter = null;
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onDestroy  ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released whenever the view is torn down; the field itself is cleared
        // only in onDestroy.
        if (presenter != null)
            presenter.destroy();
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onDestroyView  ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onDetach  ");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onPause  " + isResumed());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onResume  " + isResumed());
        // Applies row refreshes queued while the fragment was not resumed.
        refreshPendingItems(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onStart  ");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onStop  ");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.log(debug, TAG, this.getClass().getSimpleName() + ":  onViewCreated  ");
        initView(view);
    }

    abstract public int getLayoutId();

    abstract public void initView(View view);

    public void onVisibilityChanged(boolean visible) {
        if (null != presenter) {
            presenter.onVisibilityChanged(visible);
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void notifyFailed() {
        if (null != presenter) {
            presenter.onFailed();
        }
    }

    public void notifySuccess() {
        if (null != presenter) {
            presenter.onSuccess();
        }
    }

    // Refreshes every item queued for this tab and empties the queue.
    public final void refreshPendingItems(boolean updateOnResume) {
        // The tracker must already hold a set for this tab; a missing entry makes the loop below
        // throw NullPointerException.
        HashSet<Integer> items = app.getWallpaperModule().getUpdateTracker().getPendingUpdates().get(getTabIndex());
        for (Integer index : items) {
            refreshItem(index);
            LogUtil.log(debug, TAG, this.getClass().getSimpleName() + " tabIndex : " + getTabIndex() + (updateOnResume ? ", updateItemOnResume : " : ", updateItemImmediately : ") + index);
        }
        // Cleared after the loop so each queued index is refreshed once; being a HashSet, repeated
        // marks of one index collapse into one refresh.
        items.clear();
    }

    public void markItemForUpdate(int index) {
        app.getWallpaperModule().getUpdateTracker().getPendingUpdates().get(getTabIndex()).add(index);
        // Example: marking index 4 while paused only queues it, and the next onResume refreshes
        // row 4 and empties the set; marking while resumed refreshes at once.
        if (this.isResumed()) {
            refreshPendingItems(false);
        }
    }

    /** A scene's ad has loaded: its ad rows are bound again, so a row bound before the ad shows it. */
    public void refreshAdItems(String sceneName) {
        // The adapter null check sits in the loop condition, so with no adapter nothing runs;
        // positions match the adapter's data list.
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (adapter.getItem(i) instanceof AdPlaceholderItem && sceneName.equals(((AdPlaceholderItem) adapter.getItem(i)).getSceneName())) {
                refreshItem(i);
            }
        }
    }

    public void scrollToPosition(int position) {
        if (null != recyclerView) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void refreshItem(int position) {
        // notifyItemChanged rebinds only that row; without an adapter the call is ignored.
        if (adapter != null)
            adapter.notifyItemChanged(position);
    }


    // Pauses loading while the list moves and resumes it once the list is idle.
    public class ScrollStateListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Stop if the fragment has no activity or the activity is destroyed, since
            // Glide is looked up from that activity.
            if (getActivityFrom(BaseChannelFragment.this) == null) {
                return;
            }
            if (getHostActivity(BaseChannelFragment.this).isDestroyed()) {
                return;
            }
            // Dragging and settling both pause Glide requests and idle resumes them, so images
            // load only once the list stops; exceptions from Glide.with are printed and swallowed,
            // leaving the previous state.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    try {
                        Glide.with(getOwnerActivity(BaseChannelFragment.this)).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    try {
                        Glide.with(getParentActivity(BaseChannelFragment.this)).resumeRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
