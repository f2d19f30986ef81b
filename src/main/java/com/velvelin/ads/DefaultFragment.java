/*
 * Subclass of BaseFragment that adds and overrides nothing of its own.
 */
package com.velvelin.ads;

public class DefaultFragment extends BaseFragment {
}
