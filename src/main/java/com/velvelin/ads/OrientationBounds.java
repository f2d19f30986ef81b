/*
 * Gives RecyclerView layout code the end edge of the layout and of a child, measured along
 * whichever axis the given OrientationHelper covers. Both methods reject null arguments with
 * NullChecks first.
 */
package com.velvelin.ads;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

public final class OrientationBounds implements EdgeProvider {

	@Override
	public int getLayoutEnd(OrientationHelper helper) {
		NullChecks.checkParameter(helper, "helper");
		return helper.getEndAfterPadding();
	}

	@Override
	public int getViewEnd(View targetView, OrientationHelper helper) {
		NullChecks.checkParameter(targetView, "targetView");
		NullChecks.checkParameter(helper, "helper");
		int decoratedStart = helper.getDecoratedStart(targetView);
		int decoratedMeasurement = helper.getDecoratedMeasurement(targetView);
		// Includes decorations, so a decorated start of 40 plus a decorated size of 120 gives an
		// end of 160.
		return decoratedStart + decoratedMeasurement;
	}
}
