/*
 * Single-column wallpaper adapter with two row types. Type 1 shows a rounded thumbnail, a numbered
 * caption, a lock badge and an SVIP label, and type 2 hosts an ad view taken from the LIST_2
 * scene. buildItems adds three ad placeholders to the first page for non-premium users unless the
 * call is a refresh.
 */
package com.velvelin.w3d.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvelin.ads.AdPlaceholderItem;
import com.velvelin.ads.DisplayUtil;
import com.velvelin.ads.ItemSource;
import com.velvelin.ads.LogUtil;
import com.velvelin.ads.QueryCriteria;
import com.velvelin.ads.R;
import com.velvelin.ads.SceneType;
import com.velvelin.ads.Strings;
import com.velvelin.ads.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends BaseChannelAdapter {

    public static final String TAG = "CommonAdapter";
    public static boolean enableLog;

    public CommonAdapter(Fragment fragment, ItemSource<WallpaperItem> dataSource, QueryCriteria criteria) {
        super(fragment, dataSource, criteria);
        addItemType(1, R.layout.cu);
        addItemType(2, R.layout.cp);
    }

    @Override
    public List<WallpaperItem> buildItems(ArrayList<WallpaperItem> items,boolean isRefresh) {
        // Only page 0 gets placeholders, and only when not refreshing and the user is not premium.
        if (!isRefresh && isAppDisabled() && getCriteria().getPage() == 0) {
            // Each insert shifts later items, so the indexes are final positions: with 28 items
            // the ads land at 3, 15 and 27 with 11 images between each pair, and 27 items or fewer
            // get no ads.
            if (items.size() > 27) {
                items.add(3, new AdPlaceholderItem(2, SceneType.LIST_2.getName()));
                items.add(15, new AdPlaceholderItem(2, SceneType.LIST_2.getName()));
                items.add(27, new AdPlaceholderItem(2, SceneType.LIST_2.getName()));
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
            case 2:
                bindAdItem(vh, item);
                break;
            default:
                break;
        }
    }

    public final void bindImageItem(BaseViewHolder helper, WallpaperItem item) {
        // Center crop, then 10 dp rounded corners, with a placeholder until the image arrives and
        // then a cross-fade.
        Glide.with(fragment)
            .load(item.getImageUrl())
            .placeholder(R.drawable.gs)
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(10f))})
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(((ImageView) helper.getView(R.id.gf)));

        // The caption shows the item id minus 12345, so id 12400 shows 55.
        helper.setText(R.id.g2, Strings.getString(app, R.string.hl, new Object[]{item.getId() - 12345L}));
        helper.setText(R.id.g1, Strings.getString(app, R.string.hm));

        // Both branches set visibility and listeners because holders are recycled; the badge and
        // its click exist only for a premium, buyable item shown to a non-premium user.
        if (item.isPremium() && item.isBuyable() && !app.isPremium()) {
            helper.setVisible(R.id.g8, true);
            helper.addOnClickListener(R.id.g5, R.id.g8);
        } else {
            helper.setVisible(R.id.g8, false);
            helper.addOnClickListener(R.id.g5);
        }

        // SVIP 标记
        final TextView textVip = helper.getView(R.id.go);
        if (item.isSvip()) {
            textVip.setTypeface(ResourcesCompat.getFont(app, R.font.a));
            textVip.setText("SVIP");
        } else {
            // Cleared so a recycled holder does not keep an old SVIP label.
            textVip.setText("");
        }
    }

    public final void bindAdItem(BaseViewHolder helper, WallpaperItem item) {
        // The cast assumes every type 2 row holds an AdPlaceholderItem.
        String sceneType = ((AdPlaceholderItem) item).getSceneName();
        final ViewGroup container = helper.getView(R.id.h4);
        // A filled container is left as it is, so an ad shown once is not replaced on later binds.
        if (container.getChildCount() > 0) {
            return;
        }
        final View adView = SceneType.fromName(sceneType).getScene().getAdView();

        if (adView == null) return; // 如果广告未加载到广告数据,此处提前终止

        // A view can have only one parent, so any earlier container loses it; if the scene returns
        // a view already shown in another row, it moves here.
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.addView(adView);
    }

    /**
     * Used only for log text.
     */
    public final String typeName(int itemViewType) {
        switch (itemViewType) {
            case 1:
                return "IMG";
            case 2:
                return "AD_W3D";
        }
        return "NULL";
    }
}
