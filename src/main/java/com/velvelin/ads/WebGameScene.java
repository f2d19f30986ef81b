package com.velvelin.ads;

/**
 * The common scene of the web game page.
 */
public class WebGameScene extends GeneralScene {

    public WebGameScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
