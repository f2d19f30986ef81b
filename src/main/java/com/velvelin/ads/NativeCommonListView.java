/*
 * Native ad view whose only addition to BaseNativeView is returning layout_native_common_list as
 * its layout id.
 */
package com.velvelin.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class NativeCommonListView extends BaseNativeView {
    public NativeCommonListView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_native_common_list;
    }
}
