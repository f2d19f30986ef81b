package com.velvelin.ads;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/** Tells the user why permissions are asked again: OK asks them, Cancel gives up. */
public class PermissionRationale {

    public void showRationale(Context context, List<String> permissions, Runnable proceed, Runnable cancel) {
        new AlertDialog.Builder(context)
                .setMessage(Strings.getString(context, R.string.permission_rationale))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> proceed.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancel.run())
                .setCancelable(false)
                .show();
    }
}
