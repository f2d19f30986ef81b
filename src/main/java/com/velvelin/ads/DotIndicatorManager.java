/*
 * Keeps a queue of dot badges per screen and shows at most one at a time, always the head of the
 * MAIN queue. refillQueue clears the shown slot and, when the queue is empty, reloads three fixed
 * items, skipping LONG items already recorded as dismissed. showDot shows the head only when
 * nothing is shown. hideDot hides it, records LONG items in preferences and pops the head, so the
 * next item can be shown.
 */
package com.velvelin.ads;

import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DotIndicatorManager {
    public HashMap<Screen, ArrayList<DotItem>> pendingItems;
    public SharedPreferences prefs;
    public HashMap<Screen, DotItem> shownItems;

    public DotIndicatorManager(AppInstance context) {
        this.prefs = context.getSharedPreferences("dot_pref", 0);
        HashMap<Screen, ArrayList<DotItem>> pending = new HashMap<>();
        this.pendingItems = pending;
        pending.put(Screen.MAIN, new ArrayList<>());
        HashMap<Screen, DotItem> shown = new HashMap<>();
        this.shownItems = shown;
        shown.put(Screen.MAIN, null);
    }

    /**
     * The screen must already have a queue, and the constructor creates one only for MAIN. A
     * non-empty queue is left as it is; only the shown slot is cleared.
     */
    public void refillQueue(Screen screen) {
        this.shownItems.put(screen, null);
        ArrayList<DotItem> queue = this.pendingItems.get(screen);
        if (queue.size() == 0) {
            queue.add(DotItem.TAB_DOUBLE);
            queue.add(DotItem.TAB_4K);
            queue.add(DotItem.TOOLBAR_GIFT);
            // Drop long-lived items that were already dismissed once
            Iterator<DotItem> it = queue.iterator();
            while (it.hasNext()) {
                DotItem next = it.next();
                // Example: if one of the three items is LONG and was hidden before, its preference
                // flag is true, so the queue ends up holding the other two in their original
                // order.
                if (next.getDuration() == DotItem.Duration.LONG && this.prefs.getBoolean(next.getName(), false)) {
                    it.remove();
                }
            }
        }
    }

    public void showDot(View view, DotItem dotItem) {
        DotItem head;
        if (view == null || dotItem == null || this.shownItems.get(Screen.MAIN) != null) {
            return;
        }
        ArrayList<DotItem> queue = this.pendingItems.get(Screen.MAIN);
        // Only the current head can be shown; asking for any later item returns without changing
        // anything.
        if (queue == null || queue.size() == 0 || (head = queue.get(0)) != dotItem) {
            return;
        }
        // A badge kind not matched below keeps whatever background the view
        // already had.
        view.setVisibility(View.VISIBLE);
        if (head.getBadge() == DotItem.Badge.DOT) {
            view.setBackgroundResource(R.drawable.dz);
        } else if (head.getBadge() == DotItem.Badge.NEW) {
            view.setBackgroundResource(R.drawable.h0);
        } else if (head.getBadge() == DotItem.Badge.NEW_4K) {
            view.setBackgroundResource(R.drawable.gz);
        }
        this.shownItems.put(Screen.MAIN, head);
    }

    public void hideDot(View view, DotItem dotItem) {
        if (view == null || dotItem == null) {
            return;
        }
        DotItem shown = this.shownItems.get(Screen.MAIN);
        if (shown == null) {
            return;
        }
        if (shown == dotItem) {
            view.setVisibility(View.GONE);
            this.shownItems.put(Screen.MAIN, null);
            // This flag, keyed by the item name, is what refillQueue checks to skip the item on
            // later refills.
            if (shown.getDuration() == DotItem.Duration.LONG) {
                this.prefs.edit().putBoolean(shown.getName(), true).apply();
            }
            ArrayList<DotItem> queue = this.pendingItems.get(Screen.MAIN);
            if (queue != null && queue.size() > 0) {
                // The shown item was the head, so removing index 0 lets the next item pass the
                // head check in showDot.
                queue.remove(0);
            }
        }
    }
}
