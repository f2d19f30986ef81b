package com.velvelin.ads;

import android.os.Message;

public class SpinPresenter extends Presenter<SecondaryState> {

    public SpinPresenter(BaseActivity2 compatActivity) {
        super(compatActivity);
    }

    @Override
    public void onCreate() {
        // The banner and wheel ads are loaded here and released in onDestroy(), one to one.
        app.getAdLoader().load(SceneType.WEB_BANNER);
        app.getAdLoader().load(SceneType.WEB_WHEEL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.getAdLoader().release(SceneType.WEB_BANNER);
        app.getAdLoader().release(SceneType.WEB_WHEEL);
    }

    public final void showNoCoinsToast() {
        // When no spins are left, a toast shows and the activity closes one second later via
        // R.id.iz.
        if (app.getWheel().getSpinCount() <= 0) {
            ToastUtil.show(Strings.getString(getActivity(), R.string.o9));
            getActivity().sendEmptyMessageDelayed(R.id.iz, 1000);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case R.id.iy:
                app.getAdLoader().load(SceneType.WEB_INTERSTITIAL);
                app.getWheel().spin();
                app.logEvent("fun", "click", "spin_click");
                break;
            case R.id.iz:
                // By the time the delayed message runs, the activity may already be gone.
                if (null != getActivity()) {
                    getActivity().finish();
                }
                break;
            case R.id.ik:
                getUi().setStep(1);
                break;
            case R.id.ix:
                // The spin result arrives in arg2. The interstitial scene is closed before step 4
                // shows.
                SceneType.WEB_INTERSTITIAL.getScene().onClosed();
                app.getWheel().onSpinResult(msg.arg2);
                getUi().setStep(4);
                showNoCoinsToast();
                break;
            case 2131296594:
                // The banner leads to step 2 and the wheel to step 3. Both rewrite arg1 on the
                // same message object; other names leave it unchanged.
                if (SceneType.WEB_BANNER.getName().equals(msg.obj)) {
                    getUi().setStep(2);
                    msg.arg1 = R.id.jh;
                } else if (SceneType.WEB_WHEEL.getName().equals(msg.obj)) {
                    getUi().setStep(3);
                    msg.arg1 = R.id.jh;
                }
                break;
        }
    }
}
