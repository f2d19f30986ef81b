package com.velvelin.ads;

/** The main screen: MainHandler and MainView, as PresenterBase pairs them. */
public class MainActivity extends PresenterBase {
}
