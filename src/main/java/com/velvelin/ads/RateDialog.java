package com.velvelin.ads;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks the user to rate the app; rating opens the store listing and is not asked again. */
public class RateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_title)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    Analytics.getInstance().putBoolean("KEY_MAIN_UI_RATED", true);
                    AppActions.openStoreListing(requireContext());
                })
                .setNegativeButton(R.string.rate_later, null)
                .create();
    }
}
