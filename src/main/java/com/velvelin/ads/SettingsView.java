package com.velvelin.ads;

/** The settings screen's presenter: the page keeps its switches in Analytics by itself. */
public class SettingsView extends Presenter<SettingsPresenter> {

    public SettingsView(BaseActivity activity) {
        super(activity);
    }
}
