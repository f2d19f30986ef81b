/*
 * Tests the sliding menu: build() wraps the activity's single content child in a SlidingRootLayout
 * with the menu behind it, and dragging or the toolbar's navigation button moves, scales and
 * shifts that content according to drag progress. Robolectric does not draw, so idle(root) steps
 * the looper one 16 ms frame at a time and calls computeScroll by hand to let the settle animation
 * finish. Touch input is built by drag and send.
 */
package com.velvelin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {
    /**
     * A built-in layout used as the menu; it inflates to a TextView, which the first test checks.
     */
    private static final int MENU = android.R.layout.simple_list_item_1;

    private static AppCompatActivity activity() {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Runs the looper and, as drawing would (Robolectric does not draw), the settle animation. */
    private static void idle(SlidingRoot root) {
        // 100 frames of 16 ms, about 1.6 s of looper time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            ((SlidingRootLayout) root).computeScroll();
        }
        // Runs anything the last computeScroll posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildPutsMenuBehindContentAndTogglesFromToolbar() {
        AppCompatActivity activity = activity();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        SlidingRootBuilder builder = new SlidingRootBuilder(activity)
                .setToolbar(toolbar).setMenuLayout(MENU).setMenuOpenOnStart(true);
        SlidingRoot root = builder.build();
        idle(root);

        SlidingRootLayout layout = (SlidingRootLayout) root;
        // The layout takes the original content's place as the only child of android.R.id.content.
        assertSame(layout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(R.id.srn_root_layout, layout.getId());
        // Child order: menu first, then MenuHoldView, then the original content on top.
        assertTrue(layout.getChildAt(0) instanceof TextView);
        assertTrue(layout.getChildAt(1) instanceof MenuHoldView);
        assertSame(toolbar, layout.getChildAt(2));
        // Opened on start without animation: default 65% scale, 8 dp margin, moved by 180 dp.
        assertTrue(root.isMenuOpened());
        assertEquals(0.65f, toolbar.getScaleX(), 1e-4f);
        assertEquals(builder.dpToPx(8), toolbar.getTranslationY(), 1e-4f);
        // Open moves the content's left edge itself, not only its translation.
        assertEquals(builder.dpToPx(180), toolbar.getLeft());
        assertEquals("Close menu", toolbar.getNavigationContentDescription());

        navButton(toolbar).performClick();
        idle(root);
        assertFalse(root.isMenuOpened());
        // Closing brings the left edge back to 0 and the scale back to 1, and the navigation
        // description flips.
        assertEquals(0, toolbar.getLeft());
        assertEquals(1f, toolbar.getScaleX(), 1e-4f);
        assertEquals("Open menu", toolbar.getNavigationContentDescription());
    }

    @Test
    public void dragAppliesTransformsByProgressAndReleaseSettlesByHalfway() {
        AppCompatActivity activity = activity();
        Toolbar content = new Toolbar(activity);
        activity.setContentView(content);
        SlidingRoot root = new SlidingRootBuilder(activity).setMenuLayout(MENU)
                .addScaleTransform(0.5f).addContentMarginPx(40).setMenuOpenOnStart(true).build();
        idle(root);
        SlidingRootLayout layout = (SlidingRootLayout) root;
        // Read after build so drag distances can be expressed as fractions of it.
        int max = layout.maxDragDistance;

        // Starting open, a quarter-max drag left gives progress 0.75; scale 1 - (1 - 0.5) * 0.75 =
        // 0.625, margin 40 * 0.75 = 30.
        drag(layout, 300, max / 4, false);
        assertEquals(0.75f, layout.getDragProgress(), 0.01f);
        assertEquals(0.625f, content.getScaleX(), 0.01f);
        assertEquals(30f, content.getTranslationY(), 0.5f);
        // A zero-length drag that releases at 0.75, above halfway, settles open with the left edge
        // at max.
        drag(layout, 300 - max / 4, 0, true);
        idle(root);
        assertTrue(root.isMenuOpened());
        assertEquals(max, content.getLeft());

        // A three-quarter drag leaves progress 0.25, below halfway, so release settles closed and
        // the margin returns to 0.
        drag(layout, 300, max * 3 / 4, true);
        idle(root);
        assertFalse(root.isMenuOpened());
        assertEquals(0f, content.getTranslationY(), 1e-4f);
    }

    @Test
    public void buildFailsWithoutOneContentChildOrMenu() {
        AppCompatActivity empty = activity();
        // An activity with no setContentView has zero content children.
        assertFails(new SlidingRootBuilder(empty).setMenuLayout(MENU), "Content view must have exactly one child");

        AppCompatActivity two = activity();
        two.setContentView(new View(two));
        // addContentView puts a second child beside the first.
        two.addContentView(new View(two), new ViewGroup.LayoutParams(10, 10));
        assertFails(new SlidingRootBuilder(two).setMenuLayout(MENU), "Content view must have exactly one child");

        AppCompatActivity noMenu = activity();
        noMenu.setContentView(new View(noMenu));
        assertFails(new SlidingRootBuilder(noMenu), "No menu view or layout set");
    }

    private static void assertFails(SlidingRootBuilder builder, String message) {
        // The message is compared exactly, so rewording it in the builder breaks these checks.
        assertEquals(message, assertThrows(IllegalStateException.class, builder::build).getMessage());
    }

    private static ImageButton navButton(Toolbar toolbar) {
        // Returns the first ImageButton child, which the toolbar creates for its navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** Slowly drags left from x by dx at y 100; lifts the finger when release is set. */
    private static void drag(View layout, float x, float dx, boolean release) {
        // Events are 1000 ms apart, so the drag is slow; without release the gesture stays open
        // and the dragged state can be checked.
        long t = 0;
        send(layout, MotionEvent.ACTION_DOWN, x, t);
        send(layout, MotionEvent.ACTION_MOVE, x - dx, t += 1000);
        send(layout, MotionEvent.ACTION_MOVE, x - dx, t += 1000);
        if (release) {
            send(layout, MotionEvent.ACTION_UP, x - dx, t + 1000);
        }
    }

    private static void send(View layout, int action, float x, long time) {
        // Down time 0 for every event of the gesture, y fixed at 100, meta state 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 100, 0);
        layout.dispatchTouchEvent(event);
        // Hands the event back to the MotionEvent pool once dispatched.
        event.recycle();
    }
}
