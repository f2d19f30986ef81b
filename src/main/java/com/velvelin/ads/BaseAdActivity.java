package com.velvelin.ads;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** A full-screen page that shows one ad scene. */
public abstract class BaseAdActivity extends AppCompatActivity {

    public SceneType sceneType;

    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract void close();
}
