// Stand-in for the Facebook SDK's app events logger (obfuscated as oR3z; not served by a public
// registry): only its flush behaviour type is used.
package com.facebook.appevents;

/** App events logger types. */
public final class oR3z {
    /** When queued events are sent. */
    public enum mTBC {
        AUTO
    }
}
