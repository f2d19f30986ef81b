/*
 * Abstract wallpaper list adapter. refreshData loads items for the stored criteria from the item
 * source, lets the subclass insert extra rows in buildItems and replaces the shown data with the
 * result. Rows of view type 546 also get two title texts after the normal bind.
 */
package com.velvelin.w3d.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelin.ads.AppInstance;
import com.velvelin.ads.ItemSource;
import com.velvelin.ads.QueryCriteria;
import com.velvelin.ads.R;
import com.velvelin.ads.Strings;
import com.velvelin.ads.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannelAdapter extends BaseMultiItemQuickAdapter<WallpaperItem, BaseViewHolder> {

    public AppInstance app = AppInstance.getInstance();
    public Fragment fragment;

    public ItemSource<WallpaperItem> dataSource;
    public QueryCriteria criteria;
    public boolean casinoEnabled;

    public BaseChannelAdapter(Fragment fragment, ItemSource<WallpaperItem> dataSource, QueryCriteria criteria) {
        // Starts with no data; rows appear only after refreshData.
        super(null);
        this.fragment = fragment;
        this.dataSource = dataSource;
        this.criteria = criteria;
    }

    public final void bindTitles(BaseViewHolder helper) {
        helper.setText(R.id.hg, Strings.getString(app, R.string.lw));
        helper.setText(R.id.hf, Strings.getString(app, R.string.lv));
    }

    /** Stored only: ChannelListPresenter passes the flag on; no row reads it. */
    public void setCasinoEnabled(boolean casinoEnabled) {
        this.casinoEnabled = casinoEnabled;
    }

    public ItemSource<WallpaperItem> getDataSource() {
        return dataSource;
    }

    public QueryCriteria getCriteria() {
        return criteria;
    }

    public boolean isAppDisabled() {
        // True for any user who is not premium; subclasses use it to decide whether to add ad
        // placeholders.
        return !app.isPremium();
    }

    /**
     * Both subclasses treat a true flag as a refresh and then add no placeholders; they insert
     * into the given list and return that same list.
     */
    public abstract List<WallpaperItem> buildItems(ArrayList<WallpaperItem> items, boolean shuffleItems);

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == 546) {
            bindTitles(holder);
        }
    }

    public void refreshData(boolean shuffleItems) {
        // Loads on the calling thread and hands the list to buildItems, which may insert into it
        // before replaceData.
        final ArrayList<WallpaperItem> items = getDataSource().load(getCriteria());
        replaceData(buildItems(items, shuffleItems));
    }

    public void refreshData() {
        // Passes false, so subclasses may add ad placeholders.
        refreshData(false);
    }
}
