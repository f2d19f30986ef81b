/*
 * Simulates short-lived burst particles. Points queued by addPoint become bursts of up to 100
 * particles during update, and each particle moves by its velocity and fades until its life runs
 * out. Expired particles go back to a pool and are reused by later bursts. update ages the
 * existing particles before spawning, so new particles are returned unmoved in that frame.
 */
package com.velvelin.ads;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ParticleSystem implements ParticleEmitter {
    public List<Particle> particles = new ArrayList<>();
    /**
     * Points wait in a ConcurrentLinkedQueue and are drained only in update, which is the only
     * method here that changes the particle list.
     */
    public Queue<PointF> pendingPoints = new ConcurrentLinkedQueue<>();
    public Random random = new Random();
    public ParticlePool pool = new ParticlePool();

    public void addPoint(float x, float y) {
        pendingPoints.add(new PointF(x, y));
    }

    public final void updateParticles(double dt) {
        for (int i = 0; i < particles.size(); i++) {
            Particle particle = particles.get(i);

            particle.life -= dt;
            if (particle.life < 0) {
                // Removing at i shifts the next particle into slot i, so i-- makes the loop visit
                // it.
                particles.remove(i);
                pool.recycle(particle);
                i--;
                continue;
            }

            particle.setX(particle.getX() + (float) (particle.velocityX * dt));
            particle.setY(particle.getY() + (float) (particle.velocityY * dt));

            particle.setZ(particle.getZ() + (float) (particle.velocityZ * dt));

            // Fades out during the last 0.4 of its life
            float opacity = (float) (particle.life / 0.4);
            // Opacity is capped at 1: life 1.5 gives 3.75 and so 1, while life 0.2 gives 0.5.
            particle.setAlpha(Math.min(1.0f, opacity));
        }
    }

    @Override
    public int getMaxCount() {
        return 3 * 1000;
    }

    @Override
    public List<? extends Sprite> update(double dt) {
        updateParticles(dt);
        spawnParticles();
        return particles;
    }

    public final void spawnParticles() {
        while (pendingPoints.size() > 0) {
            PointF point = pendingPoints.poll();
            // This keeps the total at or under 3000. With 2950 live particles a point adds 50, and
            // at 3000 or more the count is zero or negative, so none are added.
            int count = Math.min(100, 3000 - particles.size());
            for (int i = 0; i < count; i++) {
                Particle particle = createParticle(point.x, point.y);
                particles.add(particle);
            }
        }
    }

    public final Particle createParticle(float x, float y) {
        // Velocities fall between -500 and 500 on x and y and between -10 and 10 on z. The frame
        // is 0 to 15 and life starts at 2.
        float xv = (random.nextBoolean() ? 1 : -1) * 500 * random.nextFloat();
        float yv = (random.nextBoolean() ? 1 : -1) * 500 * random.nextFloat();
        float zv = (random.nextBoolean() ? 1 : -1) * 10 * random.nextFloat();

        return pool.obtain(x, y, random.nextInt(16), xv, yv, zv, 2);
    }

    public class ParticlePool {
        public Queue<Particle> freeParticles;

        public ParticlePool() {
            freeParticles = new LinkedList<>();
        }

        public Particle obtain(float x, float y, int animFrame, float xv, float yv, float zv, double lifetime) {
            // A recycled particle is reused when one is free. reset then sets its position, frame,
            // velocities and life from the arguments.
            Particle particle = freeParticles.poll();
            if (particle == null) {
                particle = new Particle();
            }
            particle.reset(x, y, animFrame, xv, yv, zv, lifetime);
            return particle;
        }

        public void recycle(Particle particle) {
            freeParticles.add(particle);
        }
    }
}
