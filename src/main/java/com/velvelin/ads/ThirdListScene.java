package com.velvelin.ads;

/**
 * The native ad rows of the third wallpaper list.
 */
public class ThirdListScene extends AdSceneController {

    public ThirdListScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
