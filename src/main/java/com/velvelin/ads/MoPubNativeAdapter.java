/*
 * Adapts a native ad from an SDK it reaches only through reflection, with class and method names
 * fetched by getString from MediationStringIds, to the BaseNativeAd contract. The layout ids must
 * be set before loadAd. loadAd then creates the SDK request object once, registers up to three
 * renderers built from those ids and makes the request. The SDK answers through dynamic proxies:
 * LoadHandler stores the loaded ad in nativeAd, sets status and attaches ImpressionHandler, which
 * forwards impressions and clicks to listener. createAdView turns nativeAd into a View, destroy
 * tears both SDK objects down, and the text getters and registerViews always throw
 * AdFieldException.
 */
package com.velvelin.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class MoPubNativeAdapter extends BaseNativeAd {
	/**
	 * Passed to the SDK constructor and carried in every AdFieldException this class throws.
	 */
	public String adUnitId;
	/**
	 * Unlike the two ids below, this one is never checked: the static renderer is always built
	 * with it, even while it is still -1.
	 */
	public int layoutId = -1;
	/**
	 * -1 means the video renderer is not built in loadAd.
	 */
	public int videoLayoutId = -1;
	/**
	 * -1 means the facebook renderer is not built in loadAd.
	 */
	public int facebookLayoutId = -1;
	/**
	 * SDK request object, created lazily by initNativeAd and set back to null only by a successful
	 * destroy.
	 */
	public Object mopubAd;
	/**
	 * The loaded ad that the load callback hands to LoadHandler; createAdView needs it, and
	 * destroy destroys it but does not reset the field.
	 */
	public Object nativeAd;
	/**
	 * May be null; every callback path checks it before use.
	 */
	public NativeAdListener listener;

	public MoPubNativeAdapter(String id) {
		adUnitId = id;
	}

	/**
	 * Each text getter throws with its own code string instead of returning a value.
	 */
	@Override
	public String getHeadline() throws AdFieldException {
		throw new AdFieldException(adUnitId, getNetworkName(), "adthr");
	}

	@Override
	public String getBodyText() throws AdFieldException {
		throw new AdFieldException(adUnitId, getNetworkName(), "w56");
	}

	@Override
	public String getSponsoredText() throws AdFieldException {
		throw new AdFieldException(adUnitId, getNetworkName(), "sdth");
	}

	@Override
	public String getCallToActionText() throws AdFieldException {
		throw new AdFieldException(adUnitId, getNetworkName(), "adsf");
	}

	@Override
	public String getTitleText() throws AdFieldException {
		throw new AdFieldException(adUnitId, getNetworkName(), "adf");
	}

	public void setLayoutId(int id) {
		layoutId = id;
	}

	public void setVideoLayoutId(int id) {
		videoLayoutId = id;
	}

	public void setFacebookLayoutId(int id) {
		facebookLayoutId = id;
	}

	@Override
	public void loadAd() throws AdFieldException {
		super.loadAd();

		try {
			// Creates mopubAd only when it is null, so a second loadAd reuses the same request
			// object and registers renderers on it again.
			initNativeAd();
			// Video renderer: the builder is made from videoLayoutId, each builder method binds
			// one ad slot to an AdViewIds view id, and build yields the binder that the renderer
			// constructor takes before the renderer is registered on mopubAd.
			if (videoLayoutId != -1) {
				Class<?> viewBinderBuilderClass = Class.forName(getString(MediationStringIds.mp_native_class_MediaViewBinder_Builder));
				Constructor viewBinderBuilderConstructor = viewBinderBuilderClass.getConstructor(int.class);
				Object constructorObject = viewBinderBuilderConstructor.newInstance(videoLayoutId);

				java.lang.reflect.Method iconImageIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_iconImageId), int.class);
				iconImageIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_icon);
				java.lang.reflect.Method titleIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_titileId), int.class);
				titleIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_title);
				java.lang.reflect.Method textIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_textId), int.class);
				textIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_desc);
				java.lang.reflect.Method privacyInformationIconImageIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_privacyInformationIconImageId), int.class);
				privacyInformationIconImageIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_corner_img);
				java.lang.reflect.Method callToActionIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_callToActionId), int.class);
				callToActionIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_dl);
				java.lang.reflect.Method mediaLayoutIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_mediaLayoutId), int.class);
				mediaLayoutIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_media_layout);

				java.lang.reflect.Method buildMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_build));
				Object buildObject = buildMethod.invoke(constructorObject);
				Class<?> videoRendererClass = Class.forName(getString(MediationStringIds.mp_native_class_video_renderer));
				// The constructor's parameter type is also resolved by name; a mismatch throws
				// NoSuchMethodException, which the catch below turns into a load failure.
				Constructor videoRendererConstructor = videoRendererClass.getConstructor(Class.forName(getString(MediationStringIds.mp_native_class_media_binder)));
				Object videoRendererObject = videoRendererConstructor.newInstance(buildObject);
				java.lang.reflect.Method registerAdRendererMethod = mopubAd.getClass().getMethod(getString(MediationStringIds.mp_native_registerAdRenderer), Class.forName(getString(MediationStringIds.mp_native_class_MoPubAdRenderer)));
				registerAdRendererMethod.invoke(mopubAd, videoRendererObject);
			}

			// Same pattern for the facebook layout, but with its own slot set: ad icon view, media
			// view, advertiser name and the AdChoices container.
			if (facebookLayoutId != -1) {
				Class<?> facebookViewBinderBuilderClass = Class.forName(getString(MediationStringIds.mp_native_class_FacebookAdRenderer_FacebookViewBinder_Builder));
				Constructor facebookViewBinderBuilderConstructor = facebookViewBinderBuilderClass.getConstructor(int.class);
				Object constructorObject = facebookViewBinderBuilderConstructor.newInstance(facebookLayoutId);

				java.lang.reflect.Method adIconViewIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_adIconViewId), int.class);
				adIconViewIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_icon);
				java.lang.reflect.Method titleIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_titileId), int.class);
				titleIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_title);
				java.lang.reflect.Method textIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_textId), int.class);
				textIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_desc);
				java.lang.reflect.Method mediaViewIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_mediaViewId), int.class);
				mediaViewIdMethod.invoke(constructorObject, AdViewIds.adv_fb_media_id);
				java.lang.reflect.Method advertiserNameIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_advertiserNameId), int.class);
				advertiserNameIdMethod.invoke(constructorObject, AdViewIds.adv_fb_social_text);
				java.lang.reflect.Method callToActionIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_callToActionId), int.class);
				callToActionIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_dl);
				java.lang.reflect.Method adChoicesRelativeLayoutIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_adChoicesRelativeLayoutId), int.class);
				adChoicesRelativeLayoutIdMethod.invoke(constructorObject, AdViewIds.adv_fb_adchoice_id);

				java.lang.reflect.Method buildMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_build));
				Object buildObject = buildMethod.invoke(constructorObject);
				Class<?> facebookRendererClass = Class.forName(getString(MediationStringIds.mp_native_class_adRenderer));
				Constructor facebookRendererConstructor = facebookRendererClass.getConstructor(Class.forName(getString(MediationStringIds.mp_native_class_view_binder)));
				Object facebookAdRenderer = facebookRendererConstructor.newInstance(buildObject);

				// This registration looks up its parameter type through a different string id than
				// the video and static registrations.
				java.lang.reflect.Method registerAdRendererMethod = mopubAd.getClass().getMethod(getString(MediationStringIds.mp_native_registerAdRenderer), Class.forName(getString(MediationStringIds.mp_native_class_ad_renderer)));
				registerAdRendererMethod.invoke(mopubAd, facebookAdRenderer);
			}

			// The static renderer is always registered, after any optional renderers, and its
			// builder gets the main image slot, which the other two do not.
			Class<?> viewBuilderClass = Class.forName(getString(MediationStringIds.mp_native_class_view_builder));
			Constructor viewBuilderConstructor = viewBuilderClass.getConstructor(int.class);
			Object constructorObject = viewBuilderConstructor.newInstance(layoutId);

			java.lang.reflect.Method mainImageIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_mainImageId), int.class);
			mainImageIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_image);

			java.lang.reflect.Method iconImageIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_iconImageId), int.class);
			iconImageIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_icon);

			java.lang.reflect.Method titleIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_titleId), int.class);
			titleIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_title);

			java.lang.reflect.Method textIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_textId), int.class);
			textIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_desc);

			java.lang.reflect.Method callToActionIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_callToActionId), int.class);
			callToActionIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_install_dl);

			java.lang.reflect.Method privacyInformationIconImageIdMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_privacyInformationIconImageId), int.class);
			privacyInformationIconImageIdMethod.invoke(constructorObject, AdViewIds.adv_sdk_corner_img);

			java.lang.reflect.Method buildMethod = constructorObject.getClass().getMethod(getString(MediationStringIds.mp_native_builder));
			Object buildObject = buildMethod.invoke(constructorObject);
			Class<?> staticRendererClass = Class.forName(getString(MediationStringIds.mp_native_class_MoPubStaticNativeAdRenderer));
			Constructor staticRendererConstructor = staticRendererClass.getConstructor(Class.forName(getString(MediationStringIds.mp_native_class_ViewBinder)));
			Object staticRendererObject = staticRendererConstructor.newInstance(buildObject);

			java.lang.reflect.Method registerAdRendererMethod = mopubAd.getClass().getMethod(getString(MediationStringIds.mp_native_registerAdRenderer), Class.forName(getString(MediationStringIds.mp_native_class_MoPubAdRenderer)));
			registerAdRendererMethod.invoke(mopubAd, staticRendererObject);

			// The request is made only after every renderer is registered; its result comes back
			// through the LoadHandler proxy.
			java.lang.reflect.Method makeRequestMethod = mopubAd.getClass().getMethod(getString(MediationStringIds.mp_native_makeRequest));
			makeRequestMethod.invoke(mopubAd);
		} catch (Exception e) {
			e.printStackTrace();
			status = 703;
			if (listener != null) {
				listener.onAdFailed(this, -1, e.toString());
			}
		}
	}

	@Override
	public void registerViews(View view, List<View> list) throws AdFieldException {
		throw new AdFieldException(adUnitId, getNetworkName(), "adsgf");
	}

	/**
	 * Empty, and createView below always returns null.
	 */
	public void bindView(View view) {
	}

	@Override
	public View createView(Context context) {
		return null;
	}

	/**
	 * Returns null until a load has stored nativeAd. Otherwise it builds an SDK helper from the
	 * AppInstance context and the ints 0 and 3, then calls getAdView with a null convert view, a
	 * null parent, the ad and a null binder. Each listed reflection exception is printed and
	 * leaves the result null; other exceptions propagate to the caller.
	 */
	public View createAdView() {
		if (nativeAd == null) {
			return null;
		}
		View view = null;
		try {
			Class<?> adapterHelperClass = Class.forName(getString(MediationStringIds.mp_native_AdapterHelper));
			Constructor adapterHelperConstructor = adapterHelperClass.getConstructor(Context.class, int.class, int.class);
			Object adapterHelperObject = adapterHelperConstructor.newInstance(AppInstance.getInstance(), 0, 3);
			java.lang.reflect.Method getAdViewMethod = adapterHelperObject.getClass().getMethod(getString(MediationStringIds.mp_native_getAdView),
					View.class, ViewGroup.class, Class.forName(getString(MediationStringIds.mp_native_NativeAd)), Class.forName("com.mopub.nativeads.ViewBinder"));
			view = (View) getAdViewMethod.invoke(adapterHelperObject, null, null, nativeAd, null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public String getNetworkName() {
		return "mp";
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * Builds the SDK ad from the AppInstance context, adUnitId and a proxy that implements the
	 * SDK's listener interface and routes its calls to LoadHandler. Reflection exceptions are
	 * thrown up to loadAd, which reports them as a failed load.
	 */
	public final void initNativeAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		if (mopubAd == null) {
			Class<?> nativeAdListenerClass = Class.forName(getString(MediationStringIds.mp_native_listener));
			Class<?> nativeAdClass = Class.forName(getString(MediationStringIds.mp_native_ad));
			Constructor nativeAdConstructor = nativeAdClass.getConstructor(Context.class, String.class, nativeAdListenerClass);

			InvocationHandler partnerInvocationHandler = new LoadHandler();
			// The proxy uses the listener interface's own class loader, so the interface is
			// visible to it.
			Object partnerProxy = Proxy.newProxyInstance(nativeAdListenerClass.getClassLoader(), new Class[]{nativeAdListenerClass}, partnerInvocationHandler);

			mopubAd = nativeAdConstructor.newInstance(AppInstance.getInstance(), adUnitId, partnerProxy);
		}
	}

	public void setListener(NativeAdListener listener) {
		this.listener = listener;
	}

	@Override
	public void destroy() {
		if (mopubAd != null) {
			try {
				java.lang.reflect.Method destroyMethod = mopubAd.getClass().getMethod(getString(MediationStringIds.mp_native_destroy));
				destroyMethod.invoke(mopubAd);
				// These are cleared only after destroy succeeds; if it throws, mopubAd and
				// listener stay set.
				mopubAd = null;
				listener = null;
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		if (nativeAd != null) {
			try {
				java.lang.reflect.Method destroyMethod = nativeAd.getClass().getMethod(getString(MediationStringIds.mp_native_destroy));
				destroyMethod.invoke(nativeAd);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	// Receives the load result of the native ad request.
	public class LoadHandler implements InvocationHandler {
		/**
		 * Matches proxy calls by method name. On failure it sets status 703 and forwards the text
		 * of args[0]. On load it sets status 704, stores args[0] and attaches the event listener
		 * before calling onAdLoaded, so nativeAd is ready when the listener runs. Any other method
		 * does nothing and returns null.
		 */
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
			if (method.getName().equals(getString(MediationStringIds.mp_native_onNativeFail))) {
				status = 703;
				if (listener != null) {
					listener.onAdFailed(MoPubNativeAdapter.this, -1, args[0].toString());
				}
			} else if (method.getName().equals(getString(MediationStringIds.mp_native_onNativeLoad))) {
				status = 704;
				nativeAd = args[0];
				// Listen for impression and click events of the loaded ad.
				Class<?> nativEventListenerClass = Class.forName(getString(MediationStringIds.mp_native_event_listener));
				InvocationHandler nativEventListenerInvocationHandler = new ImpressionHandler();
				Object nativEventListenerProxy = Proxy.newProxyInstance(
						nativEventListenerClass.getClassLoader(), new Class[]{nativEventListenerClass}, nativEventListenerInvocationHandler);
				// The setter is looked up with the event listener interface as its exact parameter
				// type.
				java.lang.reflect.Method setListenerMethod = nativeAd.getClass().getMethod(
						getString(MediationStringIds.mp_native_setMoPubNativeEventListener), nativEventListenerClass);
				setListenerMethod.invoke(nativeAd, nativEventListenerProxy);
				if (listener != null) {
					listener.onAdLoaded(MoPubNativeAdapter.this);
				}
			}
			return null;
		}
	}

	/**
	 * Forwards impression and click callbacks from the loaded ad to listener, matched by method
	 * name; any other method is ignored and returns null.
	 */
	public class ImpressionHandler implements InvocationHandler {
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			if (method.getName().equals(getString(MediationStringIds.mp_native_onImpression))) {
				if (listener != null) {
					listener.onAdImpression(MoPubNativeAdapter.this);
				}
			} else if (method.getName().equals(getString(MediationStringIds.mp_native_onClick))) {
				if (listener != null) {
					listener.onAdClicked(MoPubNativeAdapter.this);
				}
			}
			return null;
		}
	}
}
