/*
 * Reports device rotation changes to a listener. It uses the first available of three sensors:
 * game rotation vector, rotation vector and gravity, with the order of the first two depending on
 * the API level. start and stop each act only once, guarded by registered, and stop clears
 * lastValues so the next start takes a fresh reference reading. The first event after a start only
 * records that reference, and later events pass a three-value difference to onOrientation.
 */
package com.velvelin.ads;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

public class OrientationSensor implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor sensor;
    public int delayMicros;
    public float[] lastValues;
    public OrientationListener listener;
    public boolean registered = false;

    public OrientationSensor(Context ctx, OrientationListener listener, int microSeconds) {
        this.delayMicros = microSeconds;
        this.listener = listener;

        // On API 18 and above the game rotation vector is preferred, on older levels the plain
        // rotation vector, and gravity is the last choice. If none is found, sensor stays null, a
        // toast is shown and start does nothing.
        sensorManager = (SensorManager) ctx.getSystemService(ctx.SENSOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            if (sensor == null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
        } else {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor == null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            }
        }

        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        }

        if (sensor == null) {
            ToastUtil.showShort("The device has no sensors");
        }
    }

    public void start() {
        if (sensor == null) {
            return;
        }

        if (registered) {
            return;
        }

        // The rate argument is 1,000,000 divided by delayMicros, so 50 gives 20,000 microseconds.
        // A delayMicros of 0 throws ArithmeticException.
        sensorManager.registerListener(this, sensor,
                1000 * 1000 / delayMicros);
        registered = true;
    }

    public void stop() {
        if (!registered) {
            return;
        }

        sensorManager.unregisterListener(this);
        registered = false;
        lastValues = null;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationListener {
        void onOrientation(float[] values);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A new array is made for each event, so the array passed to the listener is not reused by
        // later events.
        float[] difference = new float[3];
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {    //重力传感器
            if (lastValues == null) {
                lastValues = new float[3];
                lastValues[0] = event.values[0];
                lastValues[1] = event.values[1];
                lastValues[2] = event.values[2];
                return;
            }
            // For gravity, x and y report the drop from the first reading divided by 10: 9.8 then
            // 8.8 on x gives 0.1. The z value copies the x value.
            difference[0] = (lastValues[0] - event.values[0]) / 10;     //绕X轴
            difference[1] = (lastValues[1] - event.values[1]) / 10;     //绕y轴
            difference[2] = difference[0];     //绕z轴
        } else {
            float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            if (lastValues == null) {
                // Only the first matrix is kept, so getAngleChange reports the change from that
                // first reading to the current one, not the change since the previous event.
                lastValues = rotationMatrix;
                return;
            }

            SensorManager.getAngleChange(difference, rotationMatrix, lastValues);
        }

        listener.onOrientation(difference);
    }
}
