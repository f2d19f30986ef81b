package com.velvelin.ads;

/** Told of an event of a web page (a link opened outside, the page's window closed). */
public interface WebEventListener {
    void onEvent();
}
