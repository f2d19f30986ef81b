/*
 * Runs a screen through its presenter and page. onCreate builds both, links them, registers them
 * with the app and runs their setup in a fixed order. Later lifecycle calls, results and messages
 * reach the presenter first and then the page. A main-looper handler carries this screen's delayed
 * messages, and onDestroy clears it before unregistering both.
 */
package com.velvelin.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen built from a presenter and a page. The presenter and page hear the activity's life,
 * results, permission answers, the app's messages and this screen's delayed messages.
 */
public abstract class BaseActivity<P extends Presenter, V extends BasePage> extends AppCompatActivity {

    public P presenter;
    public V page;

    /**
     * Returning true marks each message as handled, and because the handler sits on the main
     * looper, dispatch always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        dispatch(msg);
        return true;
    });

    public abstract P createPresenter();

    public abstract V createPage();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        page = createPage();
        // Both links are set before init, so the presenter and the page can already reach each
        // other during setup.
        presenter.view = page;
        page.presenter = presenter;
        AppInstance app = AppInstance.getInstance();
        app.register(presenter);
        app.register(page);
        presenter.init();
        page.inflate();
        page.onViewCreated(page);
        // The page itself becomes the content view, and onViewAttached runs only after that, when
        // the page is in the window's hierarchy.
        setContentView(page);
        page.onViewAttached();
        presenter.loadData();
        page.onCreate(savedInstanceState);
        presenter.onReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        page.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
        page.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed messages are dropped first, so none of them reaches a presenter or page
        // that is being torn down.
        handler.removeCallbacksAndMessages(null);
        AppInstance app = AppInstance.getInstance();
        app.unregister(presenter);
        app.unregister(page);
        presenter.onDestroy();
        page.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the presenter returns true it has handled back itself; otherwise the default
        // behaviour runs, which normally finishes the screen.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to the presenter and to PermissionRequest, not to the page.
        PermissionRequest.dispatch(this, requestCode, permissions, grantResults);
    }

    /** Sends a message to this screen's presenter and page after the delay. */
    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    private void dispatch(Message msg) {
        presenter.handleMessage(msg);
        page.handleMessage(msg);
    }

    public void launch(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
