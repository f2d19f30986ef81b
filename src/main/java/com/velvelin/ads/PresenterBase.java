package com.velvelin.ads;

/**
 * The model and view are each built around this activity.
 */
public abstract class PresenterBase extends BaseActivity2<MainHandler, MainView> {

    @Override
    public MainHandler createModel() {
        return new MainHandler(this);
    }

    @Override
    public MainView createView() {
        return new MainView(this);
    }
}
