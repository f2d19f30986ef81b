package com.velvelin.ads;

/**
 * Pairs a SettingsView with a SettingsPresenter, each built with this activity.
 */
public abstract class BaseFactory extends BaseActivity<SettingsView, SettingsPresenter> {

    @Override
    public SettingsView createPresenter() {
        return new SettingsView(this);
    }

    @Override
    public SettingsPresenter createPage() {
        return new SettingsPresenter(this);
    }

}
