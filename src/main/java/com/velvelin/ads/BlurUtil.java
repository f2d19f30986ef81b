/*
 * Returns a smaller, darkened and blurred copy of a bitmap: the source is downscaled, each color
 * channel is reduced by a color matrix while drawing, and RenderScript's intrinsic blur then
 * smooths the result in place.
 */
package com.velvelin.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.IntRange;

public class BlurUtil {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, @IntRange(from = 1, to = 25) int radius, int sampleSize) {
        // Integer division truncates first: a 1080x1920 source with sampleSize 8 gives 135x240,
        // and a sampleSize of 0 throws ArithmeticException.
        int sampledWidth = Math.round(bitmap.getWidth() / sampleSize);
        int sampledHeight = Math.round(bitmap.getHeight() / sampleSize);

        Bitmap input = Bitmap.createScaledBitmap(bitmap, sampledWidth, sampledHeight, false);
        Bitmap output = Bitmap.createBitmap(sampledWidth, sampledHeight, input.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Keeps alpha and subtracts 80 from red, green and blue, clamped at 0, so a channel of 200
        // becomes 120 before blurring.
        colorMatrix.set(new float[]{
                1, 0, 0, 0, -80,
                0, 1, 0, 0, -80,
                0, 0, 1, 0, -80,
                0, 0, 0, 1, 0});
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(input, 0, 0, paint);

        RenderScript renderScript = RenderScript.create(context);

        Allocation allocationIn = Allocation.createFromBitmap(renderScript, output);
        Allocation allocationOut = Allocation.createTyped(renderScript, allocationIn.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(allocationIn);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25, matching the annotated range.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(allocationOut);

        // The blurred pixels overwrite output, so the caller gets the downscaled size, not the
        // source size.
        allocationOut.copyTo(output);
        renderScript.destroy();

        return output;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmapDefault(Context context, Bitmap bitmap) {
        // Uses the largest radius and one-eighth scale.
        return blurBitmap(context, bitmap, 25, 8);
    }
}
