/*
 * Runs a spin page's flow from handler messages. Init loads the banner and wheel tracker scenes,
 * and destroy releases them. Incoming messages move the view through steps 1 to 4, spend plays and
 * add coins through the app's quota. When no daily plays remain, a toast is shown and the activity
 * is finished one second later.
 */
package com.velvelin.ads;

import android.os.Message;

public class SpinPresenter extends Presenter<SpinPage> {

    public SpinPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        app.getTrackerStore().load(SceneType.WEB_BANNER);
        app.getTrackerStore().load(SceneType.WEB_WHEEL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.getTrackerStore().release(SceneType.WEB_BANNER);
        app.getTrackerStore().release(SceneType.WEB_WHEEL);
    }

    public final void showNoCoinsToast() {
        // With zero or fewer daily plays, R.id.iz is posted after 1000 ms, and handleMessage then
        // finishes the activity if it still exists.
        if (app.getDownloadQuota().getDailyPlays() <= 0) {
            ToastUtil.showShort(Strings.getString(getActivity(), R.string.o9));
            getActivity().sendEmptyMessageDelayed(R.id.iz, 1000);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handler runs first for every message.
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.iy:
                app.getTrackerStore().load(SceneType.WEB_INTERSTITIAL);
                app.getDownloadQuota().usePlay();
                app.logEvent("fun", "click", "spin_click");
                break;
            case R.id.iz:
                if (null != getActivity()) {
                    getActivity().finish();
                }
                break;
            case R.id.ik:
                getView().setStep(1);
                break;
            case R.id.ix:
                SceneType.WEB_INTERSTITIAL.getScene().onClosed();
                // arg2 of this message carries the coins to add. The play check comes after the
                // reward, so the page can close right after it.
                app.getDownloadQuota().addCoins(msg.arg2);
                getView().setStep(4);
                showNoCoinsToast();
                break;
            case R.id.vn:
                if (SceneType.WEB_BANNER.getName().equals(msg.obj)) {
                    getView().setStep(2);
                    // arg1 is set to R.id.jh on the message itself only for the banner and wheel
                    // names. Other names leave arg1 unchanged.
                    msg.arg1 = R.id.jh;
                } else if (SceneType.WEB_WHEEL.getName().equals(msg.obj)) {
                    getView().setStep(3);
                    msg.arg1 = R.id.jh;
                }
                break;
        }
    }
}
