/*
 * Builds the 3D tab's list. A vertical RecyclerView is fed by a CommonAdapter, which gets the
 * wallpaper module's frame cache strategy and the query for this fragment's tab index. A
 * ChannelListPresenter ties the list, adapter, state view and pull-to-refresh layout together.
 * Clicks on a row's child views go through the inherited onItemClick, the same path as a whole-row
 * click. getPreviewScreen returns W3dPreActivity as this tab's preview class.
 */
package com.velvelin.ads;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvelin.w3d.view.CommonAdapter;

/** The 3D tab: channel rows (CommonAdapter) whose bar or premium badge opens the 3D preview. */
public class W3dListFragment extends HomeListFragment implements BaseQuickAdapter.OnItemChildClickListener {

    public W3dListFragment(int index) {
        super(index);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.pf);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        WallpaperModule wm = app.getWallpaperModule();
        // forTab passes the tab index straight through, so this fragment's adapter gets
        // QueryCriteria(getTabIndex(), 0).
        adapter = new CommonAdapter(this, wm.getFrameCacheStrategy(), wm.getQueryFactory().forTab(getTabIndex()));
        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setOnItemChildClickListener(this);

        // The builder collects the list, adapter, state view and refresh layout; the presenter
        // exists only once build() returns.
        ChannelListPresenter.Builder builder = new ChannelListPresenter.Builder();
        builder.setRecyclerView(recyclerView);
        builder.setAdapter(adapter);
        builder.setStateView((ListStateView) view.findViewById(R.id.pe));
        builder.setRefreshLayout((SwipeRefreshLayout) view.findViewById(R.id.mz));
        presenter = builder.build();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a row's child view is treated exactly like a tap on the row at that position.
        onItemClick(adapter, view, position);
    }

    @Override
    public Class<?> getPreviewScreen() {
        return W3dPreActivity.class;
    }
}
