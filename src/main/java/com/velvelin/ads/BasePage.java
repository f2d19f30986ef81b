package com.velvelin.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The view half of a screen: a FrameLayout holding the layout of getLayoutRes(). Its presenter
 * sends it events through onMessage.
 */
public abstract class BasePage<P extends Presenter> extends FrameLayout implements AppInstance.MessageReceiver {

    public P presenter;
    public AppInstance app;

    public BasePage(Context context) {
        super(context);
        this.app = AppInstance.getInstance();
    }

    public abstract int getLayoutRes();

    public void inflate() {
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, true);
    }

    public BaseActivity getHostActivity() {
        return (BaseActivity) getContext();
    }

    public void onViewCreated(View root) {
    }

    public void onViewAttached() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onMessage(int what, Object obj) {
    }

    public void onApplyClick() {
    }

    public void onUnlockClick() {
    }

    public void onDownloadClick() {
    }

    public void onPositiveClick() {
    }

    public void onSubscribeClick() {
    }

    public void onSwitchClick() {
    }

    public void onNeutralClick() {
    }

    public void onCreditsClick() {
    }

    /** The page's content (its files) has loaded. */
    public void onContentLoaded() {
    }

    /** The title bar's back arrow: closes the screen. */
    public void onBackClick(View button) {
        getHostActivity().finish();
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /** Runs one of this page's own events, as its presenter would send it. */
    public void postEvent(int what) {
        onMessage(what, null);
    }

    public String getString(int resId, Object... args) {
        return Strings.getString(getContext(), resId, args);
    }

    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /** Binds the layout's title bar: the back arrow closes the screen. */
    public void initToolbar() {
        ImageView back = findViewById(R.id.toolbar_back);
        TextView title = findViewById(R.id.toolbar_title);
        back.setOnClickListener(this::onBackClick);
        applyTheme(back, title);
    }

    public void applyTheme(ImageView back, TextView title) {
    }

    public void setTitleRes(int resId) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(resId);
    }
}
