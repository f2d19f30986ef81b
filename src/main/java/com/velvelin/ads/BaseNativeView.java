package com.velvelin.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The template a native ad is rendered into: a FrameLayout holding the layout of getLayoutId().
 */
public abstract class BaseNativeView extends FrameLayout {

    public BaseNativeView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public abstract int getLayoutId();
}
