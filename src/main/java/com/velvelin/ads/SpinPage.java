/*
 * Shows the coin and play counts when created and again on each step. Steps 2 and 3 put the
 * scenes' ad views into their containers. A click with plays left sends R.id.iy and then R.id.ix,
 * carrying the picked prize.
 */
package com.velvelin.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The spin wheel's page: the banner and the wheel's ad views, the coins and plays left, and the
 * spin button. A spin asks the presenter to use a play, then hands it the WeightedPicker prize.
 */
public class SpinPage extends BasePage<SpinPresenter> implements View.OnClickListener {

    public int step;

    public SpinPage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.spin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initToolbar();
        setTitleRes(R.string.spin_title);
        findViewById(R.id.spin_button).setOnClickListener(this);
        showCounts();
        app.sendEmptyMessage(R.id.ik);
    }

    public void setStep(int step) {
        this.step = step;
        // Only steps 2 and 3 attach an ad view, and any other step only refreshes the counts.
        if (step == 2) {
            ViewUtils.setContent((ViewGroup) findViewById(R.id.spin_banner), app.getTrackerStore().getAdView(SceneType.WEB_BANNER));
        } else if (step == 3) {
            ViewUtils.setContent((ViewGroup) findViewById(R.id.spin_wheel), app.getTrackerStore().getAdView(SceneType.WEB_WHEEL));
        }
        showCounts();
    }

    public void showCounts() {
        // The text is formatted from the quota's coin count and its daily plays.
        PlayQuota quota = app.getDownloadQuota();
        ((TextView) findViewById(R.id.spin_counts)).setText(getString(R.string.spin_counts, quota.getCoinNum(), quota.getDailyPlays()));
    }

    @Override
    public void onClick(View v) {
        // With no plays left, only the toast is shown and no message is sent.
        if (!app.getDownloadQuota().hasPlaysLeft()) {
            presenter.showNoCoinsToast();
            return;
        }
        app.sendEmptyMessage(R.id.iy);
        Message result = Message.obtain();
        result.what = R.id.ix;
        // The prize value goes in arg2 of the R.id.ix message.
        result.arg2 = WeightedPicker.pick();
        app.sendMessage(result);
    }
}
