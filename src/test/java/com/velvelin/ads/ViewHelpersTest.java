/*
 * Robolectric tests for view helpers: OrientationSensor turning rotation-vector or gravity
 * readings into values relative to the first reading after start, ParticleSystem spawning, moving,
 * fading and recycling particles, OrientationBounds on a padded RecyclerView, ElevationEffect
 * clamping, scale animations, blur output size and InputFieldChecker's sensitive-field rules.
 * Readings are fed by calling onSensorChanged directly, and reports gathers each array the sensor
 * passes to its callback.
 */
package com.velvelin.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<float[]> reports = new ArrayList<>();

    private OrientationSensor sensorWith(int type) {
        // The sensor must be added before construction, since the constructor is where a missing
        // sensor is reported.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(type));
        return new OrientationSensor(app, reports::add, 60);
    }

    private void send(OrientationSensor os, float... values) {
        os.onSensorChanged(SensorEventBuilder.newBuilder(os.sensor, values).build());
    }

    @Test
    public void orientationIsMeasuredFromFirstReadingAfterStart() {
        OrientationSensor os = sensorWith(Sensor.TYPE_GAME_ROTATION_VECTOR);
        // start registers the object itself as listener for its sensor.
        os.start();
        assertTrue(shadowOf(os.sensorManager).hasListener(os, os.sensor));
        // The first reading after start only sets the reference and reports nothing.
        send(os, 0, 0, 0);
        assertTrue(reports.isEmpty());
        // A quaternion z of sin 45 degrees is a 90 degree turn about z, so index 0 holds plus or
        // minus pi / 2 and index 1 holds 0.
        send(os, 0, 0, (float) Math.sin(Math.PI / 4));   // 90 degrees about z
        assertEquals(Math.PI / 2, Math.abs(reports.get(0)[0]), 1e-3);
        assertEquals(0, reports.get(0)[1], 1e-3);
        // stop then start resets the reference, so the next reading is again only a baseline and
        // the count stays 1.
        os.stop();
        os.start();
        send(os, 0, 0, 0.5f);
        assertEquals(1, reports.size());
    }

    @Test
    public void gravityFallbackAndNoSensor() {
        // With no sensor, construction shows the toast and start registers nothing.
        OrientationSensor none = new OrientationSensor(app, reports::add, 60);
        assertEquals("The device has no sensors", ShadowToast.getTextOfLatestToast());
        none.start();
        assertFalse(none.registered);

        OrientationSensor os = sensorWith(Sensor.TYPE_GRAVITY);
        os.start();
        // The first gravity reading is the baseline; only the second, with x changed, produces a
        // report.
        send(os, 1, 2, 9.8f);
        send(os, 3, 2, 9.8f);
        assertArrayEquals(new float[]{-0.2f, 0, -0.2f}, reports.get(0), 1e-5f);
    }

    @Test
    public void particlesSpawnMoveFadeExpireAndCap() {
        ParticleSystem ps = new ParticleSystem();
        // A seeded Random keeps the spawn the same on every run.
        ps.random = new Random(1);
        ps.addPoint(10, 20);
        // One point spawns 100 particles.
        assertEquals(100, ps.update(0).size());
        Particle p = ps.particles.get(0);
        ps.update(1.8);
        // After 1.8 s the particle has moved velocityX * 1.8 from x 10 and its alpha is 0.5.
        assertEquals(10 + p.velocityX * 1.8f, p.getX(), 1e-3f);
        assertEquals(0.5f, p.alpha, 1e-4f);
        assertEquals(0, ps.update(0.3).size());
        // By 2.1 s every particle has expired and all 100 are back in the pool.
        assertEquals(100, ps.pool.freeParticles.size());
        for (int i = 0; i < 31; i++) {
            ps.addPoint(0, 0);
        }
        // 31 points would request 3100 particles, but update returns no more than getMaxCount.
        assertEquals(ps.getMaxCount(), ps.update(0).size());
        assertTrue(ps.particles.contains(p));
        // The old particle object is reused from the pool with alpha back at 1.
        assertEquals(1f, p.alpha, 0f);
    }

    @Test
    public void boundsUseDecoratedPaddedEdges() {
        RecyclerView rv = new RecyclerView(app);
        LinearLayoutManager lm = new LinearLayoutManager(app);
        rv.setLayoutManager(lm);
        rv.setPadding(0, 10, 0, 20);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View v = new View(app);
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(v) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 3; }
        });
        int exactly = View.MeasureSpec.EXACTLY;
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, exactly), View.MeasureSpec.makeMeasureSpec(200, exactly));
        rv.layout(0, 0, 100, 200);
        OrientationHelper helper = OrientationHelper.createVerticalHelper(lm);
        // Layout end is height 200 minus bottom padding 20.
        assertEquals(180, new OrientationBounds().getLayoutEnd(helper));
        // Item 1 starts at top padding 10 plus one 50 px item, so it ends at 10 + 50 + 50 = 110.
        assertEquals(110, new OrientationBounds().getViewEnd(lm.findViewByPosition(1), helper));
    }

    @Test
    public void elevationClampedAnimationsEndShownOrHiddenBlurEighthSize() {
        View v = new View(app);
        ElevationEffect effect = new ElevationEffect(8);
        // 12 is clamped to 8, and -3 below to 0.
        effect.update(12, v);
        assertEquals(8f, v.getElevation(), 0f);
        effect.update(-3, v);
        assertEquals(0f, v.getElevation(), 0f);

        ViewAnimations.showWithScale(v);
        // 500 ms is enough for the show and hide animations to end.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1f, v.getScaleX(), 0f);
        assertEquals(1f, v.getAlpha(), 0f);
        ViewAnimations.hideWithScale(v);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0f, v.getScaleY(), 0f);
        assertEquals(0f, v.getAlpha(), 0f);

        // 87 / 8 = 10.875 and 41 / 8 = 5.125, truncated to 10 and 5.
        Bitmap out = BlurUtil.blurBitmapDefault(app, Bitmap.createBitmap(87, 41, Bitmap.Config.ARGB_8888));
        assertEquals(10, out.getWidth());
        assertEquals(5, out.getHeight());
    }

    @Test
    public void sensitiveFieldsByTypeMaskOrContent() {
        EditText field = new EditText(app);
        assertFalse(InputFieldChecker.isSensitiveField(new View(app)));
        field.setText("4111 1111 1111 1111");
        assertTrue(InputFieldChecker.isSensitiveField(field));
        // Only the last digit differs from the previous number, yet this one is not sensitive, so
        // the content check covers more than the digit count.
        field.setText("4111 1111 1111 1112");
        assertFalse(InputFieldChecker.isSensitiveField(field));
        field.setText("me@example.com");
        assertTrue(InputFieldChecker.isSensitiveField(field));

        field.setText("");
        // With empty text, the phone input type alone marks the field sensitive, as the password
        // transformation does below.
        field.setInputType(InputType.TYPE_CLASS_PHONE);
        assertTrue(InputFieldChecker.isSensitiveField(field));
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        assertTrue(InputFieldChecker.isSensitiveField(field));
    }

    @Test
    public void emptyEmailAddressFieldIsAnEmailField() {
        EditText field = new EditText(app);
        // An email-address variation counts as an email field even with no text.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        assertTrue(InputFieldChecker.isEmailField(field));
    }
}
