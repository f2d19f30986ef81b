/*
 * A page that puts the trigger scene's ad view into its container on message 1. Its off button
 * disables the trigger through the presenter and closes the activity.
 */
package com.velvelin.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/** The gift page: shows the trigger scene's ad once it is there; its button turns the trigger off. */
public class GiftPage extends BasePage<TriggerMessageHandler> {

    public GiftPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.gift;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initToolbar();
        setTitleRes(R.string.gift_title);
        findViewById(R.id.gift_off).setOnClickListener(v -> {
            presenter.disableTrigger();
            getHostActivity().finish();
        });
    }

    @Override
    public void onMessage(int what, Object obj) {
        View adView = app.getTrackerStore().getAdView(SceneType.TRIGGER);
        // Other message codes, or message 1 before the trigger scene has an ad view, leave the
        // container as it is.
        if (what == 1 && adView != null) {
            ViewGroup container = findViewById(R.id.gift_container);
            ViewUtils.setContent(container, adView);
            container.setVisibility(View.VISIBLE);
        }
    }
}
