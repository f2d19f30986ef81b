package com.velvelin.ads;

/**
 * The object a page's JavaScript sees as window.Android. The pages the app opens call nothing on it,
 * so it exposes no methods.
 */
public class JsBridge {
}
