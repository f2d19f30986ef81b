/*
 * Drives a live wallpaper preview screen. onCreate wires clicks, the orientation sensor, the tier
 * badges and the unlock-ad controller. onMessage then reacts to numbered event types: type 0
 * builds the GL renderer from the presenter's playlist, and type 2 reveals the apply button
 * according to the item's tier. Other types swap ad banners or finish an unlock. A delayed host
 * message, R.id.j3, fades or removes the static preview image that covers the GL view. Locked
 * subscription items can be unlocked for a while by spending credits; each unlock is stored as an
 * "id#expiry" record that checkExpiry reads back to set the cached item's locked flag.
 */
package com.velvelin.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.velvelin.w3d.view.NumberProgressBar;
import com.velvelin.w3d.view.PacmanLayout;
import com.velvelin.w3d.view.StepView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

/**
 * Acts as the renderer's callback to draw frames on demand, as the sensor's listener to tilt the
 * layers, and as the click listener for each button wired in onCreate.
 */
public class WallpaperPreviewFragment extends BasePage<WallpaperPreviewPresenter> implements WallpaperRenderer.Callback,
    OrientationSensor.OrientationListener, View.OnClickListener {

  /**
   * Stays hidden until event 0 gives it a renderer; the lifecycle methods touch it only while it
   * is visible.
   */
  public GLSurfaceView glView;
  public ImageView previewImage;
  public NumberProgressBar progressBar;
  /**
   * Bound to R.id.d7, whose clicks go to onUnlockClick; the apply action itself lives on R.id.d4.
   */
  public MaterialButton applyButton;
  public TextView premiumLabel;

  /**
   * Stays null for premium users, because onCreate only builds it otherwise; showPremiumMenu
   * checks for this.
   */
  public ListPopupWindow premiumMenu;

  /**
   * Fetched in onCreate; events 4 and 6 and onUnlockClick all assume it is already set.
   */
  public UnlockController unlockTask;
  public OrientationSensor orientationSensor;
  /**
   * Created by event 0 and released in onDestroy. It is null before event 0 runs, so the lifecycle
   * and sensor callbacks check it first.
   */
  public WallpaperRenderer renderer;

  public WallpaperPreviewFragment(Context context) {
    super(context);
  }

  // Animations for view appear/disappear.
  public final void fadeInPreview(final ImageView view, float alpha) {
    view.setVisibility(View.VISIBLE);
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0F, alpha);
    fadeAnim.setDuration(400);
    fadeAnim.start();
  }

  /**
   * Scales the image up to 120% while fading it out over 800 ms. It is set GONE only when the set
   * ends, so it keeps its layout space during the animation.
   */
  private void setPreViewGone(final ImageView view) {
    ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1F,1.2F});
    ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1F,1.2F});
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0F, 0F);

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(800);
    animatorSet.playTogether(scaleAnimY, scaleAnimX, fadeAnim);
    animatorSet.addListener(new AnimatorListenerAdapter(){
      @Override
      public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
      }
    });
    animatorSet.start();
  }

  /**
   * Runs checkExpiry first so the lock flag read below is current. It then shows the badge for the
   * item's tier, shows the progress bar and starts loading the image.
   */
  public final void applyStatusUi() {
    WallpaperItem wallpaper = presenter.getWallpaper();

    // Check expiry.
    checkExpiry(wallpaper);

    // Check states.
    String packType = wallpaper.getType();
    // Premium users and unlocked items fall to "free", which has no case, so no badge appears. For
    // example, an unlocked "gift" item keeps h3 hidden.
    if (app.isPremium() || !wallpaper.isLocked()) {
      packType = "free";
    }

    switch (packType) {
      case "sub":
        findViewById(R.id.h7).setVisibility(View.VISIBLE);
        break;
      case "gift":
        findViewById(R.id.h3).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.dv)).setText(getString(R.string.mp));
        break;
      case "pro":
        findViewById(R.id.h5).setVisibility(View.VISIBLE);
        ((ShimmerLayout) findViewById(R.id.r0)).startShimmerAnimation();
        break;
    }
    // Shown while the GL preview is being prepared; event 0 hides it again.
    progressBar.setVisibility(View.VISIBLE);
    loadPreviewImage(wallpaper);
  }

  public final void loadPreviewImage(WallpaperItem wallpaper) {
    // Returns without starting a Glide load once the host activity is finishing.
    if (getHostActivity().isFinishing()) return;
    boolean needPremiumEffect = shouldShowPremiumBadge(wallpaper);
    if (needPremiumEffect) {
      // Locked premium or gift items get a blurred image (BlurTransformation(10, 8)) with a
      // crossfade, so their detail stays hidden until they are unlocked.
      Glide.with(getHostActivity()).load(wallpaper.getImageUrl()).transform(new BlurTransformation(10, 8)).transition(DrawableTransitionOptions.withCrossFade()).into(previewImage);
    } else {
      Glide.with(getHostActivity()).load(wallpaper.getImageUrl()).into(previewImage);
    }
  }

  /**
   * True only for a non-premium user viewing a locked item that is premium or gift. Because &&
   * binds tighter than ||, each pair reads as one condition.
   */
  public final boolean shouldShowPremiumBadge(WallpaperItem wallpaper) {
    if (app.isPremium()) return false;
    return wallpaper.isPremium() && wallpaper.isLocked() || wallpaper.isGift() && wallpaper.isLocked();
  }

  /**
   * True only when the system's current live wallpaper comes from this app's package. A static
   * wallpaper gives null info and so returns false.
   */
  public final boolean isWallpaperActive() {
    WallpaperManager manager = WallpaperManager.getInstance(app);
    WallpaperInfo info = manager.getWallpaperInfo();
    if (info == null) return false;
    return app.getPackageName().equals(info.getPackageName());
  }

  /**
   * Enables the unlock button only while the item is still locked; nothing here ever disables it.
   */
  public final void enableApplyIfUnlocked() {
    WallpaperItem wallpaper = presenter.getWallpaper();
    if (wallpaper.isLocked()) {
      applyButton.setEnabled(true);
    }
  }

  public final void showPremiumMenu() {
    if (premiumMenu != null) {
      premiumMenu.show();
    }
    // The click is logged even when there is no menu to show.
    app.logEvent("fun", "click", "pre_premium");
  }

  /**
   * Runs as the StepView completion callback. It swaps mj for the completion panel nt, plays the
   * bundled "ok" animation tinted with the accent color on every layer (KeyPath "**"), and leaves
   * d4 disabled with the done text.
   */
  public final void showLottieAnimation() {
    if (presenter == null) return;
    findViewById(R.id.mj).setVisibility(View.GONE);
    findViewById(R.id.nt).setVisibility(View.VISIBLE);
    LottieAnimationView lottie = (LottieAnimationView) findViewById(R.id.gx);
    lottie.setAnimation("ok/data.json");
    lottie.setImageAssetsFolder("ok/images/");
    final int accentColor = getResources().getColor(R.color.ao);
    final SimpleColorFilter dynamicImage = new SimpleColorFilter(accentColor);
    lottie.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(dynamicImage));
    lottie.playAnimation();
    ((TextView)findViewById(R.id.qt)).setText(getString(R.string.o1));
    disableApplyButton();
  }

  public final void updateApplyState() {
    WallpaperItem wallpaper = presenter.getWallpaper();
    // Reveals d4 for a non-premium user whose subscription item is unlocked, which is the case
    // during a running trial.
    if (!app.isPremium() && wallpaper.isSubscription() && !wallpaper.isLocked()) {
      findViewById(R.id.d4).setVisibility(View.VISIBLE);
    }
    // "Done" means the presenter's item is the current one and the system live wallpaper is this
    // app's. Then d4 is disabled and shows f8; otherwise it is enabled and shows ap.
    boolean hasDone = presenter.isCurrentWallpaper() && isWallpaperActive();
    TextView applyButton = (TextView) findViewById(R.id.d4);
    applyButton.setEnabled(!hasDone);
    applyButton.setText(getString(hasDone ? R.string.f8 : R.string.ap));
  }

  /**
   * Applies the same enable and text rule as updateApplyState, but never changes whether d4 is
   * visible.
   */
  public final void updateApplyButton() {
    boolean hasDone = presenter.isCurrentWallpaper() && isWallpaperActive();
    TextView applyButton = (TextView) findViewById(R.id.d4);
    applyButton.setEnabled(!hasDone);
    applyButton.setText(getString(hasDone ? R.string.f8 : R.string.ap));
  }

  /**
   * Places the tracker store's ad view for the top preview scene into h2.
   */
  public final void showTopBanner() {
    ViewUtils.setContent((ViewGroup) findViewById(R.id.h2), app.getTrackerStore().getAdView(SceneType.PREVIEW_UI_TOP));
  }

  public final void disableApplyButton() {
    findViewById(R.id.d4).setVisibility(View.VISIBLE);
    TextView applyButton = (TextView) findViewById(R.id.d4);
    applyButton.setEnabled(false);
    applyButton.setText(getString(R.string.f8));
  }

  /**
   * Binds views and sets the static texts. onCreate depends on glView, applyButton and
   * premiumLabel being bound here first.
   */
  @Override
  public void onViewCreated(View contentView) {
    // Bind the views.
    glView = (GLSurfaceView) contentView.findViewById(R.id.h8);
    previewImage = (ImageView) contentView.findViewById(R.id.gv);
    progressBar = (NumberProgressBar) contentView.findViewById(R.id.mi);
    applyButton = (MaterialButton) contentView.findViewById(R.id.d7);
    applyButton.setText(getString(R.string.b5));
    ((TextView)findViewById(R.id.p0)).setVisibility(View.GONE);
    premiumLabel = (TextView) findViewById(R.id.d6);
    premiumLabel.setText(getString(R.string.nx));
    ((TextView)findViewById(R.id.qt)).setText(getString(R.string.o2));
    ((TextView)findViewById(R.id.or)).setText(getString(R.string.mu));
    ((TextView)findViewById(R.id.os)).setText(getString(R.string.na));
    // The promo string is chosen by the remote config's limited flag and then parsed as HTML.
    String promoText = app.getRemoteConfig().isLimited()?
        getString(R.string.o4) : getString(R.string.o3);
    ((TextView)findViewById(R.id.qp)).setText(Html.fromHtml(promoText));
  }

  @Override
  public int getLayoutRes() {
    return R.layout.aa;
  }

  /**
   * Skipped until a wallpaper is loaded. updateApplyState runs here, so when the user comes back
   * from the system wallpaper picker, the done state is refreshed.
   */
  @Override
  public void onResume() {
    // We've not loaded data yet, skip.
    if (presenter.getWallpaper() == null) {
      return;
    }
    updateApplyState();
    // Only a visible glView has had setRenderer called (event 0), and GLSurfaceView's lifecycle
    // calls need a renderer to be set.
    if (glView != null && glView.getVisibility() == View.VISIBLE) {
      glView.onResume();
    }
    if (orientationSensor != null) orientationSensor.start();
    if (renderer != null) renderer.resume();
  }

  /**
   * Mirrors onResume: it skips when no wallpaper is loaded and pauses only what exists.
   */
  @Override
  public void onPause() {
    // We've not loaded data yet, skip.
    if (presenter.getWallpaper() == null) {
      return;
    }
    if (glView != null && glView.getVisibility() == View.VISIBLE) {
      glView.onPause();
    }
    if (orientationSensor != null) orientationSensor.stop();
    if (renderer != null) renderer.pause();
  }

  /**
   * Dispatches on numbered event types. Only type 1 uses message, storing it as the progress bar's
   * tag.
   */
  @Override
  public void onMessage(int type, Object message) {
    switch (type) {
      case 12:
        // Restores the gift label text, but only for gift items.
        if ("gift".equals(presenter.getWallpaper().getType())) {
          ((TextView) findViewById(R.id.dv)).setText(getString(R.string.mp));
        }
        break;
      case 2:
        // Premium users count as "free". Pro and gift items reveal apply and drop their badge and
        // static image only once unlocked; sub items only reveal apply; free items always do and
        // also hide the pro and sub badges. For example, a non-premium user with a locked "sub"
        // item sees no change.
        WallpaperItem pack = presenter.getWallpaper();
        String packType = app.isPremium()? "free" : pack.getType();
        boolean unlockStatus = pack.isLocked();
        if ("pro".equals(packType)) {
          if (!unlockStatus) {
            findViewById(R.id.d4).setVisibility(View.VISIBLE);
            findViewById(R.id.h5).setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
            updateApplyButton();
          }
        } else if ("sub".equals(packType)) {
          if (!unlockStatus) {
            findViewById(R.id.d4).setVisibility(View.VISIBLE);
            updateApplyButton();
          }
        } else if ("free".equals(packType)) {
          findViewById(R.id.d4).setVisibility(View.VISIBLE);
          findViewById(R.id.h5).setVisibility(View.GONE);
          findViewById(R.id.h7).setVisibility(View.GONE);
          updateApplyButton();
        } else if ("gift".equals(packType) && !unlockStatus) {
          findViewById(R.id.d4).setVisibility(View.VISIBLE);
          findViewById(R.id.h3).setVisibility(View.GONE);
          previewImage.setVisibility(View.GONE);
          updateApplyButton();
        }
        break;
      case 11:
        showTopBanner();
        break;
      case 9:
        // Shows the setting-wallpaper ad that onApplyClick asked the tracker store to load.
        View bannerView = app.getTrackerStore().getAdView(SceneType.SETTING_WALLPAPER);
        ViewUtils.setContent((ViewGroup) findViewById(R.id.h1), bannerView);
        break;
      case 10:
        // Closes the applying panel h6 and the completion panel nt; tapping nt sends this same
        // event.
        findViewById(R.id.h6).setVisibility(View.GONE);
        findViewById(R.id.nt).setVisibility(View.GONE);
        break;
      case 5:
        enableApplyIfUnlocked();
        break;
      case 6:
        ((PacmanLayout) findViewById(R.id.lv)).stop();
        applyButton.setEnabled(true);
        unlockTask.setShowWhenLoaded(false);
        unlockTask.show();
        break;
      case 4:
        ((PacmanLayout) findViewById(R.id.lv)).stop();
        applyButton.setEnabled(true);
        unlockTask.setShowWhenLoaded(false);
        ToastUtil.showLong(getString(R.string.ho));
        break;
      case 7:
        refreshStatus();
        break;
      case 1:
        progressBar.setTag(message);
        break;
      case 0:
        // Init gl view and hide progress bar.
        glView.setEGLContextClientVersion(2);
        // Asks for 8-bit RGB with no alpha, depth or stencil bits.
        glView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        Playlist set = presenter.getPlaylist();
        renderer = new WallpaperRenderer(set, this);
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(renderer);
        // Frames are drawn only when requestRender is called, and the renderer triggers that
        // through its callback.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer.setLayers(set.getLayers());
        renderer.setDepth(5);
        renderer.setParallaxEnabled(true);
        renderer.start();
        // The sensor is started here as well, because onResume may have run before the renderer
        // existed, and sensor readings are ignored while renderer is null.
        if (orientationSensor != null) orientationSensor.start();
        renderer.resume();
        glView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // After 800 ms, R.id.j3 is handled in handleMessage, which decides what happens to the
        // static image now covering the GL view.
        getHostActivity().sendEmptyMessageDelayed(R.id.j3, 800L);
        break;
      default:
        break;
    }
  }

  @Override
  public void handleMessage(Message msg) {
    if (presenter == null) return;
    switch (msg.what) {
      case R.id.j3:
        WallpaperItem wallpaper = presenter.getWallpaper();
        boolean needPremiumEffect = shouldShowPremiumBadge(wallpaper);
        if (needPremiumEffect) {
          // Locked premium or gift items keep a nearly opaque blurred image over the live preview;
          // all other items have it scaled out and removed.
          fadeInPreview(previewImage, 0.95F);
        } else {
          setPreViewGone(previewImage);
        }
        break;
      default:
    }
  }

  @Override
  public void requestRender() {
    // With RENDERMODE_WHEN_DIRTY, this call is what gets each new frame drawn.
    if (glView != null) glView.requestRender();
  }

  @Override
  public void onOrientation(float[] values) {
    if (renderer != null) {
      int screenRotation = getHostActivity().getResources().getConfiguration().orientation;
      if (screenRotation == Configuration.ORIENTATION_LANDSCAPE) {
        renderer.setTilt(values[1], values[2]);
      } else {
        renderer.setTilt(-values[2], values[1]);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Init basic status.
    SystemBarHelper.setColors(getHostActivity(), resolveColor(R.color.gg), resolveColor(R.color.gg));
    // System bar colors and the toolbar are set even when no wallpaper is loaded; every step below
    // needs one.
    initToolbar();

    // We've not loaded data yet, skip.
    if (presenter.getWallpaper() == null) { return; }

    // Click events
    findViewById(R.id.d4).setOnClickListener(this);
    findViewById(R.id.d6).setOnClickListener(this);
    findViewById(R.id.nt).setOnClickListener(this);
    findViewById(R.id.h3).setOnClickListener(this);

    // Premium users lose the credits entry gs and get no premium menu, so premiumMenu stays null.
    if (app.isPremium()) {
      findViewById(R.id.gs).setVisibility(View.GONE);
    } else {
      findViewById(R.id.gs).setOnClickListener(this);
      premiumMenu = createPremiumMenu(premiumLabel);
    }
    applyButton.setOnClickListener(this);
    glView.setOnClickListener(this);

    // Init orientation listener.
    orientationSensor = new OrientationSensor(app, this, 60);

    // Check status.
    applyStatusUi();

    // Init unlock task.
    unlockTask = (UnlockController) app.getTrackerStore().getController(SceneType.UNLOCK_WALLPAPER);
    // Auto-show stays off until onUnlockClick starts a load.
    unlockTask.setShowWhenLoaded(false);
  }

  /**
   * Only subscription items are checked. Each stored "id#expiryMillis" record whose id matches
   * sets the cached item's locked flag: locked once server time passes the expiry, unlocked before
   * it. For example, record "42#1000" for item 42 at time 1500 locks it. Items without a record
   * keep their state. If several records share an id, the last one wins.
   */
  public final void checkExpiry(WallpaperItem wallpaper) {
    boolean hasTrial = wallpaper.isSubscription();
    if (hasTrial) {
      // wallpaperID#expiryTime
      ArrayList<String> trials = app.getTrialStore().loadUnlockList();
      // With no records at all, every lock flag stays as it is.
      if (trials == null || trials.size() == 0) return;
      for (String s : trials) {
        String[] kv = s.split("#");
        // Each record must have the id#expiry form; a missing "#" or a non-numeric part throws
        // here.
        if (wallpaper.getId() == Long.parseLong(kv[0])) {
          long now = ServerClock.getInstance().currentTimeMillis();
          if (now > Long.parseLong(kv[1])) {
            ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId())).setLocked(true);
          } else {
            ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(wallpaper.getId())).setLocked(false);
          }
        }
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Routes clicks by view id; ids without a case, such as glView's, do nothing.
    int id = view.getId();
    switch (id) {
      case R.id.nt:
        onMessage(10, null);
        break;
      case R.id.d4:
        onApplyClick();
        break;
      case R.id.d6:
        showPremiumMenu();
        break;
      case R.id.gs:
        onCreditsClick();
        break;
      case R.id.d7:
        onUnlockClick();
        break;
      case R.id.h3:
        // The gift badge shows the hk hint as a long snackbar anchored on this page.
        Snackbar.make(this, Strings.getString(app, R.string.hk), Snackbar.LENGTH_LONG).show();
        break;
    }
  }

  @Override
  public void onDestroy() {
    // The renderer is released and cleared before the base teardown runs. The shimmer is stopped
    // even if it never started.
    if (renderer != null) {
      renderer.release();
      renderer = null;
    }
    // Also stop premium status.
    ((ShimmerLayout) findViewById(R.id.r0)).stopShimmerAnimation();
    super.onDestroy();
  }

  @Override
  public void onApplyClick() {
    // There are two paths. If this app's live wallpaper is already active, only the cached current
    // playlist changes, and a steps panel followed by the completion animation plays. Otherwise
    // the system live wallpaper chooser opens for LiveWallpaperService. Both paths then have the
    // presenter apply the playlist and record apply_wallpaper.
    super.onApplyClick();
    Playlist wallpaperSet = presenter.getPlaylist();
    // Nothing to apply yet.
    if (wallpaperSet == null) return;
    boolean inUse = isWallpaperActive();
    if (inUse) {
      // Preloads the ad that event 9 later places in h1; h1 stays hidden for premium users.
      app.getTrackerStore().load(SceneType.SETTING_WALLPAPER);

      findViewById(R.id.d4).setEnabled(false);
      findViewById(R.id.h6).setVisibility(View.VISIBLE);
      findViewById(R.id.h1).setVisibility(app.isPremium() ? View.GONE : View.VISIBLE);

      // Run the steps, then start a lottie animation.
      ((StepView) findViewById(R.id.op)).start(this::showLottieAnimation);

      // Because the active wallpaper is already this app's, this path only replaces the cached
      // current playlist and sends the app R.id.i_.
      app.getWallpaperModule().getFrameCacheStrategy().setCurrent(wallpaperSet);
      app.sendEmptyMessage(R.id.i_);
      recordSelection();
    } else {
      // Let the system picker set our live wallpaper.
      try {
        // Set before startActivity, so the playlist is stored even if the launch fails and the
        // toast appears.
        app.getWallpaperModule().getFrameCacheStrategy().setCurrent(wallpaperSet);
        getHostActivity().startActivity(
            new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    new ComponentName(getHostActivity(), LiveWallpaperService.class))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (Exception e) {
        // Any failure, such as no activity handling the chooser intent, ends in the i6 toast.
        ToastUtil.showShort(getString(R.string.i6));
      }
    }
    presenter.applyPlaylist(wallpaperSet);
    Analytics.getInstance().putBoolean("apply_wallpaper", true);
  }

  public void recordSelection() {
    // Adds the presenter's position to the pending-update list of its tab; a negative tabIndex
    // skips this.
    if (presenter.tabIndex >= 0) {
      app.getWallpaperModule().getUpdateTracker().getPendingUpdates().
          get(presenter.tabIndex).add(presenter.position);
    }
  }

  // Shows the unlock ad, or loads it first.
  @Override
  public void onUnlockClick() {
    // The button stays disabled until an outcome re-enables it: event 6, event 4 or the
    // PacmanLayout callback. A load starts only if none is running, and it is then marked to show
    // as soon as it loads.
    super.onUnlockClick();
    applyButton.setEnabled(false);
    if (unlockTask.isReady()) {
      unlockTask.show();
    } else {
      if (!unlockTask.isLoading()) {
        unlockTask.load(false);
        unlockTask.setShowWhenLoaded(true);
      }
      ((PacmanLayout) findViewById(R.id.lv)).start(() -> {
        applyButton.setEnabled(true);
        ToastUtil.showLong(getString(R.string.ho));
      });
    }
  }

  @Override
  public void onCreditsClick() {
    super.onCreditsClick();
    // Acts only when the balance is below 15, the cost of the cheapest trial. With plays left it
    // opens CenterActivity and finishes this screen; otherwise it shows o9. At 15 or more coins
    // nothing happens beyond the base call.
    if (app.getDownloadQuota().getCoinNum() < 15) {
      // Direct user to center
      if (app.getDownloadQuota().hasPlaysLeft()) {
        getHostActivity().launch(CenterActivity.class);
        getHostActivity().finish();
      } else {
        ToastUtil.showShort(getString(R.string.o9));
      }
    }
  }

  public final ListPopupWindow createPremiumMenu(View anchor) {
    // Builds a popup anchored on the given view. Positions 0 to 2 request trials costing 100, 30
    // and 15 credits, and position 3 opens the subscription page. Every choice dismisses the
    // popup.
    final ListPopupWindow popup = new ListPopupWindow(getContext(), null, R.attr.lg);
    String[] options = new String[]{
        getString(R.string.ml),
        getString(R.string.mk),
        getString(R.string.mj),
        getString(R.string.mi)
    };
    popup.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dy, options));
    popup.setAnchorView(anchor);
    popup.setOnItemClickListener((parent, view, position, id) -> {
      switch (position) {
        case 0: // 100 credits
        case 1: // 30 credits
        case 2: // 15 credits
          grantTrial(position);
          break;
        case 3:
          // Go premium page.
          getHostActivity().launch(SubscriptionActivity.class);
          app.logEvent("fun", "click", "pre_apply_premium");
          break;
      }
      // Dismiss popup menu
      popup.dismiss();
    });
    return popup;
  }

  public final void grantTrial(int selected) {
    // Does nothing unless the preview is ready, the item is "sub" and the user is not premium. The
    // position picks the cost: 0 gives 100, 1 gives 30, and 2 or anything else gives 15.
    if (!presenter.isPreviewReady()) {
      ToastUtil.showShort(getString(R.string.mm));
      return;
    }
    WallpaperItem pack = presenter.getWallpaper();
    String packType = pack.getType();
    if ("sub".equals(packType)) {
      if (app.isPremium()) return;
      int credits;
      switch (selected) {
        case 2:
          credits = 15;
          app.logEvent("fun", "click", "pre_apply_3");
          break;
        case 1:
          credits = 30;
          app.logEvent("fun", "click", "pre_apply_7");
          break;
        case 0:
          credits = 100;
          app.logEvent("fun", "click", "pre_apply_30");
          break;
        default:
          credits = 15;
          break;
      }
      // Deduct credits.
      if (app.getDownloadQuota().getCoinNum() >= credits) {
        app.getDownloadQuota().subtractCoins(credits);
        // Trial start status
        app.getTrialStore().addUnlock(buildTrialRecord(credits));
        // Refresh ui
        ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(pack.getId())).setLocked(false);
        findViewById(R.id.h7).setVisibility(View.GONE);
        // Hint success
        ToastUtil.showShort(getString(R.string.mo, credits));
        // Apply
        onApplyClick();
      } else {
        ToastUtil.showShort(getString(R.string.mn, credits));
      }
    }
  }

  /**
   * Returns "id#expiry" in the form checkExpiry parses, where expiry is server time plus 30, 7 or
   * 3 days for 100, 30 or 15 credits. Any other amount gives expiry 0, which checkExpiry treats as
   * already expired.
   */
  public final String buildTrialRecord(int credits) {
    long expiry;
    long now;
    switch (credits) {
      case 100:
        now = ServerClock.getInstance().currentTimeMillis();
        // The final 1000L makes the product a long. In int arithmetic, 30*24*60*60*1000 =
        // 2,592,000,000 would overflow.
        long oneMonth = 30 * 24 * 60 * 60 * 1000L;
        expiry = now + oneMonth;
        break;
      case 30:
        now = ServerClock.getInstance().currentTimeMillis();
        long oneWeek = 7 * 24 * 60 * 60 * 1000L;
        expiry = now + oneWeek;
        break;
      case 15:
        now = ServerClock.getInstance().currentTimeMillis();
        // For example, 15 credits at server time 1000 gives an expiry of 1000 + 259,200,000.
        long threeDays = 3 * 24 * 60 * 60 * 1000L;
        expiry = now + threeDays;
        break;
      default:
        expiry = 0L;
        break;
    }
    return presenter.getWallpaper().getId() + "#" + expiry;
  }

  /**
   * Runs for event 7. It marks the item unlocked in history and in the cache. If the preview is
   * ready, it reveals apply and hides the static image; otherwise it reloads the image.
   */
  public final void refreshStatus() {
    // Update status
    WallpaperItem item = presenter.getWallpaper();
    app.getWallpaperModule().getHistory().addUnlocked((int) item.getId());
    ((WallpaperItem) app.getWallpaperModule().getFrameCacheStrategy().findById(item.getId())).setLocked(false);
    if (presenter.isPreviewReady()) {
      findViewById(R.id.d4).setVisibility(View.VISIBLE);
      previewImage.setVisibility(View.GONE);
    } else {
      loadPreviewImage(item);
    }
    // View status
    findViewById(R.id.gr).setVisibility(View.VISIBLE);
    findViewById(R.id.h5).setVisibility(View.GONE);
    ((ShimmerLayout) findViewById(R.id.r0)).stopShimmerAnimation();
    recordSelection();
  }

}
