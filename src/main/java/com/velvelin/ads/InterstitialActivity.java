/*
 * A full-screen activity that shows a banner scene's ad view as an interstitial. launch puts the
 * scene name into the intent. onCreate and onNewIntent both refresh a random title and then bind
 * the intent. Binding resolves the scene, moves its ad view into the container, wires the skip
 * button to report a skip and close, and reports the show just before the first draw. An intent
 * that is null, or whose content is not a ViewAdContent, finishes the activity.
 */
package com.velvelin.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.Random;

public class InterstitialActivity extends BaseAdActivity {

    public static void launch(Context context,String sceneType) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", sceneType);
        context.startActivity(intent);
    }
    public final void showRecommendTitle() {
        TextView tv = findViewById(R.id.tv_recommend_title);
        // nextInt(10) gives 0 to 9, so the number runs from 89 to 98 and is placed before the
        // localized suffix.
        int num = 98 - new Random().nextInt(10);
        String suffix = Strings.getString(this, R.string.ad_user_recommend);
        tv.setText(num + suffix);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the findViewById calls in showRecommendTitle and handleIntent
        // can find their views.
        setContentView(R.layout.layout_interstitial_for_banner);
        initViews();
        showRecommendTitle();
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent delivered to this running instance rebinds the screen, so the new scene's
        // ad replaces the old one.
        super.onNewIntent(intent);
        showRecommendTitle();
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        if(null == intent) {
            close();
            return;
        }
        // fromName throws on a missing or unknown type extra, so such an intent fails here instead
        // of closing.
        this.sceneType = SceneType.fromName(intent.getStringExtra("type"));
        AdScene curScene = sceneType.getScene();
        // The scene for the type must be a BannerScene, or this cast throws.
        AdItem adItem = ((BannerScene) curScene).getContent();
        // instanceof is also false for null, so a missing ad closes the activity too.
        if(!(adItem instanceof ViewAdContent)) {
            close();
            return;
        }

        final ViewAdContent content = (ViewAdContent) adItem;

        TextView skipTv = findViewById(R.id.tv_close);
        skipTv.setText(Strings.getString(this, R.string.skip));
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene is looked up again at click time through the sceneType field, so the
                // skip goes to the scene of the latest intent.
                AdScene curScene = sceneType.getScene();
                if(curScene instanceof BannerScene) {
                    ((BannerScene) curScene).onSkipped();
                }
                close();
            }
        });

        final View root = findViewById(R.id.root);
        // 首次绘制前通知场景已展示
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so onShown fires once for each listener
                // registered.
                root.getViewTreeObserver().removeOnPreDrawListener(this);
                AdScene curScene = sceneType.getScene();
                if(curScene instanceof BannerScene) {
                    ((BannerScene) curScene).onShown();
                }
                // Returning false cancels this one drawing pass.
                return false;
            }
        });

        try {
            ViewGroup container = findViewById(R.id.layout_ad_container);
            // Clears the ad view from an earlier intent before the new one is added.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            View adView = content.getAdView();
            if(null != adView) {
                // A view can have only one parent, and addView throws if the view is still
                // attached, so it is detached first.
                ViewParent p = adView.getParent();
                if (p instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) p;
                    parent.removeView(adView);
                }
                container.addView(adView);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        finish();
    }
}
