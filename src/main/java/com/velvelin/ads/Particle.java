package com.velvelin.ads;

/**
 * A moving sprite of {@link ParticleSystem}: velocity per second on each axis and the seconds of
 * life left. Pooled, so {@link #reset} sets every field.
 */
public class Particle extends Sprite {
    public double life;
    public float velocityX;
    public float velocityY;
    public float velocityZ;

    public void reset(float x, float y, int animFrame, float xv, float yv, float zv, double lifetime) {
        this.x = x;
        this.y = y;
        this.z = 0;
        this.frame = animFrame;
        this.velocityX = xv;
        this.velocityY = yv;
        this.velocityZ = zv;
        this.life = lifetime;
        this.alpha = 1.0f;
    }
}
