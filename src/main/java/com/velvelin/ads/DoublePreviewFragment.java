/*
 * Previews a wallpaper made of two images and lets the user unlock it, set it as the home and lock
 * screen wallpapers, swap which image goes where, or save both images to the gallery. onCreate
 * wires the click listeners and calls bindWallpaper, which loads the images from their URLs; after
 * that, numeric events arriving in onMessage drive the page, for example event 0 loads the
 * downloaded files, event 2 reveals the d4 button and event 7 runs the unlock steps. Set, switch
 * and download each go through showProgressState, which disables the buttons and starts a StepView
 * whose completion calls showResult with the same WallpaperAction. Every loader reads the
 * wallpaper's swapped flag to decide which file or URL goes into which slot. hintAnim repeats
 * because onAnimationEnd starts it again.
 */
package com.velvelin.ads;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velvelin.w3d.view.NumberProgressBar;
import com.velvelin.w3d.view.PacmanLayout;
import com.velvelin.w3d.view.StepView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class DoublePreviewFragment extends BasePage<DoublePreviewPresenter> implements
        View.OnClickListener,
        Animator.AnimatorListener {

    /**
     * Built on first use by animateHintPulse and reused after that; onResume starts it and onPause
     * ends it.
     */
    public AnimatorSet hintAnim;
    public NumberProgressBar progressBar;
    public MaterialButton applyButton;
    /**
     * Assigned in onCreate only after the wallpaper null check; onUnlockClick and events 4 and 6
     * dereference it.
     */
    public UnlockController unlockController;

    /**
     * Chooses the texts set by showProgressState and the follow-up work done by showResult.
     */
    public enum WallpaperAction {
        SET_WALLPAPER,
        SWITCH_WALLPAPER,
        DOWNLOAD_WALLPAPER,
    }

    public DoublePreviewFragment(@NonNull Context context) {
        super(context);
    }

    /**
     * Measures the free space between the bottom of qe and the top of d4, subtracts a 50dp margin
     * and divides by a 400dp base height. For example, if dp2px(50f) is 150 and dp2px(400f) is
     * 1200, a 1000px gap gives (1000 - 150) / 1200 ≈ 0.71.
     */
    private float getRatio() {
        int hintBottom = findViewById(R.id.qe).getBottom();
        int operationBarTop = findViewById(R.id.d4).getTop();
        float scale = (operationBarTop - hintBottom - DisplayUtil.dp2px(50f)) * 1.0f / DisplayUtil.dp2px(400f);
        // Clamped at 1, so a small gap never shrinks the preview below its own size.
        return scale < 1 ? 1 : scale;
    }

    @Override
    public void onViewCreated(View view) {
        // Cached in fields because bindWallpaper, onMessage and the click handlers all use them.
        progressBar = view.findViewById(R.id.mi);
        applyButton = view.findViewById(R.id.d7);
        applyButton.setText(getString(R.string.b5));
        ((TextView) findViewById(R.id.p0)).setText(getString(R.string.ny));
        ((MaterialButton) findViewById(R.id.d6)).setText(getString(R.string.nx));
        // The limited remote config selects a different hint string, and that string is rendered
        // as HTML.
        String text = app.getRemoteConfig().isLimited() ?
                getString(R.string.o4) : getString(R.string.o3);
        ((TextView) findViewById(R.id.qp)).setText(Html.fromHtml(text));
    }

    /**
     * Runs only for "sub" wallpapers. It sets the lock state of the item found by id in the frame
     * cache, not of the argument itself. A wallpaper with no record in the trial list keeps its
     * current lock state.
     */
    public final void updateSubscriptionState(WallpaperItem item) {
        if ("sub".equals(item.getType())) {
            ArrayList<String> list = app.getTrialStore().loadUnlockList();
            // A null or empty list means there is nothing to check.
            if (list == null || list.size() == 0) {
                return;
            }
            // each record is "<wallpaper id>#<expiry time>"
            for (String str : list) {
                String[] info = str.split("#");
                if (item.getId() == Long.parseLong(info[0])) {
                    // Locked only once the server time is strictly past the stored expiry. For the
                    // record "42#1000", time 1500 locks item 42, while 900 or exactly 1000 leaves
                    // it unlocked.
                    if (ServerClock.getInstance().currentTimeMillis() > Long.parseLong(info[1])) {
                        WallpaperItem wallpaper = app.getWallpaperModule().getFrameCacheStrategy().findById(item.getId());
                        wallpaper.setLocked(true);
                    } else {
                        WallpaperItem wallpaper = app.getWallpaperModule().getFrameCacheStrategy().findById(item.getId());
                        wallpaper.setLocked(false);
                    }
                }
            }
        }
    }

    public final void animateScaleUp(View view) {
        // Posted so getRatio reads positions after layout; before layout getTop and getBottom can
        // still be zero.
        view.post(() -> {
            // getRatio runs inside the post so that getTop and getBottom hold laid-out positions.
            float scale = getRatio();
            AnimatorSet animation = new AnimatorSet();
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale);
            yAnimator.setDuration(500L);
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale);
            xAnimator.setDuration(500L);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            // X and Y run together with the same target, so the preview keeps its aspect ratio.
            animation.play(yAnimator).with(xAnimator);
            // This page listens to the scale-up as well, so its end also reaches onAnimationEnd
            // and starts hintAnim again.
            animation.addListener(this);
            animation.start();
        });
    }


    public final void animateHintPulse(View view) {
        // A pivot of 0 makes the Y collapse shrink toward the view's top edge.
        view.setPivotY(0);

        hintAnim = new AnimatorSet();

        // The five keyframes are evenly spaced in animation fraction. The view holds full height
        // for the first half, collapses to zero by three quarters, then springs back.
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1f, 1f, 0f, 1f);
        yAnimator.setDuration(2400L);
        // Fades out over the same span in which the height collapses, then stays transparent, so
        // the height springs back unseen.
        ObjectAnimator alphaAnimatorOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f, 1f, 0f, 0f);
        alphaAnimatorOut.setDuration(2400L);
        // Stays transparent for half its run, then fades back in.
        ObjectAnimator alphaAnimatorIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 0f, 1f);
        alphaAnimatorIn.setDuration(2400L);

        hintAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The fade-in starts only after the first pair finishes, so one cycle lasts 4800ms before
        // onAnimationEnd starts it again.
        hintAnim.play(yAnimator).with(alphaAnimatorOut).before(alphaAnimatorIn);
        hintAnim.addListener(this);
        hintAnim.start();
    }

    @Override
    public void onPause() {
        // Mirrors onCreate, which skips all setup when there is no wallpaper.
        if (presenter.getWallpaper() == null) return;

        if (hintAnim != null) {
            hintAnim.end();
        }
        ((ShimmerLayout) findViewById(R.id.r0)).stopShimmerAnimation();
    }

    @Override
    public void onResume() {
        if (presenter.getWallpaper() == null) return;

        // The first resume builds the pulse; later resumes start the existing set.
        if (hintAnim == null) {
            animateHintPulse(findViewById(R.id.gi));
        } else {
            hintAnim.start();
        }

        View shimmer = findViewById(R.id.r0);
        // The shimmer is restarted only when it is visible.
        if (shimmer.getVisibility() == View.VISIBLE) {
            ((ShimmerLayout) shimmer).startShimmerAnimation();
        }
    }

    /**
     * The branch is needed because setting home and lock wallpapers separately uses the
     * WallpaperManager flags API added in API 24. Below that level, the images are saved to the
     * gallery instead, and no applied history is recorded.
     */
    @Override
    public void onApplyClick() {
        super.onApplyClick();
        if (Build.VERSION.SDK_INT >= 24) {
            showProgressState(WallpaperAction.SET_WALLPAPER);
            app.getWallpaperModule().getHistory().addApplied(presenter.getWallpaper().getId());
            setLockAndHomeWallPaper(presenter.getPreviewFiles());
        } else {
            downloadWallpapers(presenter.getPreviewFiles());
        }
        Analytics.getInstance().putBoolean("apply_wallpaper", true);
    }

    @Override
    public void onDownloadClick() {
        super.onDownloadClick();
        WallpaperItem item = presenter.getWallpaper();
        // Requires downloaded previews and a wallpaper that is either purchased or unlocked.
        if (presenter.isPreviewReady() && (item.isPurchased() || !item.isLocked())) {
            showApplyDialog();
        } else {
            ToastUtil.showShort(getString(R.string.au));
        }
    }

    /**
     * Reached from the dialog's positive button; the download quota is checked only at this point.
     */
    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        if (app.getDownloadQuota().hasRemaining()) {
            downloadWallpapers(presenter.getPreviewFiles());
        } else {
            ToastUtil.showShort(getString(R.string.av));
        }
    }

    /**
     * Called for both hintAnim and the scale-up animation. In either case the pulse starts again,
     * which makes it loop for as long as it exists.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (hintAnim != null) {
            hintAnim.start();
        }
    }

    @Override
    public void onClick(View v) {
        // d7, the view held in applyButton, starts unlocking, while d4 applies the wallpaper.
        switch (v.getId()) {
            case R.id.d7:
                onUnlockClick();
                break;
            case R.id.d4:
                onApplyClick();
                break;
            case R.id.d6:
                onSubscribeClick();
                break;
            case R.id.gw:
                onSwitchClick();
                break;
            case R.id.gt:
                onDownloadClick();
                break;
            case R.id.nt:
                // onMessage's case 10 hides the h6 overlay and nt and resets the step view.
                postEvent(10);
                break;
        }
    }

    @Override
    public void onSubscribeClick() {
        super.onSubscribeClick();
        getHostActivity().launch(SubscriptionActivity.class);
    }

    /**
     * Only plays the progress steps; the images actually swap in showResult once the StepView
     * finishes.
     */
    @Override
    public void onSwitchClick() {
        super.onSwitchClick();
        if (presenter.isPreviewReady()) {
            showProgressState(WallpaperAction.SWITCH_WALLPAPER);
        } else {
            ToastUtil.showShort(getString(R.string.b0));
        }
    }

    /**
     * The button stays disabled until the ad is shown or the attempt ends. When the controller is
     * not ready, a new load starts only if none is already running, and it is set to show itself
     * once loaded. The Pacman animation's completion callback re-enables the button and shows the
     * ho toast. Events 6 and 4 stop the Pacman early: event 6 shows the controller, and event 4
     * shows the same toast.
     */
    @Override
    public void onUnlockClick() {
        super.onUnlockClick();
        this.applyButton.setEnabled(false);
        if (unlockController.isReady()) {
            unlockController.show();
        } else {
            if (!unlockController.isLoading()) {
                unlockController.load(false);
                unlockController.setShowWhenLoaded(true);
            }
            ((PacmanLayout) findViewById(R.id.lv)).start(() -> {
                this.applyButton.setEnabled(true);
                ToastUtil.showShort(getString(R.string.ho));
            });
        }
    }

    /**
     * files[0] becomes the home (system) wallpaper and files[1] the lock wallpaper, reversed when
     * swapped; the array needs two entries. The two Glide loads are independent, so either screen
     * can be set first. A failure while setting is only logged.
     */
    public void setLockAndHomeWallPaper(File[] files) {
        boolean switched = presenter.getWallpaper().isSwapped();

        Glide.with(app)
                .asBitmap()
                .load(!switched ? files[0] : files[1])
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(DoublePreviewFragment.this.getHostActivity());
                            // A null crop hint uses the whole bitmap, and true allows the
                            // wallpaper to be backed up.
                            wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_SYSTEM);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

        Glide.with(app)
                .asBitmap()
                .load(!switched ? files[1] : files[0])
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            WallpaperManager wallpaperManager = WallpaperManager.getInstance(DoublePreviewFragment.this.getHostActivity());
                            wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Premium users download straight away, with no dialog. Others see their remaining downloads
     * and choose to download, subscribe or take the neutral action.
     */
    public final void showApplyDialog() {
        if (app.isPremium()) {
            downloadWallpapers(presenter.getPreviewFiles());
        } else {
            new MaterialAlertDialogBuilder(getContext(), R.style.kf)
                    .setTitle(getString(R.string.ax))
                    .setMessage(getString(R.string.ar, app.getDownloadQuota().getRemainingDownloads()))
                    .setPositiveButton(getString(R.string.as), (dialog, which) -> onPositiveClick())
                    .setNegativeButton(getString(R.string.at), (dialog, which) -> onSubscribeClick())
                    .setNeutralButton(getString(R.string.aq), (dialog, which) -> onNeutralClick())
                    .setIcon(R.drawable.by)
                    .show();
        }
    }


    /**
     * First refreshes the lock state, then shows the badge for the wallpaper's type. Premium users
     * and unlocked items are treated as "free", and neither "free" nor "gift" shows a badge. Any
     * other type string falls through without a badge. Loading then starts with the progress bar
     * shown.
     */
    public final void bindWallpaper() {
        WallpaperItem item = presenter.getWallpaper();
        updateSubscriptionState(item);

        String type = item.getType();
        type = app.isPremium() || !item.isLocked() ? "free" : type;
        switch (type) {
            case "free":
            case "gift":
                break;
            case "pro":
                findViewById(R.id.h5).setVisibility(View.VISIBLE);
                break;
            case "sub":
                findViewById(R.id.h7).setVisibility(View.VISIBLE);
                break;
        }

        progressBar.setVisibility(View.VISIBLE);
        loadImages(item);
    }

    public void markSeen() {
        // Skipped when tabIndex is negative. Because the pending updates are a set, marking the
        // same position twice has no extra effect.
        if (presenter.tabIndex >= 0) {
            ((HashSet) app.getWallpaperModule().getUpdateTracker().getPendingUpdates().get(presenter.tabIndex)).add(presenter.position);
        }
    }


    public final void enableApplyIfFree() {
        // Re-enables applyButton (the unlock trigger) only while the wallpaper is still locked;
        // this is reached through event 5.
        if (presenter.getWallpaper().isLocked()) applyButton.setEnabled(true);
    }

    public final void onWallpaperUnlocked() {
        WallpaperItem item = presenter.getWallpaper();
        // addUnlocked takes the id narrowed to int.
        app.getWallpaperModule().getHistory().addUnlocked((int) item.getId());
        WallpaperItem wallpaper = app.getWallpaperModule().getFrameCacheStrategy().findById(item.getId());
        wallpaper.setLocked(false);

        // If the previews are not ready yet, d4 keeps its current state; onMessage's event 2 can
        // reveal it later.
        if (presenter.isPreviewReady()) {
            findViewById(R.id.d4).setVisibility(View.VISIBLE);
            setPrimaryButtonBusy(false);
        }

        findViewById(R.id.gr).setVisibility(View.VISIBLE);
        findViewById(R.id.h5).setVisibility(View.GONE);
        ((ShimmerLayout) findViewById(R.id.r0)).stopShimmerAnimation();

        markSeen();
    }

    /**
     * Reached through event 11; fills h2 with the view that the tracker store provides for the
     * preview top scene.
     */
    public final void setupTopUi() {
        ViewUtils.setContent((ViewGroup) findViewById(R.id.h2), app.getTrackerStore().getAdView(SceneType.PREVIEW_UI_TOP));
    }


    @Override
    public void onBackClick(View button) {
        super.onBackClick(button);
        // When the page was opened from a notification, going back also navigates home.
        if (presenter != null && presenter.isFromNotification()) {
            presenter.goHome();
        }
    }

    /**
     * Runs when the StepView started by showProgressState completes. It hides mj, shows nt and
     * plays the "ok" Lottie animation, then does the work for the given action. Returns at once if
     * presenter is null.
     */
    public final void showResult(WallpaperAction wallpaperAction) {
        if (presenter == null) return;

        findViewById(R.id.mj).setVisibility(View.INVISIBLE);
        findViewById(R.id.nt).setVisibility(View.VISIBLE);

        LottieAnimationView animationView = findViewById(R.id.gx);
        animationView.setVisibility(View.VISIBLE);
        animationView.setAnimation("ok/data.json");
        animationView.setImageAssetsFolder("ok/images/");
        final SimpleColorFilter colorFilter = new SimpleColorFilter(getResources().getColor(R.color.ao));
        // The "**" key path matches every layer, so the whole animation is tinted with the ao
        // color.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(colorFilter));
        animationView.playAnimation();

        if (wallpaperAction == WallpaperAction.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.o1));
            findViewById(R.id.d4).setVisibility(View.VISIBLE);
            // After a set, d4 stays disabled and shows the f8 text.
            setPrimaryButtonBusy(true);
        } else if (wallpaperAction == WallpaperAction.SWITCH_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.b3));
            findViewById(R.id.d4).setEnabled(true);
            // The flip happens only here, after the steps finish. Both loaders read this flag, so
            // reloading the previews puts them in their new slots.
            presenter.getWallpaper().setSwapped(!presenter.getWallpaper().isSwapped());
            File[] files = presenter.getPreviewFiles();
            loadPreviewImages(files);
            markSeen();
        } else if (wallpaperAction == WallpaperAction.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.aw));
            findViewById(R.id.d4).setEnabled(true);
            ToastUtil.showLong(getString(R.string.mh));
        }
        // Undoes the disabling done by showProgressState; d4 is handled in each branch above.
        applyButton.setEnabled(true);
        findViewById(R.id.d6).setEnabled(true);
        findViewById(R.id.gw).setEnabled(true);
        findViewById(R.id.gt).setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar is set up before the null check, so the page still gets its header when
        // there is no wallpaper.
        SystemBarHelper.setColors(getHostActivity(), resolveColor(R.color.gg), resolveColor(R.color.gg));
        initToolbar();

        if (presenter.getWallpaper() == null) return;

        findViewById(R.id.d4).setOnClickListener(this);
        findViewById(R.id.d6).setOnClickListener(this);
        findViewById(R.id.nt).setOnClickListener(this);
        // In limited mode the switch and download buttons are hidden and get no listeners.
        if (app.getRemoteConfig().isLimited()) {
            findViewById(R.id.gw).setVisibility(View.GONE);
            findViewById(R.id.gt).setVisibility(View.GONE);
        } else {
            findViewById(R.id.gw).setOnClickListener(this);
            findViewById(R.id.gt).setOnClickListener(this);
        }
        applyButton.setOnClickListener(this);
        bindWallpaper();
        unlockController = (UnlockController) app.getTrackerStore().getController(SceneType.UNLOCK_WALLPAPER);
        // Off by default; onUnlockClick turns it on only when the user taps before the ad is
        // ready.
        unlockController.setShowWhenLoaded(false);
    }

    /**
     * Busy disables d4 and shows the f8 text; not busy enables it and shows the ap text.
     */
    public final void setPrimaryButtonBusy(boolean busy) {
        TextView button = findViewById(R.id.d4);
        button.setEnabled(!busy);
        button.setText(getString(busy ? R.string.f8 : R.string.ap));
    }

    public final void loadPreviewImages(File[] images) {
        // Skipped while the host is finishing, so no loads start for a closing page. The images
        // array needs at least two entries.
        if (getHostActivity().isFinishing()) return;
        boolean switched = presenter.getWallpaper().isSwapped();
        Glide.with(getHostActivity())
                .load(!switched ? images[0] : images[1])
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(10f)))
                .into(((ImageView) findViewById(R.id.gd)));
        Glide.with(getHostActivity())
                .load(!switched ? images[1] : images[0])
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(10f)))
                .into(((ImageView) findViewById(R.id.gh)));
    }

    /**
     * Codes 3 and 8, and any other code not listed, are ignored.
     */
    @Override
    public void onMessage(int event, @Nullable Object ext) {
        switch (event) {
            case 0:
                // Event 0 switches from the URL images to the downloaded files and scales up the
                // gm container.
                progressBar.setVisibility(View.GONE);
                animateScaleUp(findViewById(R.id.gm));
                loadPreviewImages(presenter.getPreviewFiles());
                break;
            case 1:
                // Event 1 only stores ext as the progress bar's tag.
                progressBar.setTag(ext);
                break;
            case 2:
                WallpaperItem item = presenter.getWallpaper();
                // Unlike bindWallpaper, only premium maps to "free" here. A "free" item therefore
                // reveals d4 whatever its lock state, while "pro", "sub" and "gift" items reveal
                // it only when unlocked.
                String type = app.isPremium() ? "free" : item.getType();
                if ("pro".equals(type)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.d4).setVisibility(View.VISIBLE);
                        findViewById(R.id.h5).setVisibility(View.GONE);
                        setPrimaryButtonBusy(false);
                    }
                } else if ("sub".equals(type)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.d4).setVisibility(View.VISIBLE);
                        setPrimaryButtonBusy(false);
                    }
                } else if ("free".equals(type)) {
                    findViewById(R.id.d4).setVisibility(View.VISIBLE);
                    findViewById(R.id.h5).setVisibility(View.GONE);
                    findViewById(R.id.h7).setVisibility(View.GONE);
                    setPrimaryButtonBusy(false);
                } else if ("gift".equals(type)) {
                    if (!item.isLocked()) {
                        findViewById(R.id.d4).setVisibility(View.VISIBLE);
                        setPrimaryButtonBusy(false);
                    }
                }
                break;
            case 4:
                ((PacmanLayout) findViewById(R.id.lv)).stop();
                this.applyButton.setEnabled(true);
                this.unlockController.setShowWhenLoaded(false);
                ToastUtil.showShort(getString(R.string.ho));
                break;
            case 5:
                enableApplyIfFree();
                break;
            case 6:
                ((PacmanLayout) findViewById(R.id.lv)).stop();
                this.applyButton.setEnabled(true);
                this.unlockController.setShowWhenLoaded(false);
                this.unlockController.show();
                break;
            case 7:
                onWallpaperUnlocked();
                break;
            case 9:
                // Event 9 fills h1, which showProgressState makes visible for non-premium users
                // after requesting this scene.
                View adView = app.getTrackerStore().getAdView(SceneType.SETTING_WALLPAPER);
                ViewUtils.setContent(((ViewGroup) findViewById(R.id.h1)), adView);
                break;
            case 10:
                findViewById(R.id.h6).setVisibility(View.INVISIBLE);
                findViewById(R.id.nt).setVisibility(View.INVISIBLE);
                StepView stepView = findViewById(R.id.op);
                stepView.setCurrentStep(0);
                break;
            case 11:
                setupTopUi();
                break;
        }
    }

    /**
     * Disables the five action buttons, requests the view for the setting-wallpaper scene and
     * shows the h6 overlay with mj. The title, or and os texts depend on the action, and set and
     * download share the or and os texts. The StepView's completion callback passes the same
     * action to showResult.
     */
    public final void showProgressState(final WallpaperAction action) {
        applyButton.setEnabled(false);
        findViewById(R.id.d4).setEnabled(false);
        findViewById(R.id.d6).setEnabled(false);
        findViewById(R.id.gw).setEnabled(false);
        findViewById(R.id.gt).setEnabled(false);
        app.getTrackerStore().load(SceneType.SETTING_WALLPAPER);

        findViewById(R.id.h1).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);
        findViewById(R.id.h6).setVisibility(View.VISIBLE);
        findViewById(R.id.mj).setVisibility(View.VISIBLE);
        findViewById(R.id.nt).setVisibility(View.INVISIBLE);
        findViewById(R.id.gx).setVisibility(View.INVISIBLE);
        if (action == WallpaperAction.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.o2));
            ((TextView) findViewById(R.id.or)).setText(getString(R.string.hh));
            ((TextView) findViewById(R.id.os)).setText(getString(R.string.hp));
        } else if (action == WallpaperAction.SWITCH_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.b4));
            ((TextView) findViewById(R.id.or)).setText(getString(R.string.b1));
            ((TextView) findViewById(R.id.os)).setText(getString(R.string.b2));
        } else if (action == WallpaperAction.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.ax));
            ((TextView) findViewById(R.id.or)).setText(getString(R.string.hh));
            ((TextView) findViewById(R.id.os)).setText(getString(R.string.hp));
        }
        StepView stepView = findViewById(R.id.op);
        stepView.start(() -> showResult(action));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ab;
    }

    public final void downloadWallpapers(File[] previewFiles) {
        // Both storage permissions are requested together; a denial only shows the mg toast.
        PermissionRequest permissionObservable = PermissionHelper
                .with(getHostActivity())
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionObservable.rationale(new PermissionRationale());
        permissionObservable
                .onGranted(permissions -> {
                    showProgressState(WallpaperAction.DOWNLOAD_WALLPAPER);
                    saveImagesToGallery(previewFiles[0], previewFiles[1]);
                    // Counted as one download covering both images, whether or not saving
                    // succeeds, because saveImagesToGallery handles its own exceptions.
                    app.getDownloadQuota().addDoubleDownload();
                });
        permissionObservable.onDenied(permission ->
                ToastUtil.showLong(getString(R.string.mg)
        ));
        permissionObservable.start();
    }

    /**
     * Each file is inserted into MediaStore under its file name with no description, then a media
     * scan broadcast is sent for each path. An exception stops the remaining steps and is only
     * logged, so if the first insert fails, the second image is not saved.
     */
    public final void saveImagesToGallery(File img1, File img2) {
        try {
            MediaStore.Images.Media.insertImage(getHostActivity().getContentResolver(), img1.getPath(), img1.getName(), null);
            MediaStore.Images.Media.insertImage(getHostActivity().getContentResolver(), img2.getPath(), img2.getName(), null);
            getHostActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(img1)));
            getHostActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(img2)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remote URLs before the files are downloaded. mn gets the second URL (the first
     * when swapped) as a background, the same image that gh shows.
     */
    public final void loadImages(WallpaperItem item) {
        if (getHostActivity().isFinishing()) return;
        boolean swap = presenter.getWallpaper().isSwapped();
        Glide.with(getHostActivity())
                .load(!swap ? item.getSecondImageUrl() : item.getImageUrl())
                .transform(new BackgroundTransformation(resolveColor(R.color.cj)))
                .into(((ImageView) findViewById(R.id.mn)));
        Glide.with(getHostActivity())
                .load(!swap ? item.getImageUrl() : item.getSecondImageUrl())
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(10f)))
                .into(((ImageView) findViewById(R.id.gd)));
        Glide.with(getHostActivity())
                .load(!swap ? item.getSecondImageUrl() : item.getImageUrl())
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(10f)))
                .into(((ImageView) findViewById(R.id.gh)));
    }

    /**
     * The start, cancel and repeat callbacks are empty; only onAnimationEnd matters here.
     */
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
