package com.velvelin.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A fragment that keeps its activity and the app at hand while attached. */
public abstract class BaseFragment<A extends AppInstance> extends Fragment {

    public FragmentActivity activity;
    public A app;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
        app = (A) AppInstance.getInstance();
    }
}
