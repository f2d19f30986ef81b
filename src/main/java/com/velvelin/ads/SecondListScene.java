package com.velvelin.ads;

/**
 * The native ad rows of the second wallpaper list.
 */
public class SecondListScene extends AdSceneController {

    public SecondListScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
