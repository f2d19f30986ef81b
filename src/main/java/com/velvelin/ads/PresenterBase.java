/*
 * Supplies the main presenter and main page for each activity extending it, both built around this
 * activity.
 */
package com.velvelin.ads;

public abstract class PresenterBase extends BaseActivity<MainHandler, MainView> {

    @Override
    public MainHandler createPresenter() {
        return new MainHandler(this);
    }

    @Override
    public MainView createPage() {
        return new MainView(this);
    }
}
