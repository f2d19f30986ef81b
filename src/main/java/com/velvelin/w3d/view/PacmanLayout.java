package com.velvelin.w3d.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A waiting indicator: start shows it and, unless stop comes first, hides it again and runs the
 * timeout action once the wait has lasted too long.
 */
public class PacmanLayout extends FrameLayout {

    public static final long TIMEOUT_MILLIS = 10000L;

    public Runnable timeoutAction;

    private final Runnable timeout = () -> {
        setVisibility(View.GONE);
        Runnable action = timeoutAction;
        timeoutAction = null;
        if (action != null) {
            action.run();
        }
    };

    public PacmanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Runnable onTimeout) {
        removeCallbacks(timeout);
        timeoutAction = onTimeout;
        setVisibility(View.VISIBLE);
        postDelayed(timeout, TIMEOUT_MILLIS);
    }

    public void stop() {
        removeCallbacks(timeout);
        timeoutAction = null;
        setVisibility(View.GONE);
    }
}
