package com.velvelin.ads;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.view.SurfaceHolder;

import java.util.List;

/**
 * The app's live wallpaper: it draws the current 3D scene (the one the preview applied) through the
 * layer renderer, tilted by the orientation sensor while it is visible. R.id.i_ (a scene applied
 * while this wallpaper runs) switches it to the new current scene.
 */
public class LiveWallpaperService extends android.service.wallpaper.WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new SceneEngine();
    }

    /**
     * The current scene: the one applied in this run, else the one saved in the settings (a layer
     * saved without a path is the built-in wallpaper's resource of that number); null when none was
     * applied.
     */
    public static Playlist findCurrentScene(AppInstance app) {
        Playlist current = app.getWallpaperModule().getFrameCacheStrategy().current;
        if (current != null) {
            return current;
        }
        WallpaperModule.Settings settings = app.getWallpaperModule().getSettings();
        long id = settings.getCurrentWallpaperId();
        if (id == -1L) {
            return null;
        }
        Playlist playlist = new Playlist();
        List<String> paths = settings.getLayerPaths();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i) == null) {
                playlist.addResource(i + 1);
            } else {
                playlist.addUri("", paths.get(i));
            }
        }
        playlist.setDepth(settings.getDepth(id));
        playlist.setScale(settings.getScale(id));
        playlist.setSensitivity(settings.getSensitivity(id));
        return playlist;
    }

    /** One wallpaper instance: a GL view on the engine's surface. */
    public class SceneEngine extends Engine implements WallpaperRenderer.Callback,
            OrientationSensor.OrientationListener, AppInstance.MessageReceiver {

        public EngineView glView;
        public WallpaperRenderer renderer;
        public OrientationSensor sensor;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            glView = new EngineView(LiveWallpaperService.this);
            glView.setEGLContextClientVersion(2);
            glView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
            renderer = new WallpaperRenderer(null, this);
            glView.setRenderer(renderer);
            glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            renderer.setParallaxEnabled(true);
            renderer.start();
            showScene(findCurrentScene(AppInstance.getInstance()));
            sensor = new OrientationSensor(LiveWallpaperService.this, this, 60);
            AppInstance.getInstance().register(this);
        }

        public void showScene(Playlist scene) {
            renderer.playlist = scene;
            if (scene != null) {
                renderer.setLayers(scene.getLayers());
                renderer.setDepth(scene.depth);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                glView.onResume();
                sensor.start();
                renderer.resume();
            } else {
                glView.onPause();
                sensor.stop();
                renderer.pause();
            }
        }

        @Override
        public void onDestroy() {
            AppInstance.getInstance().unregister(this);
            sensor.stop();
            renderer.release();
            glView.release();
            super.onDestroy();
        }

        @Override
        public void requestRender() {
            glView.requestRender();
        }

        @Override
        public void onOrientation(float[] values) {
            renderer.setTilt(-values[2], values[1]);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.i_) {
                showScene(findCurrentScene(AppInstance.getInstance()));
            }
        }

        /** A GL view that draws on the wallpaper's surface instead of a window's. */
        public class EngineView extends GLSurfaceView {
            public EngineView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /** Ends the GL thread, as leaving a window would. */
            public void release() {
                super.onDetachedFromWindow();
            }
        }
    }
}
