/*
 * Shows one wallpaper's preview page. It loads the thumbnail and then the preview image, shows
 * tags and action buttons according to lock and premium state, and lets the user unlock through an
 * ad, set the image as system or lock-screen wallpaper, or save it to the gallery. The
 * SimplePreviewPresenter supplies the wallpaper and preview files, and numbered events arriving in
 * onMessage drive later updates. onCreate wires the listeners, the apply menu and the unlock
 * controller, so it must run before clicks or those events. Setting and saving both go through
 * setLoadingState, whose step animation ends in showResultState.
 */
package com.velvelin.ads;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.ListPopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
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

public class WallpaperDetailView extends BasePage<SimplePreviewPresenter> implements View.OnClickListener {
    public NumberProgressBar progressBar;
    public MaterialButton applyButton;
    /**
     * Assigned in onCreate only when a wallpaper exists; onUnlockClick and events 4 and 6 rely on
     * it.
     */
    public UnlockController unlockController;
    /**
     * Null until onCreate builds it, and showMenu does nothing while it is null.
     */
    public ListPopupWindow menuPopup;

    public WallpaperDetailView(Context context) {
        super(context);
    }

    /**
     * Binds the progress bar and apply button and fills the fixed texts. The description depends
     * on the remote config's isLimited flag and is parsed as HTML.
     */
    @Override
    public void onViewCreated(View view) {
        progressBar = (NumberProgressBar) view.findViewById(R.id.mi);
        applyButton = (MaterialButton) view.findViewById(R.id.d7);
        applyButton.setText(getString(R.string.b5));

        TextView hintPro = findViewById(R.id.p0);
        hintPro.setText(getString(R.string.ny));

        MaterialButton btnSubscribe = findViewById(R.id.d6);
        btnSubscribe.setText(getString(R.string.nx));

        String descText;
        if (app.getRemoteConfig().isLimited()) {
            descText = getString(R.string.o4);
        } else {
            descText = getString(R.string.o3);
        }

        TextView descView = findViewById(R.id.qp);
        descView.setText(Html.fromHtml(descText));
    }

    /**
     * Acts only on "sub" wallpapers. It looks up this wallpaper's record in the trial store's
     * unlock list and sets the lock on the entry the frame cache strategy returns for this id, by
     * comparing the server clock with the record's expiry. For example, record "42#1000" at server
     * time 1500 locks item 42, while at time 900 it stays unlocked. Records for other ids are
     * skipped before their expiry is parsed.
     */
    public final void refreshSubscriptionItem(WallpaperItem wallpaper) {
        if (!"sub".equals(wallpaper.getType())) return;

        // Each record has the form "id#expiryTime".
        ArrayList<String> subscribed = app.getTrialStore().loadUnlockList();

        if (subscribed == null || subscribed.size() == 0) {
            return;
        }

        for (String item : subscribed) {
            String[] pair = item.split("#");
            long itemId = Long.parseLong(pair[0]);

            if (wallpaper.getId() != itemId) continue;

            long endTime = Long.parseLong(pair[1]);

            // Only a time strictly past the expiry locks the item; a time equal to the expiry
            // still counts as valid. If several records match, the last one wins.
            if (ServerClock.getInstance().currentTimeMillis() > endTime) {
                ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId())).setLocked(true);
            } else {
                ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId())).setLocked(false);
            }
        }
    }

    /**
     * Builds a popup anchored to the given view with three choices. Positions 0, 1 and 2 map to 1,
     * 2 and 3, which applyWallpaper passes as WallpaperManager's which flag: FLAG_SYSTEM,
     * FLAG_LOCK, and both combined.
     */
    public final ListPopupWindow createMenu(View anchorView) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(getContext(), null, R.attr.lg);
        ListAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.dy,
                new String[] {getString(R.string.hh), getString(R.string.hp), getString(R.string.hg)});
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            int i;
            switch (position) {
                case 0:
                    i = 1;
                    break;
                case 1:
                    i = 2;
                    break;
                case 2:
                    i = 3;
                    break;
                // Any other position falls back to 1, the system wallpaper.
                default:
                    i = 1;
            }
            applyWallpaper(i);
            listPopupWindow.dismiss();
        });

        return listPopupWindow;
    }

    /**
     * The setBitmap overload that takes a which flag needs API 24, so older versions save the
     * image through the permission flow instead. The analytics flag is set in both branches.
     */
    public final void applyWallpaper(int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLoadingState(WallpaperAction.SET_WALLPAPER);
            // The id enters the applied history before the bitmap is decoded, so it is recorded
            // even if setting the wallpaper later fails.
            app.getWallpaperModule().getHistory().addApplied(presenter.getWallpaper().getId());
            setBitmapWallpaper(presenter.getPreviewFiles(), which);
        } else {
            requestStoragePermissionAndSave(presenter.getPreviewFiles());
        }
        Analytics.getInstance().putBoolean("apply_wallpaper", true);
    }

    /**
     * Restarts the shimmer only if it is still visible. A page without a wallpaper skips this,
     * just as onCreate skips its setup.
     */
    @Override
    public void onResume() {
        if (presenter.getWallpaper() == null) return;
        View shimmerLayout = findViewById(R.id.r0);
        if (shimmerLayout.getVisibility() == View.VISIBLE) {
            ((ShimmerLayout) shimmerLayout).startShimmerAnimation();
        }
    }

    @Override
    public void onPause() {
        if (presenter.getWallpaper() == null) return;
        ShimmerLayout shimmerLayout = findViewById(R.id.r0);
        shimmerLayout.stopShimmerAnimation();
    }

    public void showMenu() {
        if (menuPopup != null) {
            menuPopup.show();
        }
    }

    /**
     * Offers the save dialog only when preview files are ready and the wallpaper is purchased or
     * unlocked; otherwise it shows a toast.
     */
    @Override
    public void onDownloadClick() {
        super.onDownloadClick();
        WallpaperItem wallpaper = presenter.getWallpaper();
        if (presenter.isPreviewReady() && (wallpaper.isPurchased() || !wallpaper.isLocked())) {
            showSetWallpaperDialog();
        } else {
            ToastUtil.showShort(getString(R.string.au));
        }
    }

    /**
     * Saving from the dialog's positive button requires remaining download quota.
     */
    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        if (app.getDownloadQuota().hasRemaining()) {
            requestStoragePermissionAndSave(presenter.getPreviewFiles());
        } else {
            ToastUtil.showShort(getString(R.string.av));
        }
    }

    /**
     * Routes clicks by view id. The nt view posts event code 10 instead of acting directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nt:
                postEvent(10);
                break;
            case R.id.d7:
                onUnlockClick();
                break;
            case R.id.gt:
                onDownloadClick();
                break;
            case R.id.d6:
                onSubscribeClick();
                break;
            case R.id.d4:
                showMenu();
                break;
        }
    }

    @Override
    public void onSubscribeClick() {
        super.onSubscribeClick();
        getHostActivity().launch(SubscriptionActivity.class);
    }

    /**
     * Disables the apply button to block repeated taps. A ready unlock ad is shown at once.
     * Otherwise a load starts unless one is already running, and the Pacman loader runs with a
     * callback that re-enables the button and shows a toast.
     */
    @Override
    public void onUnlockClick() {
        super.onUnlockClick();
        applyButton.setEnabled(false);
        if (unlockController.isReady()) {
            unlockController.show();
        } else {
            // Show-when-loaded is switched on only together with a fresh load, so a load already
            // running keeps its earlier setting.
            if (!unlockController.isLoading()) {
                unlockController.load(false);
                unlockController.setShowWhenLoaded(true);
            }

            PacmanLayout loadingView = findViewById(R.id.lv);
            loadingView.start(() -> {
                applyButton.setEnabled(true);
                ToastUtil.showShort(getString(R.string.ho));
            });
        }
    }

    /**
     * Premium users save directly. Others see a dialog with their remaining downloads: the
     * positive button saves against the quota, the negative one opens the subscription screen, and
     * the neutral one calls onNeutralClick.
     */
    public final void showSetWallpaperDialog() {
        if (app.isPremium()) {
            requestStoragePermissionAndSave(presenter.getPreviewFiles());
        } else {
            new MaterialAlertDialogBuilder(getContext(),
                    R.style.kf)
                    .setTitle(getString(R.string.ax))
                    .setMessage(getString(R.string.ar, app.getDownloadQuota().getRemainingDownloads()))
                    .setPositiveButton(getString(R.string.as),
                            (dialog, which) -> onPositiveClick())
                    .setNegativeButton(getString(R.string.at),
                            (dialog, which) -> onSubscribeClick())
                    .setNeutralButton(getString(R.string.aq),
                            (dialog, which) -> onNeutralClick())
                    .setIcon(R.drawable.by)
                    .show();
        }
    }

    /**
     * Runs the subscription expiry check before reading the lock state. Premium or unlocked items
     * are treated as "free" and get no tag, and only locked "pro" or "sub" items reveal their tag.
     * Tags are only made visible here, never hidden. Types outside the four cases change nothing.
     */
    public final void refreshTagViews() {
        WallpaperItem wallpaper = presenter.getWallpaper();
        refreshSubscriptionItem(wallpaper);

        String type = wallpaper.getType();
        if (app.isPremium() || !wallpaper.isLocked()) {
            type = "free";
        }

        switch (type) {
            case "free":
            case "gift":
                break;
            case "pro":
                View proTagView = findViewById(R.id.h5);
                proTagView.setVisibility(View.VISIBLE);
                break;
            case "sub":
                View subscriptionTagView = findViewById(R.id.h7);
                subscriptionTagView.setVisibility(View.VISIBLE);
                break;
        }

        progressBar.setVisibility(View.VISIBLE);
        loadThumbnail(wallpaper);
    }

    /**
     * Adds the presenter's position to the pending-update collection for its tab; a negative
     * tabIndex skips this.
     */
    public void registerSeenItem() {
        if (presenter.tabIndex >= 0) {
            app.getWallpaperModule().getUpdateTracker().getPendingUpdates().get(presenter.tabIndex).add(presenter.position);
        }
    }

    /**
     * Handles event 5 and re-enables the apply button only while the wallpaper is still locked.
     */
    public final void enableButtonIfReady() {
        if (presenter.getWallpaper().isLocked()) {
            applyButton.setEnabled(true);
        }
    }

    /**
     * Handles event 7. The id is narrowed to int for the unlocked history. The d4 action appears
     * only when preview files are ready; event 2 can reveal it later for unlocked items.
     */
    public final void onWallpaperUnlocked() {
        WallpaperItem wallpaper = presenter.getWallpaper();
        app.getWallpaperModule().getHistory().addUnlocked((int) wallpaper.getId());
        ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId())).setLocked(false);
        if (presenter.isPreviewReady()) {
            findViewById(R.id.d4).setVisibility(View.VISIBLE);
            setPrimaryButtonState(false);
        }
        View noAdView = findViewById(R.id.gr);
        noAdView.setVisibility(View.VISIBLE);

        View proTagView = findViewById(R.id.h5);
        proTagView.setVisibility(View.GONE);

        ShimmerLayout shimmerLayout = findViewById(R.id.r0);
        shimmerLayout.stopShimmerAnimation();

        registerSeenItem();
    }

    /**
     * Handles event 11 by placing the PREVIEW_UI_TOP ad view into the h2 container.
     */
    public final void showTopBanner() {
        ViewGroup containerView = (ViewGroup) findViewById(R.id.h2);
        ViewUtils.setContent(containerView, app.getTrackerStore().getAdView(SceneType.PREVIEW_UI_TOP));
    }

    /**
     * Reloads the presenter's data when it reports itself stale; a null presenter is tolerated.
     */
    @Override
    public void onViewAttached() {
        super.onViewAttached();
        if (presenter != null && presenter.isStale()) {
            presenter.loadData();
        }
    }

    /**
     * Completion callback of setLoadingState's step animation. It hides the progress layout, plays
     * the tinted "ok" Lottie animation and sets the title for the action. Setting a wallpaper
     * shows d4 through setPrimaryButtonState(true), which disables it; downloading only re-enables
     * d4. Whenever a presenter exists, the apply, d6 and gt buttons that setLoadingState disabled
     * are enabled again.
     */
    public final void showResultState(WallpaperAction action) {
        if (presenter == null) {
            return;
        }
        View loadingView = findViewById(R.id.mj);
        loadingView.setVisibility(View.INVISIBLE);
        findViewById(R.id.nt).setVisibility(View.VISIBLE);

        LottieAnimationView resultImage = findViewById(R.id.gx);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setAnimation("ok/data.json");
        resultImage.setImageAssetsFolder("ok/images/");
        SimpleColorFilter filterColor = new SimpleColorFilter(getResources().getColor(R.color.ao));
        // The "**" key path matches every layer, so the whole animation takes the ao colour.
        resultImage.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filterColor));
        resultImage.playAnimation();

        if (action == WallpaperAction.SET_WALLPAPER) {
            TextView titleView = findViewById(R.id.qt);
            titleView.setText(getString(R.string.o1));
            View actionButton = findViewById(R.id.d4);
            actionButton.setVisibility(View.VISIBLE);
            setPrimaryButtonState(true);
        } else if (action == WallpaperAction.DOWNLOAD_WALLPAPER) {
            TextView titleView = findViewById(R.id.qt);
            titleView.setText(getString(R.string.aw));
            View actionButton = findViewById(R.id.d4);
            actionButton.setEnabled(true);
            ToastUtil.showLong(getString(R.string.mh));
        }

        applyButton.setEnabled(true);
        View downloadButton = findViewById(R.id.d6);
        downloadButton.setEnabled(true);
        View shareButton = findViewById(R.id.gt);
        shareButton.setEnabled(true);
    }

    /**
     * System bars and the toolbar are set first. Without a wallpaper the method returns early,
     * leaving the click handlers, menu and unlock controller unset.
     */
    @Override
    public void onCreate(Bundle bundle) {
        SystemBarHelper.setColors(getHostActivity(), resolveColor(R.color.gg), resolveColor(R.color.gg));
        initToolbar();
        if (presenter.getWallpaper() == null) return;
        View optionButton = findViewById(R.id.d4);
        optionButton.setOnClickListener(this);
        menuPopup = createMenu(optionButton);
        View downloadButton = findViewById(R.id.d6);
        downloadButton.setOnClickListener(this);
        View resultLayout = findViewById(R.id.nt);
        resultLayout.setOnClickListener(this);
        View shareButton = findViewById(R.id.gt);
        shareButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        refreshTagViews();
        // The unlock controller starts with show-when-loaded off; onUnlockClick turns it on only
        // for loads it starts itself.
        unlockController = (UnlockController) app.getTrackerStore().getController(SceneType.UNLOCK_WALLPAPER);
        unlockController.setShowWhenLoaded(false);
    }

    /**
     * Passing true disables d4 and uses the f8 text; passing false enables it with the ay text.
     */
    public final void setPrimaryButtonState(boolean isSet) {
        TextView primaryButton = findViewById(R.id.d4);
        primaryButton.setEnabled(!isSet);
        primaryButton.setText(getString(isSet ? R.string.f8 : R.string.ay));
    }

    /**
     * The current thumbnail drawable serves as the placeholder, so the cross-fade runs from the
     * thumbnail to the first preview file. Nothing loads once the host activity is finishing.
     */
    public final void loadPreview(File[] files) {
        if (getHostActivity().isFinishing()) return;

        Drawable backgroundDrawable = ((ImageView) findViewById(R.id.mo)).getDrawable();

        Glide.with(getHostActivity())
                .load(files[0])
                .placeholder(backgroundDrawable)
                .transform(new ImageTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) findViewById(R.id.mo));
    }

    /**
     * Dispatches numbered events. Codes not listed here, such as 3 and 8, are ignored.
     */
    @Override
    public void onMessage(int eventCode, Object arg) {
        switch (eventCode) {
            case 0:
                // Hides the progress bar and replaces the thumbnail with the first preview file.
                progressBar.setVisibility(View.GONE);
                loadPreview(presenter.getPreviewFiles());
                break;
            case 1:
                // Only stores the argument as the progress bar's tag; setTag alone does not change
                // what the bar draws.
                progressBar.setTag(arg);
                break;
            case 2:
                WallpaperItem wallpaper = presenter.getWallpaper();
                // Premium forces the "free" branch, which shows d4 and hides both tags whatever
                // the lock state. "pro", "sub" and "gift" reveal d4 only once unlocked, and "pro"
                // also hides its tag.
                String type = app.isPremium() ? "free" : wallpaper.getType();
                if ("pro".equals(type)) {
                    if (!wallpaper.isLocked()) {
                        View downloadButton = findViewById(R.id.d4);
                        downloadButton.setVisibility(View.VISIBLE);
                        View nativeProView = findViewById(R.id.h5);
                        nativeProView.setVisibility(View.GONE);
                        setPrimaryButtonState(false);
                    }
                } else if ("sub".equals(type)) {
                    if (!wallpaper.isLocked()) {
                        View downloadButton = findViewById(R.id.d4);
                        downloadButton.setVisibility(View.VISIBLE);
                        setPrimaryButtonState(false);
                    }
                } else if ("free".equals(type)) {
                    View nativeDownloadView = findViewById(R.id.d4);
                    nativeDownloadView.setVisibility(View.VISIBLE);
                    View nativeProView = findViewById(R.id.h5);
                    nativeProView.setVisibility(View.GONE);
                    View nativeSubView = findViewById(R.id.h7);
                    nativeSubView.setVisibility(View.GONE);
                    setPrimaryButtonState(false);
                } else if ("gift".equals(type)) {
                    if (!wallpaper.isLocked()) {
                        View nativeDownloadView = findViewById(R.id.d4);
                        nativeDownloadView.setVisibility(View.VISIBLE);
                        setPrimaryButtonState(false);
                    }
                }
                break;
            // Stops the loader, restores the apply button, turns show-when-loaded off again and
            // shows a toast.
            case 4:
                PacmanLayout loadingView = findViewById(R.id.lv);
                loadingView.stop();
                applyButton.setEnabled(true);
                unlockController.setShowWhenLoaded(false);
                ToastUtil.showShort(getString(R.string.ho));
                break;
            case 5:
                enableButtonIfReady();
                break;
            case 6:
                // Reuses the loadingView local declared in case 4, because all cases of a switch
                // share one scope. Unlike case 4, this case shows the unlock controller instead of
                // a toast.
                loadingView = findViewById(R.id.lv);
                loadingView.stop();
                applyButton.setEnabled(true);
                unlockController.setShowWhenLoaded(false);
                unlockController.show();
                break;
            case 7:
                onWallpaperUnlocked();
                break;
            // Places the SETTING_WALLPAPER ad view, whose load setLoadingState requested, into the
            // h1 banner layout.
            case 9:
                SceneManager uIController = app.getTrackerStore();
                View settingAdView = uIController.getAdView(SceneType.SETTING_WALLPAPER);
                ViewGroup bannerLayout = findViewById(R.id.h1);
                ViewUtils.setContent(bannerLayout, settingAdView);
                break;
            // Hides the apply and result layouts and rewinds the step view to step 0.
            case 10:
                View applyLayout = findViewById(R.id.h6);
                applyLayout.setVisibility(View.INVISIBLE);
                View resultLayout = findViewById(R.id.nt);
                resultLayout.setVisibility(View.INVISIBLE);
                StepView stepView = findViewById(R.id.op);
                stepView.setCurrentStep(0);
                break;
            case 11:
                showTopBanner();
                break;
        }
    }

    /**
     * Disables all four action buttons until showResultState re-enables them. It asks the scene
     * manager to load the SETTING_WALLPAPER ad and shows its h1 area only to non-premium users. It
     * fills the step texts for the action, then starts the StepView with showResultState as the
     * completion callback.
     */
    public final void setLoadingState(WallpaperAction action) {
        applyButton.setEnabled(false);
        findViewById(R.id.d4).setEnabled(false);
        findViewById(R.id.d6).setEnabled(false);
        findViewById(R.id.gt).setEnabled(false);
        SceneManager uiController = app.getTrackerStore();
        uiController.load(SceneType.SETTING_WALLPAPER);
        findViewById(R.id.h1).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);
        findViewById(R.id.h6).setVisibility(View.VISIBLE);
        findViewById(R.id.mj).setVisibility(View.VISIBLE);
        findViewById(R.id.nt).setVisibility(View.INVISIBLE);
        findViewById(R.id.gx).setVisibility(View.INVISIBLE);
        if (action == WallpaperAction.SET_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.o2));
            ((TextView) findViewById(R.id.or)).setText(getString(R.string.mu));
            ((TextView) findViewById(R.id.os)).setText(getString(R.string.na));

        } else if (action == WallpaperAction.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(getString(R.string.ax));
            ((TextView) findViewById(R.id.or)).setText(getString(R.string.f9));
            ((TextView) findViewById(R.id.os)).setText(getString(R.string.f_));
        }
        StepView stepView = findViewById(R.id.op);
        stepView.start(() -> showResultState(action));
    }

    /**
     * Decodes the first preview file through Glide and passes it to WallpaperManager.setBitmap
     * with which as the target flag. A null crop hint means the whole image, and allowBackup is
     * true. IOExceptions are only printed.
     */
    public void setBitmapWallpaper(File[] files, int which) {
        Glide.with(app).asBitmap()
                .load(files[0])
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                        try {
                            WallpaperManager wm = WallpaperManager.getInstance(WallpaperDetailView.this.getHostActivity());
                            wm.setBitmap(resource, null, true, which);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests read and write external storage. On grant it starts the download steps, saves the
     * first file and counts it with addDoubleDownload; on denial it shows a toast.
     */
    public final void requestStoragePermissionAndSave(File[] files) {
        PermissionRequest l = PermissionHelper.with(getHostActivity()).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        l.rationale(new PermissionRationale());

        l.onGranted(permissions -> {
            setLoadingState(WallpaperAction.DOWNLOAD_WALLPAPER);
            saveImageToGallery(files[0]);
            app.getDownloadQuota().addDoubleDownload();
        });

        l.onDenied(permissions -> ToastUtil.showLong(getString(R.string.mg)));

        l.start();
    }

    /**
     * insertImage adds the file's image to MediaStore under the file name, and the scan broadcast
     * asks the media scanner to index the original path. Any exception, including a missing file,
     * is printed and swallowed.
     */
    public final void saveImageToGallery(File image) {
        try {
            String imagePath = image.getPath();
            MediaStore.Images.Media.insertImage(getHostActivity().getContentResolver(),
                    imagePath,
                    image.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(image));
            getHostActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the remote image URL into the same mo ImageView that loadPreview fills later, using a
     * fixed placeholder and the shared ImageTransform; skipped once the host activity is
     * finishing.
     */
    public final void loadThumbnail(WallpaperItem wallpaper) {
        if (getHostActivity().isFinishing()) return;
        Glide.with(getHostActivity())
                .load(wallpaper.getImageUrl())
                .placeholder(R.drawable.gt)
                .transform(new ImageTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) findViewById(R.id.mo));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ac;
    }

    /**
     * Selects the step texts in setLoadingState and the result branch in showResultState.
     */
    public enum WallpaperAction {
        SET_WALLPAPER,
        DOWNLOAD_WALLPAPER;

        WallpaperAction() {
        }
    }
}
