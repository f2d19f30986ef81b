package com.velvelin.ads;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the app's 3D layer renderer, which is not rebuilt: it keeps the scene's layers, depth
 * and tilt and asks its callback for a frame whenever they change while it runs, but draws only a
 * cleared frame.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {

    /** The view that draws the frames. */
    public interface Callback {
        void requestRender();
    }

    public Playlist playlist;
    public Callback callback;
    public List<Playlist.Layer> layers = new ArrayList<>();
    public int depth;
    public boolean parallaxEnabled;
    public float tiltX;
    public float tiltY;
    public boolean started;
    public boolean paused;

    public WallpaperRenderer(Playlist playlist, Callback callback) {
        this.playlist = playlist;
        this.callback = callback;
    }

    public void setLayers(List<Playlist.Layer> layers) {
        this.layers = new ArrayList<>(layers);
        requestFrame();
    }

    public void setDepth(int depth) {
        this.depth = depth;
        requestFrame();
    }

    public void setParallaxEnabled(boolean enabled) {
        this.parallaxEnabled = enabled;
    }

    /** The device tilt; it moves the layers only with parallax on. */
    public void setTilt(float x, float y) {
        if (!parallaxEnabled) {
            return;
        }
        tiltX = x;
        tiltY = y;
        requestFrame();
    }

    public void start() {
        started = true;
        requestFrame();
    }

    public void resume() {
        paused = false;
        requestFrame();
    }

    public void pause() {
        paused = true;
    }

    /** Stops for good: no more frames are asked for. */
    public void release() {
        started = false;
        callback = null;
    }

    public void requestFrame() {
        if (started && !paused && callback != null) {
            callback.requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
