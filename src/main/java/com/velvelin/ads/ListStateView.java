package com.velvelin.ads;

import android.view.View;

/** Shows a list's state over it: loading, content, empty, failed (with retry), and a short message. */
public interface ListStateView {

    void setRetryListener(View.OnClickListener listener);

    void showLoading();

    void showError(Exception error);

    void showEmpty();

    void showSuccess();

    void showMessage(String msg);
}
