package com.velvelin.ads;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** How a single-image preview fits its image to the screen: centred and cropped to fill it. */
public class ImageTransform extends CenterCrop {
}
