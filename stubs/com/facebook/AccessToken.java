// Stand-in for com.facebook.AccessToken (Facebook SDK, not served by a public registry): the
// callers only pass it along, so it carries nothing.
package com.facebook;

/** A user's access token; the app logs events without one. */
public final class AccessToken {
}
