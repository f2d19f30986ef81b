/*
 * Overlay that shows one of four list states: a loading indicator with text, a failure or empty
 * icon with a message and a retry button, or nothing for success. setStatus is the one place that
 * sets each child's visibility and text, and each show method maps onto a status. showMessage also
 * plays a short toast animation over the success state. Retry clicks reach retryListener only
 * while the status is FAIL or EMPTY.
 */
package com.velvelin.w3d.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.velvelin.ads.ListStateView;
import com.velvelin.ads.R;
import com.velvelin.ads.Strings;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 视图状态加载布局
 */

public class LoadLayout extends FrameLayout implements ListStateView, View.OnClickListener {

    public ImageView failIcon;
    public ImageView emptyIcon;
    public AVLoadingIndicatorView loadingView;
    public TextView messageView;
    public TextView toastView;
    public View retryButton; // 注意默认会有默认的重试按钮会点击事件
    public OnClickListener retryListener;
    /**
     * Null until the first setStatus; onClick then ignores clicks.
     */
    public Status status;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.bo, this);
        loadingView = findViewById(R.id.hn);
        failIcon = findViewById(R.id.er);
        emptyIcon = findViewById(R.id.el);
        messageView = findViewById(R.id.hk);
        toastView = findViewById(R.id.n0);
        retryButton = findViewById(R.id.dk);
        // This layout receives retry clicks itself and filters them by status in onClick.
        retryButton.setOnClickListener(this);
    }

    @Override
    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void showLoading() {
        setStatus(Status.LOADING);
    }

    @Override
    public void showError(Exception error) {
        // The exception is ignored; the message is always the fixed failure text.
        setStatus(Status.FAIL);
    }

    @Override
    public void showEmpty() {
        setStatus(Status.EMPTY);
    }

    @Override
    public void showSuccess() {
        setStatus(Status.SUCCESS);
    }

    @Override
    public void showMessage(String msg) {
        // Switching to SUCCESS first hides every state view before the toast shows.
        this.setStatus(Status.SUCCESS);
        // With the pivot at the top, the toast grows down from its top edge.
        toastView.setPivotY(0);
        toastView.setVisibility(View.VISIBLE);
        toastView.setText(msg);

        AnimatorSet animatorSet = new AnimatorSet();

        // Ten values give nine equal 200 ms steps over 1800 ms: the toast grows and fades in over
        // 200 ms, holds for 1400 ms, then shrinks and fades out over 200 ms, ending at alpha 0
        // while still VISIBLE.
        ObjectAnimator firstViewAni = ObjectAnimator.ofFloat(toastView, View.SCALE_Y, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        ObjectAnimator firstViewAlphaAni = ObjectAnimator.ofFloat(toastView, View.ALPHA, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        // Set on the AnimatorSet, the linear interpolator applies to both animators and keeps the
        // steps even.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(firstViewAni, firstViewAlphaAni);

        //アニメーション周期
        animatorSet.setDuration(1800);

        //アニメーション実行
        animatorSet.start();
    }

    public String getFormattedString(@StringRes int resId, Object... formatArgs) {
        final Context context = getContext();
        return Strings.getString(context, resId, formatArgs);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public void onClick(View v) {
        // Clicks while loading, after success or before any status are ignored.
        if (status == Status.FAIL || status == Status.EMPTY) {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        }
    }

    public void setStatus(Status status) {
        this.status = status;
        // A null status would throw NullPointerException in this switch.
        switch (status) {
            case FAIL:
                // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
                // between states.
                loadingView.setVisibility(View.INVISIBLE);
                failIcon.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.INVISIBLE);
                messageView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                // The indicator is stopped as well as hidden.
                loadingView.hide();

                // Failure and empty share the g8 text colour and the retry button; they differ
                // only in icon and message string.
                messageView.setTextColor(getResources().getColor(R.color.g8));
                messageView.setText(getFormattedString(R.string.lu));
                break;
            case EMPTY:
                loadingView.setVisibility(View.INVISIBLE);
                failIcon.setVisibility(View.INVISIBLE);
                emptyIcon.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                loadingView.hide();

                messageView.setTextColor(getResources().getColor(R.color.g8));
                messageView.setText(getFormattedString(R.string.lt));
                break;
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                failIcon.setVisibility(View.INVISIBLE);
                emptyIcon.setVisibility(View.INVISIBLE);
                messageView.setVisibility(View.VISIBLE);
                // No retry while loading.
                retryButton.setVisibility(View.INVISIBLE);
                loadingView.show();

                messageView.setTextColor(getResources().getColor(R.color.ao));
                messageView.setText(getFormattedString(R.string.lx));
                break;
            case SUCCESS:
                loadingView.setVisibility(View.INVISIBLE);
                failIcon.setVisibility(View.INVISIBLE);
                emptyIcon.setVisibility(View.INVISIBLE);
                // Success hides every state view, including the message.
                messageView.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.INVISIBLE);
                loadingView.hide();
                break;
            default:
                break;
        }
    }

    public enum Status {
        LOADING, SUCCESS, FAIL, EMPTY,
    }
}
