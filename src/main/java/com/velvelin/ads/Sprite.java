package com.velvelin.ads;

/**
 * A point drawn by a particle renderer: position, opacity (0 to 1) and animation frame.
 */
public class Sprite {
    public float x;
    public float y;
    public float z;
    public float alpha = 1.0f;
    public int frame;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
