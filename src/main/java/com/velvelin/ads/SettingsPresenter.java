package com.velvelin.ads;

/** The settings screen's presenter: the page keeps its switches in Analytics by itself. */
public class SettingsPresenter extends Presenter<SettingsView> {

    public SettingsPresenter(BaseActivity activity) {
        super(activity);
    }
}
