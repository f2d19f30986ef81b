/*
 * Drives a pull-to-refresh wallpaper list. The constructor wires the state view, refresh layout
 * and adapter together. Refreshes are throttled and run on a background task, and the state view
 * switches between loading, empty, success and error as results arrive. lastRefreshTime is shared
 * by refresh, its callbacks and onSuccess to keep refreshes two seconds apart. Instances come from
 * the nested Builder, which passes its fields straight to the constructor.
 */
package com.velvelin.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvelin.w3d.view.BaseChannelAdapter;

import java.util.Collections;
import java.util.List;

final public class ChannelListPresenter implements ListController {
    public RecyclerView recyclerView;
    public BaseChannelAdapter adapter;
    public ListStateView stateView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Milliseconds since the epoch of the last finished refresh or successful load. The starting
     * value of 0 lets the first refresh run at once.
     */
    public long lastRefreshTime = 0;
    public AppInstance app = AppInstance.getInstance();

    @Override
    public void setCasinoEnabled(boolean enabled) {
        adapter.setCasinoEnabled(enabled);
    }

    public final void init() {
        // init runs from the constructor, so all four views must already be assigned. The
        // load-more callback is onDetach, which does nothing.
        stateView.setRetryListener(view -> retry());
        this.refreshLayout.setOnRefreshListener(() -> refresh());
        adapter.setOnLoadMoreListener(this::onDetach, recyclerView);
        recyclerView.setAdapter(adapter);
        stateView.showLoading();
    }


    public final void refresh() {
        QueryCriteria query = adapter.getCriteria();
        app.logEvent("fun", "refresh", "home_list_" + TabNames.nameOf(query.getType()));

        long now = System.currentTimeMillis();
        // Refreshes closer together than two seconds are ignored
        long limit = 2 * 1000L;
        // Example: lastRefreshTime 10,000 and now 11,500 gives 1,500, which is under 2,000, so
        // only the spinner is stopped. The time is stamped when a refresh ends, not when it
        // starts.
        if (limit > now - lastRefreshTime) {
            refreshLayout.setRefreshing(false);
        } else {
            if (!NetworkUtil.isConnected()) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShort(R.string.li);
                return;
            }
            recyclerView.scrollToPosition(0);
            refreshLayout.setRefreshing(true);
            AsyncRunner.run(new AsyncRunner.Task<Boolean>() {
                @Nullable
                @Override
                public Boolean doInBackground() throws InterruptedException {
                    QueryCriteria query = adapter.getCriteria();
                    ItemSource<WallpaperItem> source = adapter.getDataSource();
                    // Type 0 loads the criteria's items, shuffles the returned list and reports
                    // success after 400 ms. Type 1 waits 1 s and reports no new data, and any
                    // other type reports no new data at once.
                    switch (query.getType()) {
                        case 0: {
                            List<WallpaperItem> items = source.load(query);
                            Collections.shuffle(items);
                            Thread.sleep(400);
                            return true;
                        }
                        case 1:
                            Thread.sleep(1000);
                            return false;
                    }
                    return false;
                }

                @Override
                public void onResult(@Nullable Boolean res) {
                    // refreshLayout is null when destroy() ran before the refresh ended.
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                    // A null result is treated like false. On true the adapter reloads and the
                    // message is formatted with 10.
                    if (res != null && res) {
                        adapter.refreshData();
                        showMessage(ChannelListPresenter.this.getString(R.string.ly, 10));
                    } else {
                        showMessage(ChannelListPresenter.this.getString(R.string.lz));
                    }
                    // The stamp is taken after the result, so the two-second throttle counts from
                    // the end of this refresh.
                    lastRefreshTime = System.currentTimeMillis();
                }

                @Override
                public void onError(Throwable tr) {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                    showMessage(ChannelListPresenter.this.getString(R.string.lz));
                    lastRefreshTime = System.currentTimeMillis();
                }
            });
        }
    }

    public final void retry() {
        // With no connection, retry returns without feedback and the state view keeps whatever it
        // showed.
        if (!NetworkUtil.isConnected()) {
            return;
        }
        stateView.showLoading();
        // The reload is requested by message to the app, and the answer comes back through
        // onSuccess or onFailed.
        app.sendEmptyMessage(R.id.j2);
    }

    public final void onDetach() {
    }

    @Override
    public void onFailed() {
        stateView.showError(new ErrorInfo(0, "net is not work"));
    }

    @Override
    public void onSuccess() {
        // A successful load also restarts the refresh throttle.
        lastRefreshTime = System.currentTimeMillis();
        adapter.refreshData();
        // A count of zero or below shows the empty view. Otherwise the list is shown and load-more
        // is marked as finished.
        if (adapter.getItemCount() <= 0) {
            stateView.showEmpty();
        } else {
            stateView.showSuccess();
            adapter.loadMoreEnd();
        }
    }

    public final void showMessage(String text) {
        // stateView is null after destroy(), so a message that arrives late is dropped.
        ListStateView stateView = this.stateView;
        if (stateView != null)
            stateView.showMessage(text);
    }

    public ChannelListPresenter(@NonNull RecyclerView recyclerView,
                                @NonNull BaseChannelAdapter adapter,
                                @NonNull ListStateView stateView,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull boolean showClose) {
        this.adapter = adapter;
        this.stateView = stateView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        // init must come after the field assignments, since it uses each of these fields.
        this.init();
    }


    public String getString(@StringRes int id, Object... args) {
        // Formatting goes through the app instance, which destroy leaves set, so this still works
        // after destroy.
        return Strings.getString(app, id, args);
    }

    @Override
    public void destroy() {
        // Only the view references are cleared. adapter and app stay set.
        recyclerView = null;
        refreshLayout = null;
        stateView = null;
    }


    /**
     * The setters store their values without checks. enabled has no setter and is read directly as
     * the constructor's showClose argument, and each build call creates a new presenter.
     */
    public static class Builder implements ListController.Factory<ChannelListPresenter> {

        public RecyclerView recyclerView;
        public BaseChannelAdapter adapter;
        public ListStateView stateView;
        public SwipeRefreshLayout refreshLayout;
        public boolean enabled;

        @Override
        public ChannelListPresenter build() {
            return new ChannelListPresenter(recyclerView, adapter, stateView, refreshLayout, enabled);
        }

        public void setAdapter(BaseChannelAdapter adapter) {
            this.adapter = adapter;
        }

        public void setStateView(ListStateView stateView) {
            this.stateView = stateView;
        }

        public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
