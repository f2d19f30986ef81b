package com.velvelin.ads;

/** The settings screen. */
public class SettingsActivity extends BaseFactory {
}
