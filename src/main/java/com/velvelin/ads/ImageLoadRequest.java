/*
 * Adds nothing to BaseImageRequest; the constructor just forwards the app, ad manager and URL.
 */
package com.velvelin.ads;

public class ImageLoadRequest extends BaseImageRequest {

	public ImageLoadRequest(AppInstance appInstance, AdManager adManager, String url){
		super(appInstance, adManager, url);
	}
}
