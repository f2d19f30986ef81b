/*
 * Shows one tab's wallpapers as a snapping vertical list, pulses a view inside whichever row ends
 * up centred, and opens a preview when a non-ad row is tapped. initView wires the RecyclerView,
 * PositionSnapHelper, DoubleAdapter and ChannelListPresenter together. Each snap then arrives in
 * selectPosition, which updates the ad counter first, then moves the pulse to the new row, and
 * only then records lastPosition. The pulse loops because this fragment listens to its own
 * AnimatorSet and restarts it in onAnimationEnd. onPause ends the pulse, and onResume restarts it
 * or, the first time, pulses row 0.
 */
package com.velvelin.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvelin.w3d.view.DoubleAdapter;

public class HomeListFragment extends BaseChannelFragment<AppInstance> implements BaseQuickAdapter.OnItemClickListener, PositionSelectListener, Animator.AnimatorListener {
    /**
     * Row last reported by the snap helper; it stays -1 until a row is pulsed, which lets onResume
     * pulse row 0 just once.
     */
    public int lastPosition = -1;

    /**
     * Animation on the currently pulsed row; null before the first pulse or after selectPosition
     * discards it.
     */
    public AnimatorSet pulseAnimator;

    /**
     * Signed count of snaps since the last ad row: each forward snap adds one and each backward
     * snap subtracts one.
     */
    public int adInterval = 0;

    public HomeListFragment(int index) {
        super(index);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.pf);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Snaps rows to the centre and reports each settled position to selectPosition through
        // setListener.
        PositionSnapHelper helper = new PositionSnapHelper(SnapGravity.CENTER, 1, 100F);
        helper.attachToRecyclerView(recyclerView);
        helper.setListener(this);

        FrameCacheStrategy frameCacheStrategy = app.getWallpaperModule().getFrameCacheStrategy();
        // The criteria come from the tab index, so each tab instance lists its own set.
        QueryCriteria queryCriteria = app.getWallpaperModule().getQueryFactory().forTab(getTabIndex());
        adapter = new DoubleAdapter(this, frameCacheStrategy, queryCriteria);
        adapter.setLoadMoreView(new ListLoadMoreView());
        adapter.setOnItemClickListener(this);

        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.mz);
        refreshLayout.setColorSchemeResources(R.color.ao);

        ChannelListPresenter.Builder builder = new ChannelListPresenter.Builder();
        builder.setRecyclerView(recyclerView);
        builder.setAdapter(adapter);
        builder.setStateView((ListStateView) view.findViewById(R.id.pe));
        builder.setRefreshLayout(refreshLayout);
        presenter = builder.build();

    }

    @Override
    public void refreshItem(int position) {
        if (adapter != null) {
            // 关闭动画
            recyclerView.setItemAnimator(null);
            adapter.notifyItemChanged(position);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.b_;
    }

    public final void updateAdInterval(int curPosition) {
        WallpaperItem wallpaperItem = null;
        // A failing lookup leaves wallpaperItem null, and that row is counted like an ordinary
        // one.
        try {
            wallpaperItem = adapter.getItem(curPosition);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (wallpaperItem instanceof AdPlaceholderItem) {
            adInterval = 0;
        } else {
            // Compares against the previous position, so this must run before selectPosition
            // overwrites lastPosition.
            if (curPosition > lastPosition) {
                adInterval += 1;
            } else {
                adInterval -= 1;
            }
        }

        LogUtil.log(debug, TAG, "mAdItemInterval : " + adInterval);
        // Only an exact distance of three triggers a load, e.g. snapping from 0 to 1, 2 and 3
        // gives counts 1, 2 and 3 and loads once, while a fourth forward snap gives 4 and does not
        // load.
        if (Math.abs(adInterval) == 3) {
            AdSceneController scene = (AdSceneController) SceneType.LIST_3.getScene();
            UpdateState updateState = scene.getState();
            // Switching to UPDATING before loading keeps a repeated count of three from starting a
            // second load until the state is UPDATE again.
            if (UpdateState.UPDATE == updateState) {
                scene.setState(UpdateState.UPDATING);
                app.getTrackerStore().load(SceneType.LIST_3);
                LogUtil.log(debug, TAG, "container.addView() UPDATE -- UPDATING");
            }
        }
    }

    public final void pulseItem(int position) {
        // Returns null when the row is not laid out, and then no pulse starts.
        RecyclerView.ViewHolder current = recyclerView.findViewHolderForAdapterPosition(position);
        if (current != null) {
            View view = current.itemView.findViewById(R.id.gi);
            startPulse(view);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restarting here makes the set loop; the loop stops once the fragment is not resumed or
        // pulseAnimator has been cleared.
        if ((pulseAnimator != null) && isResumed()) {
            pulseAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WallpaperItem item = this.adapter.getItem(position);
        // Ad placeholder rows do not open, and nothing opens while the fragment has no activity.
        if ((item != null) && (activity != null) && !(item instanceof AdPlaceholderItem)) {
            openPreview(item, getTabIndex(), position);
            app.logEvent("fun", "click", "home_item_" + "list_" + TabNames.nameOf(getTabIndex()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pulseAnimator != null) {
            pulseAnimator.end();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pulseAnimator != null) {
            // Resumes the existing pulse; only when there is none and no row was ever selected
            // does it pulse row 0.
            pulseAnimator.start();
        } else {
            if (lastPosition == -1) {
                pulseItem(0);
                lastPosition = 0;
            }
        }
    }

    public final void startPulse(View view) {
        if (view != null) {
            // With the pivot at the top edge, the vertical scale collapses toward the top of the
            // view.
            view.setPivotY(0);
            pulseAnimator = new AnimatorSet();
            // 纵向收起再展开
            float[] floatsY = {1f, 1f, 1f, 0f, 1f};
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, floatsY);
            animatorY.setDuration(2400);

            // alpha = 1 -> 0, 隐藏
            float[] floats = {1f, 1f, 1f, 0f, 0f};
            ObjectAnimator animatorHideProgress = ObjectAnimator.ofFloat(view, View.ALPHA, floats);
            animatorHideProgress.setDuration(2400);

            // alpha = 0 -> 1, 显示
            float[] alpha = {0f, 0f, 1f};
            ObjectAnimator animatorShowProgress = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
            animatorShowProgress.setDuration(2400);

            // The interpolator is set on the AnimatorSet, so it applies to all three child
            // animators.
            pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            AnimatorSet.Builder builder = pulseAnimator.play(animatorY);
            builder.with(animatorHideProgress);
            builder.before(animatorShowProgress);
            // Registers this fragment so that onAnimationEnd can restart the cycle.
            pulseAnimator.addListener(this);
            pulseAnimator.start();
        }
    }

    /**
     * Sends the wallpaper id, tab and row position to the preview screen and asks for a result
     * under request code 1001; the activity must be a BaseActivity.
     */
    public void openPreview(WallpaperItem item, int tabIndex, int position) {
        Intent intent = new Intent(activity, getPreviewScreen());
        intent.putExtra("EXTRA_KEY_WALLPAPER", item.getId());
        intent.putExtra("EXTRA_KEY_TAB_INDEX", tabIndex);
        intent.putExtra("EXTRA_KEY_POSITION", position);
        intent.putExtra("EXTRA_FROM", 0);
        ((BaseActivity) this.activity).launchForResult(intent, 1001);
    }

    /** The screen a row opens: the double preview. */
    public Class<?> getPreviewScreen() {
        return DoublePreActivity.class;
    }

    @Override
    public void selectPosition(int position) {
        updateAdInterval(position);

        // Listeners are removed before end(), because end() fires onAnimationEnd, which would
        // otherwise restart the old row's pulse.
        if (lastPosition >= 0) {
            if (pulseAnimator != null) {
                pulseAnimator.removeAllListeners();
                pulseAnimator.end();
                pulseAnimator = null;
            }
        }

        pulseItem(position);

        lastPosition = position;
    }

}
