/*
 * A subclass of BaseListActivity that adds no members of its own.
 */
package com.velvelin.ads;

public class W3dGiftNotifyAct extends BaseListActivity {
}
