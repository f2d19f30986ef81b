package com.velvelin.ads;

/**
 * The common scene of the charging function.
 */
public class ChargingFunctionScene extends GeneralScene {

    public ChargingFunctionScene(AppInstance app, SceneType sceneType) {
        super(app, sceneType);
    }
}
