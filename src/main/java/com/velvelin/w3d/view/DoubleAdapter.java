/*
 * Two-image wallpaper adapter. Type 1 rows show a tinted background with two rounded foreground
 * images, and type 3 rows show an ad view from the LIST_3 scene. buildItems spreads ad
 * placeholders through the list for non-premium users unless the call is a refresh. Ad rows read
 * and set the scene's UpdateState, so a filled row keeps its view until the state reads UPDATED
 * and then takes the scene's current view.
 */
package com.velvelin.w3d.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelin.ads.AdPlaceholderItem;
import com.velvelin.ads.AdSceneController;
import com.velvelin.ads.BackgroundTransformation;
import com.velvelin.ads.DisplayUtil;
import com.velvelin.ads.ItemSource;
import com.velvelin.ads.LogUtil;
import com.velvelin.ads.QueryCriteria;
import com.velvelin.ads.R;
import com.velvelin.ads.SceneType;
import com.velvelin.ads.UpdateState;
import com.velvelin.ads.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

public class DoubleAdapter extends BaseChannelAdapter {

    public static final String TAG = "DoubleAdapter";
    public static boolean enableLog;
    /**
     * Read at construction; app is already set because the base class's field initializers run
     * inside super().
     */
    public final int tintColor = app.getResources().getColor(R.color.cj);
    public final int cornerRadius = DisplayUtil.dp2px(10f);

    public DoubleAdapter(Fragment fragment, ItemSource<WallpaperItem> dataSource, QueryCriteria criteria) {
        super(fragment, dataSource, criteria);
        addItemType(1, R.layout.cs);
        addItemType(3, R.layout.cr);
    }

    @Override
    public List<WallpaperItem> buildItems(ArrayList<WallpaperItem> items,boolean isRefresh) {
        // There is no page check here, so every load that is not a refresh gets placeholders.
        if (!isRefresh && isAppDisabled() && items.size() > 2) {
            items.add(2, new AdPlaceholderItem(3, SceneType.LIST_3.getName()));
            // Example: 20 items become 21 after the first insert, so groupCount is 19 / 6 = 3 and
            // the loop inserts at 8 and 14. That gives ads at 2, 8 and 14 with five images between
            // them; lists of 2 or fewer items get none.
            int groupCount = (items.size() - 2) / 6;
            if (groupCount > 1) {
                // groupCount is fixed before the loop, so the inserts do not create further
                // groups.
                for (int i = 1; i < groupCount; i++) {
                    items.add(2 + 6 * i, new AdPlaceholderItem(3, SceneType.LIST_3.getName()));
                }
            }
        }
        return items;
    }

    @Override
    public void convert(@NonNull BaseViewHolder vh, WallpaperItem item) {
        LogUtil.log(enableLog, TAG, this.fragment.getClass().getSimpleName() + " convert  " + vh.getLayoutPosition() + " " + typeName(vh.getItemViewType()));
        switch (vh.getItemViewType()) {
            case 1:
                bindImageItem(vh, item);
                break;
            case 3:
                bindVideoItem(vh, item);
                break;
            default:
                break;
        }
    }

    public final void bindImageItem(BaseViewHolder helper, WallpaperItem item) {

        // The swap flag picks the background URL; the background and the gh view always show the
        // same URL, and gd shows the other one.
        boolean rightSwitch = item.isSwapped();

        //渲染背景
        Glide.with(fragment).load(rightSwitch ? item.getImageUrl() : item.getSecondImageUrl())
            .transform(new BackgroundTransformation(tintColor))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(((ImageView) helper.getView(R.id.g4)));

        //渲染前景图片
        Glide.with(fragment).load(rightSwitch ? item.getSecondImageUrl() : item.getImageUrl())
            .placeholder(R.drawable.gt)
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(cornerRadius)})
            .into(((ImageView) helper.getView(R.id.gd)));
        // Same URL as the background.
        Glide.with(fragment).load(rightSwitch ? item.getImageUrl() : item.getSecondImageUrl())
            .placeholder(R.drawable.gt)
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(cornerRadius)})
            .into(((ImageView) helper.getView(R.id.gh)));

    }

    public final void bindVideoItem(BaseViewHolder helper, final WallpaperItem item) {
        // 通道列表双图显示模式的广告: 直接将请求返回的 View 添加到容器中
        // SceneType must be AdSceneController
        SceneType sceneType = SceneType.fromName(((AdPlaceholderItem) item).getSceneName());
        final AdSceneController scene = (AdSceneController) sceneType.getScene();
        ViewGroup wrap = helper.getView(R.id.h4);
        // An empty row takes the scene's view if one is ready and marks the scene UPDATE.
        if (wrap.getChildCount() == 0) {
            View adView = scene.getAdView();
            // With no view yet, the row stays empty and the state is untouched, so the next bind
            // tries again.
            if (adView == null) return;
            // init add and update
            attachView(helper, wrap, adView);
            scene.setState(UpdateState.UPDATE);
            LogUtil.log(enableLog, TAG, "container.addView() INIT -- UPDATE");
        } else {
            // A filled row is replaced only when the state reads UPDATED; UPDATE_FAIL only resets
            // the state, and any other state keeps the current view.
            if (UpdateState.UPDATED == scene.getState()) {
                View adView = scene.getAdView();
                if (adView == null) return;
                // removeAllViews and reAdd add and update
                wrap.removeAllViews();
                attachView(helper, wrap, adView);
                scene.setState(UpdateState.UPDATE);
                LogUtil.log(enableLog, TAG, "container.addView() UPDATED -- UPDATE");
            } else if (UpdateState.UPDATE_FAIL == scene.getState()) {
                // 更新失败时重新标记为 UPDATE
                scene.setState(UpdateState.UPDATE);
                LogUtil.log(enableLog, TAG, "container.addView() UPDATE_FAIL -- UPDATE");
            }
        }
    }


    /**
     * Detaches the view from any earlier parent, since a view can have only one; any exception is
     * printed and not rethrown, so callers still set UPDATE afterwards.
     */
    public final void attachView(BaseViewHolder helper, ViewGroup wrap, View adView) {
        try {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            wrap.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for log text.
     */
    public final String typeName(int itemViewType) {
        switch (itemViewType) {
            case 1:
                return "IMG";
            case 3:
                return "AD_DOUBLE";
        }
        return "NULL";
    }
}
