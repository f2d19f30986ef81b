/*
 * Draws STEP_COUNT dots across its width and fills them in one at a time. start resets to step 0
 * and posts the next runnable, which advances one step every STEP_MILLIS until the count is
 * reached, then runs the finish action once. onDraw paints dots below currentStep in the accent
 * colour and the rest in the dim text colour.
 */
package com.velvelin.w3d.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velvelin.ads.R;

/**
 * A row of step dots for a long action: start walks through the steps one at a time and runs the
 * finish action after the last one.
 */
public class StepView extends View {

    public static final int STEP_COUNT = 3;
    public static final long STEP_MILLIS = 600L;

    public int currentStep;
    public Runnable onFinish;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 3 steps the dots fill 600, 1200 and 1800 ms after start; the third tick reaches
            // the count and runs the finish action instead of posting again.
            setCurrentStep(currentStep + 1);
            if (currentStep < STEP_COUNT) {
                postDelayed(this, STEP_MILLIS);
            } else if (onFinish != null) {
                Runnable action = onFinish;
                // Cleared before running, so the action fires once and a start() made from inside
                // it keeps its new finish action.
                onFinish = null;
                action.run();
            }
        }
    };

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Runnable finish) {
        // Dropping any pending tick keeps a second chain from advancing the dots twice as fast.
        removeCallbacks(next);
        onFinish = finish;
        setCurrentStep(0);
        postDelayed(next, STEP_MILLIS);
    }

    public void setCurrentStep(int step) {
        if (step == 0) {
            // Setting step 0 from outside also stops a running walk, so the finish action is not
            // run.
            removeCallbacks(next);
        }
        currentStep = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots sit at gap, 2·gap and 3·gap; a 400 px wide, 60 px high view gives gap 100 and
        // radius min(100, 60) / 4 = 15.
        float gap = getWidth() / (float) (STEP_COUNT + 1);
        float radius = Math.min(gap, getHeight()) / 4f;
        for (int i = 0; i < STEP_COUNT; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i < currentStep ? R.color.accent : R.color.text_dim));
            canvas.drawCircle(gap * (i + 1), getHeight() / 2f, radius, paint);
        }
    }
}
