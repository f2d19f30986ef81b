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

import com.airbnb.lottie.LottieAnimationView;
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

public class WallpaperDetailView extends BasePage<WallpaperPageState> implements View.OnClickListener {
    public NumberProgressBar progressBar;
    public MaterialButton applyButton;
    public UnlockController unlockController;
    public ListPopupWindow menuPopup;

    public WallpaperDetailView(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        progressBar = (NumberProgressBar) view.findViewById(R.id.mi);
        applyButton = (MaterialButton) view.findViewById(R.id.d7);
        applyButton.setText(formatString(R.string.b5));

        TextView hintPro = findViewById(R.id.p0);
        hintPro.setText(formatString(R.string.ny));

        MaterialButton btnSubscribe = findViewById(R.id.d6);
        btnSubscribe.setText(formatString(R.string.nx));

        String descText;
        if (appFacade.getAdModule().isEnabled()) {
            descText = formatString(R.string.o4);
        } else {
            descText = formatString(R.string.o3);
        }

        TextView descView = findViewById(R.id.qp);
        descView.setText(Html.fromHtml(descText));
    }

    public final void refreshSubscriptionItem(WallpaperItem wallpaper) {
        if (!"sub".equals(wallpaper.getType())) return;

        // Each record has the form "id#expiryTime".
        ArrayList<String> subscribed = appFacade.getSubscriptions().getRecords();

        if (subscribed == null || subscribed.size() == 0) {
            return;
        }

        for (String item : subscribed) {
            String[] pair = item.split("#");
            long itemId = Long.parseLong(pair[0]);

            if (wallpaper.getId() != itemId) continue;

            long endTime = Long.parseLong(pair[1]);

            if (ServerClock.getInstance().now() > endTime) {
                ((WallpaperItem) appFacade.getWallpaperData().getWallpaperCache().find(wallpaper.getId())).setLocked(true);
            } else {
                ((WallpaperItem) appFacade.getWallpaperData().getWallpaperCache().find(wallpaper.getId())).setLocked(false);
            }
        }
    }

    public final ListPopupWindow createMenu(View anchorView) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(getContext(), null, R.attr.lg);
        ListAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.dy,
                new String[] {formatString(R.string.hh), formatString(R.string.hp), formatString(R.string.hg)});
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
                default:
                    i = 1;
            }
            applyWallpaper(i);
            listPopupWindow.dismiss();
        });

        return listPopupWindow;
    }

    public final void applyWallpaper(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLoadingState(WallpaperAction.SET_WALLPAPER);
            appFacade.getWallpaperData().getHistory().addApplied(state.getWallpaper().getId());
            WallpaperPageState model = state;
            setBitmapWallpaper(model.getFiles(), position);
        } else {
            WallpaperPageState model = state;
            requestStoragePermissionAndSave(model.getFiles());
        }
        Analytics.getInstance().logEvent("apply_wallpaper", true);
    }

    @Override
    public void onStart() {
        if (state.getWallpaper() == null) return;
        ShimmerLayout shimmerLayout = findViewById(R.id.r0);
        shimmerLayout.h();
    }

    @Override
    public void onStop() {
        if (state.getWallpaper() == null) return;
        View shimmerLayout = findViewById(R.id.r0);
        if (shimmerLayout.getVisibility() == View.VISIBLE) {
            ((ShimmerLayout) shimmerLayout).g();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (menuPopup != null) {
            menuPopup.show();
        }
    }

    @Override
    public void onSetClick() {
        super.onSetClick();
        WallpaperItem wallpaper = state.getWallpaper();
        if (state.isDownloaded() && (wallpaper.isPurchased() || !wallpaper.isLocked())) {
            showSetWallpaperDialog();
        } else {
            ToastUtil.showShort(formatString(R.string.au));
        }
    }

    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        if (appFacade.getDownloadQuota().hasQuota()) {
            WallpaperPageState model = state;
            requestStoragePermissionAndSave(model.getFiles());
        } else {
            ToastUtil.showShort(formatString(R.string.av));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nt:
                dispatchEvent(10);
                break;
            case R.id.d7:
                onApplyClick();
                break;
            case R.id.gt:
                onSetClick();
                break;
            case R.id.d6:
                onSubscribeClick();
                break;
            case R.id.d4:
                onResume();
                break;
        }
    }

    @Override
    public void onNegativeClick() {
        super.onNegativeClick();
        getHostActivity().openActivity(SubscriptionActivity.class);
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        applyButton.setEnabled(false);
        if (unlockController.isLoaded()) {
            unlockController.show();
        } else {
            if (!unlockController.isLoading()) {
                unlockController.setAutoShow(false);
                unlockController.setWaiting(true);
            }

            PacmanLayout loadingView = findViewById(R.id.lv);
            loadingView.start(() -> {
                applyButton.setEnabled(true);
                ToastUtil.showShort(formatString(R.string.ho));
            });
        }
    }

    public final void showSetWallpaperDialog() {
        if (appFacade.isPremium()) {
            WallpaperPageState model = state;
            requestStoragePermissionAndSave(model.getFiles());
        } else {
            new MaterialAlertDialogBuilder(getContext(),
                    R.style.kf)
                    .setTitle(formatString(R.string.ax))
                    .setMessage(formatString(R.string.ar, appFacade.getDownloadQuota().getRemaining()))
                    .setPositiveButton(formatString(R.string.as),
                            (dialog, which) -> onPositiveClick())
                    .setNegativeButton(formatString(R.string.at),
                            (dialog, which) -> onNegativeClick())
                    .setNeutralButton(formatString(R.string.aq),
                            (dialog, which) -> onNeutralClick())
                    .setIcon(R.drawable.by)
                    .show();
        }
    }

    public final void refreshTagViews() {
        WallpaperItem wallpaper = state.getWallpaper();
        refreshSubscriptionItem(wallpaper);

        String type = wallpaper.getType();
        if (appFacade.isPremium() || !wallpaper.isLocked()) {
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

    public void registerSeenItem() {
        if (((WallpaperPageState) state).categoryIndex >= 0) {
            ((HashSet) appFacade.getWallpaperData().getWallpaperCache().getSeenSets().get(((WallpaperPageState) state).categoryIndex)).add(((WallpaperPageState) state).wallpaperKey);
        }
    }

    public final void enableButtonIfReady() {
        if (state.getWallpaper().isLocked()) {
            applyButton.setEnabled(true);
        }
    }

    public final void onWallpaperUnlocked() {
        WallpaperItem wallpaper = state.getWallpaper();
        appFacade.getWallpaperData().getHistory().addUnlocked((int) wallpaper.getId());
        ((WallpaperItem) appFacade.getWallpaperData().getWallpaperCache().find(wallpaper.getId())).setLocked(false);
        if (state.isDownloaded()) {
            findViewById(R.id.d4).setVisibility(View.VISIBLE);
            setPrimaryButtonState(false);
        }
        View noAdView = findViewById(R.id.gr);
        noAdView.setVisibility(View.VISIBLE);

        View proTagView = findViewById(R.id.h5);
        proTagView.setVisibility(View.GONE);

        ShimmerLayout shimmerLayout = findViewById(R.id.r0);
        shimmerLayout.h();

        registerSeenItem();
    }

    public final void showTopBanner() {
        ViewGroup containerView = (ViewGroup) findViewById(R.id.h2);
        ViewUtil.attach(containerView, appFacade.getAdScenes().getAdView(SceneType.PREVIEW_UI_TOP));
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        if (state != null && ((WallpaperPageState) state).isStale()) {
            state.reload();
        }
    }

    public final void showResultState(WallpaperAction action) {
        if (state == null) {
            return;
        }
        View loadingView = findViewById(R.id.mj);
        loadingView.setVisibility(View.INVISIBLE);
        findViewById(R.id.nt).setVisibility(View.VISIBLE);

        LottieAnimationView resultImage = findViewById(R.id.gx);
        resultImage.setVisibility(View.VISIBLE);
        resultImage.setAnimation("ok/data.json");
        resultImage.setImageAssetsFolder("ok/images/");
        TintColorFilter filterColor = new TintColorFilter(getResources().getColor(R.color.ao));
        resultImage.a(new AnimationKeyPath("**"), AnimationProperty.COLOR_FILTER, new AnimationValueCallback(filterColor));
        resultImage.g();

        WallpaperAction applyAction = WallpaperAction.SET_WALLPAPER;
        if (action == applyAction) {
            TextView titleView = findViewById(R.id.qt);
            titleView.setText(formatString(R.string.o1));
            View actionButton = findViewById(R.id.d4);
            actionButton.setVisibility(View.VISIBLE);
            setPrimaryButtonState(true);
        } else if (action == WallpaperAction.DOWNLOAD_WALLPAPER) {
            TextView titleView = findViewById(R.id.qt);
            titleView.setText(formatString(R.string.aw));
            View actionButton = findViewById(R.id.d4);
            actionButton.setEnabled(true);
            ToastUtil.showLong(formatString(R.string.mh));
        }

        applyButton.setEnabled(true);
        View downloadButton = findViewById(R.id.d6);
        downloadButton.setEnabled(true);
        View shareButton = findViewById(R.id.gt);
        shareButton.setEnabled(true);
    }

    @Override
    public void bindData(Bundle bundle) {
        SystemBars.setColors(getHostActivity(), resolveColor(R.color.gg), resolveColor(R.color.gg));
        setupPage();
        if (state.getWallpaper() == null) return;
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
        unlockController = (UnlockController) appFacade.getAdScenes().getController(SceneType.UNLOCK_WALLPAPER);
        unlockController.setWaiting(false);
    }

    public final void setPrimaryButtonState(boolean isSet) {
        TextView primaryButton = findViewById(R.id.d4);
        primaryButton.setEnabled(!isSet);
        primaryButton.setText(formatString(isSet ? R.string.f8 : R.string.ay));
    }

    public final void loadPreview(File[] files) {
        if (getHostActivity().isFinishing()) return;

        Drawable backgroundDrawable = ((ImageView) findViewById(R.id.mo)).getDrawable();

        ImageLoader.with(getHostActivity())
                .load(files[0])
                .placeholder(backgroundDrawable)
                .transform(new ImageTransform())
                .transition(ImageTransitions.standard())
                .into((ImageView) findViewById(R.id.mo));
    }

    @Override
    public void handleEvent(int eventCode, Object arg) {
        switch (eventCode) {
            case 0:
                progressBar.setVisibility(View.GONE);
                loadPreview(state.getFiles());
                break;
            case 1:
                progressBar.setTag(arg);
                break;
            case 2:
                WallpaperItem wallpaper = state.getWallpaper();
                String type = appFacade.isPremium() ? "free" : wallpaper.getType();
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
            case 4:
                PacmanLayout loadingView = findViewById(R.id.lv);
                loadingView.stop();
                applyButton.setEnabled(true);
                unlockController.setWaiting(false);
                ToastUtil.showShort(formatString(R.string.ho));
                break;
            case 5:
                enableButtonIfReady();
                break;
            case 6:
                loadingView = findViewById(R.id.lv);
                loadingView.stop();
                applyButton.setEnabled(true);
                unlockController.setWaiting(false);
                unlockController.show();
                break;
            case 7:
                onWallpaperUnlocked();
                break;
            case 9:
                UIController uIController = appFacade.getAdModule().getUiController();
                View settingAdView = uIController.findScene(SceneType.SETTING_WALLPAPER).getView();
                ViewGroup bannerLayout = findViewById(R.id.h1);
                ViewUtil.attach(bannerLayout, settingAdView);
                break;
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

    public final void setLoadingState(WallpaperAction action) {
        applyButton.setEnabled(false);
        findViewById(R.id.d4).setEnabled(false);
        findViewById(R.id.d6).setEnabled(false);
        findViewById(R.id.gt).setEnabled(false);
        UIController uiController = appFacade.getAdModule().getUiController();
        uiController.preload(SceneType.SETTING_WALLPAPER);
        findViewById(R.id.h1).setVisibility(appFacade.isPremium() ? View.GONE : View.VISIBLE);
        findViewById(R.id.h6).setVisibility(View.VISIBLE);
        findViewById(R.id.mj).setVisibility(View.VISIBLE);
        findViewById(R.id.nt).setVisibility(View.INVISIBLE);
        findViewById(R.id.gx).setVisibility(View.INVISIBLE);
        WallpaperAction applyAction = WallpaperAction.SET_WALLPAPER;
        if (action == applyAction) {
            ((TextView) findViewById(R.id.qt)).setText(formatString(R.string.o2));
            ((TextView) findViewById(R.id.or)).setText(formatString(R.string.mu));
            ((TextView) findViewById(R.id.os)).setText(formatString(R.string.na));

        } else if (action == WallpaperAction.DOWNLOAD_WALLPAPER) {
            ((TextView) findViewById(R.id.qt)).setText(formatString(R.string.ax));
            ((TextView) findViewById(R.id.or)).setText(formatString(R.string.f9));
            ((TextView) findViewById(R.id.os)).setText(formatString(R.string.f_));
        }
        StepView stepView = findViewById(R.id.op);
        stepView.play(() -> showResultState(action));
    }

    public void setBitmapWallpaper(File[] files, int position) {
        ImageLoader.withContext(appFacade).asBitmap()
                .load(files[0])
                .into(new ImageTarget<Bitmap>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public void onReady(@NonNull Bitmap resource,
                                        @Nullable ImageTransition<? super Bitmap> transition) {
                        try {
                            WallpaperManager wm = WallpaperManager.getInstance(WallpaperDetailView.this.getHostActivity());
                            wm.setBitmap(resource, null, true, position);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void requestStoragePermissionAndSave(File[] files) {
        PermissionRequest l = PermissionHelper.with(getHostActivity()).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        l.rationale(new PermissionRationale());

        l.onGranted(permissions -> {
            setLoadingState(WallpaperAction.DOWNLOAD_WALLPAPER);
            saveImageToGallery(files[0]);
            appFacade.getDownloadQuota().consume();
        });

        l.onDenied(permissions -> ToastUtil.showLong(formatString(R.string.mg)));

        l.start();
    }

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

    public final void loadThumbnail(WallpaperItem wallpaper) {
        if (getHostActivity().isFinishing()) return;
        ImageLoader.with(getHostActivity())
                .load(wallpaper.getPreviewUrl())
                .placeholderRes(R.drawable.gt)
                .transform(new ImageTransform())
                .transition(ImageTransitions.standard())
                .into((ImageView) findViewById(R.id.mo));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ac;
    }

    public enum WallpaperAction {
        SET_WALLPAPER,
        DOWNLOAD_WALLPAPER;

        WallpaperAction() {
        }
    }
}
