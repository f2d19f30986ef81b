package com.velvelin.ads;

/**
 * Pairs a SettingsPresenter with a SettingsView, each built with this activity.
 */
public abstract class BaseFactory extends BaseActivity<SettingsPresenter, SettingsView> {

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public SettingsView createPage() {
        return new SettingsView(this);
    }

}
