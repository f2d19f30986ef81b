package com.velvelin.ads;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One request for runtime permissions: start runs onGranted at once when all are held, else asks
 * the user (after the rationale, when the system wants one shown) and runs onGranted or onDenied
 * on the activity's answer, which BaseActivity hands to {@link #dispatch}.
 */
public class PermissionRequest {

    /** Told the permissions concerned. */
    public interface Action {
        void onAction(List<String> permissions);
    }

    public static final int REQUEST_CODE = 0x7e1;

    /** The request each activity waits on. */
    public static final Map<Activity, PermissionRequest> PENDING = new WeakHashMap<>();

    public final Activity activity;
    public final String[] permissions;
    public PermissionRationale rationale;
    public Action granted;
    public Action denied;

    public PermissionRequest(Activity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public PermissionRequest rationale(PermissionRationale rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action action) {
        this.granted = action;
        return this;
    }

    public PermissionRequest onDenied(Action action) {
        this.denied = action;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            run(granted, Arrays.asList(permissions));
        } else if (explain && rationale != null) {
            rationale.showRationale(activity, missing, () -> ask(missing), () -> run(denied, missing));
        } else {
            ask(missing);
        }
    }

    public void ask(List<String> missing) {
        PENDING.put(activity, this);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** The activity's permission answer: ends the request it waits on, if this answer is for it. */
    public static void dispatch(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        PermissionRequest request = PENDING.remove(activity);
        if (request == null) {
            return;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (refused.isEmpty() && permissions.length > 0) {
            request.run(request.granted, Arrays.asList(request.permissions));
        } else {
            request.run(request.denied, permissions.length > 0 ? refused : Arrays.asList(request.permissions));
        }
    }

    private void run(Action action, List<String> list) {
        if (action != null) {
            action.onAction(list);
        }
    }
}
