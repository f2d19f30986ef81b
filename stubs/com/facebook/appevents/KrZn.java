// Stand-in for the Facebook SDK's internal user data store (obfuscated as KrZn; not served by a
// public registry): it keeps the last user data it was given.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

/** The user data attached to app events. */
public final class KrZn {
    public static final Map<String, String> userData = new HashMap<>();

    public static synchronized void a(Map<String, String> ud) {
        userData.clear();
        if (ud != null) {
            userData.putAll(ud);
        }
    }
}
