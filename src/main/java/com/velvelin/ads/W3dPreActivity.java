package com.velvelin.ads;

/**
 * Declares nothing of its own; all behavior comes from BaseActivity.
 */
public class W3dPreActivity extends BaseActivity {
}
