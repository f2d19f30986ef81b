package com.velvelin.ads;

/**
 * Pairs a SettingsView with a SettingsPresenter, each built with this activity.
 */
public abstract class BaseFactory extends BaseActivity2<SettingsView, SettingsPresenter> {

    @Override
    public SettingsView createPresenter() {
        return new SettingsView(this);
    }

    @Override
    public SettingsPresenter createPage() {
        return new SettingsPresenter(this);
    }

}
