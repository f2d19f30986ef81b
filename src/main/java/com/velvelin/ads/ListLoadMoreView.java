package com.velvelin.ads;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/** The last row of a home list: "loading more" (hg), failed, or the end of the list (hf); the adapter sets both texts. */
public class ListLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.hg;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.list_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.hf;
    }
}
