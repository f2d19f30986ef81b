/*
 * Passes the same drag progress and root view to each transform in list order, so later transforms
 * act on whatever the earlier ones left.
 */
package com.velvelin.ads;

import android.view.View;

import java.util.List;

/**
 * Applies several root transforms in the order given.
 */
public class CompositeTransform implements RootTransform {
    public List<RootTransform> transforms;

    public CompositeTransform(List<RootTransform> transforms) {
        this.transforms = transforms;
    }

    @Override
    public void transform(float dragProgress, View rootView) {
        for (RootTransform transform : transforms) {
            transform.transform(dragProgress, rootView);
        }
    }
}
