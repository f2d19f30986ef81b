/*
 * Settings page with two switches: onCreate shows each switch's stored boolean from Analytics and
 * listens to it, and onCheckedChanged writes a flipped switch's new state back under the same key,
 * so the switches and the stored values stay in step.
 */
package com.velvelin.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SettingsView extends BasePage<SettingsPresenter>
        implements CompoundButton.OnCheckedChangeListener {

    public SettingsView(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View rootView) {
        ((TextView) findViewById(R.id.e0)).setText(getString(R.string.n4));
        ((TextView) findViewById(R.id.e3)).setText(getString(R.string.n6));
        ((TextView) findViewById(R.id.e1)).setText(getString(R.string.n5));
        ((TextView) findViewById(R.id.le)).setText(getString(R.string.n7));
        ((TextView) findViewById(R.id.lq)).setText(getString(R.string.n9));
        ((TextView) findViewById(R.id.ll)).setText(getString(R.string.n8));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case writes under the key that onCreate read for that switch, and a change from any
        // other id is ignored.
        switch (buttonView.getId()) {
            case R.id.e2:
                Analytics.getInstance().putBoolean("KEY_SETTING_DATA_USAGE", isChecked);
                break;
            case R.id.lp:
                Analytics.getInstance().putBoolean("KEY_SETTING_NOTIFICATION", isChecked);
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ae;
    }

    @Override
    public void onCreate(Bundle savedState) {
        initToolbar();
        setTitleRes(R.string.n_);

        // These casts hold only while both ids are SwitchCompat views in the page's layout, or a
        // ClassCastException is thrown here.
        SwitchCompat dataUsage = (SwitchCompat) findViewById(R.id.e2);
        SwitchCompat notification = (SwitchCompat) findViewById(R.id.lp);

        dataUsage.setChecked(Analytics.getInstance().getBoolean("KEY_SETTING_DATA_USAGE"));
        notification.setChecked(Analytics.getInstance().getBoolean("KEY_SETTING_NOTIFICATION"));

        // The listeners are added only after the stored states are set, so restoring those states
        // does not call onCheckedChanged and rewrite the same values.
        dataUsage.setOnCheckedChangeListener(this);
        notification.setOnCheckedChangeListener(this);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMessage(int messageType, Object data) {
    }
}
