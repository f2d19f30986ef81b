package com.velvelin.ads;

import java.util.List;

/**
 * A source of sprites for a renderer: at most {@link #getMaxCount()} at once; {@link #update}
 * advances them by dt seconds and returns the live ones.
 */
public interface ParticleEmitter {
    int getMaxCount();

    List<? extends Sprite> update(double dt);
}
