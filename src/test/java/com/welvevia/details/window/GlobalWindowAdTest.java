/*
 * Tests GlobalWindowAd, the floating image view, placed inside a padded frame. The image can be
 * dragged only after a cover has loaded, and it stays clamped to the ad's bounds. Measuring keeps
 * an exact width, and the height wraps the image plus padding. A tap opens H5Activity in a new
 * task with the app config's H5 address, read at tap time, and starts nothing when that address is
 * empty.
 */
package com.welvevia.details.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import app.frame.core.manager.config.ConfigManager;

import com.retail.anaerobic.twelve.R;
import com.welvevia.details.activity.H5Activity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalWindowAdTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private GlobalWindowAd ad;
    private View image;

    @Before
    public void setUp() {
        FrameLayout frame = new FrameLayout(activity);
        // The padding moves the ad away from the screen corner, so the touch helper must shift its
        // coordinates by the ad's on-screen location.
        frame.setPadding(30, 40, 0, 0);
        frame.addView(ad = new GlobalWindowAd(activity));
        activity.setContentView(frame);
        // Runs pending main-thread work so layout has finished before the image is looked up and
        // touched.
        shadowOf(Looper.getMainLooper()).idle();
        image = ad.findViewById(R.id.window_tab);
    }

    /** Touches the image's window at x, y in the ad, which lies below and right of the screen's corner. */
    private void touch(int action, long time, float x, float y) {
        int[] at = new int[2];
        ad.getLocationOnScreen(at);
        // Sending through the decor view makes events travel the normal dispatch path down to the
        // ad and its image.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, time, action, at[0] + x, at[1] + y, 0));
    }

    @Test
    public void showsCoverAndDragsImageInsideBounds() throws Exception {
        // With no ad info there is no cover, and the drag below must leave the image at x 0.
        ad.setAdInfo(null);
        touch(MotionEvent.ACTION_DOWN, 0, 10, 20);
        touch(MotionEvent.ACTION_MOVE, 10, 100, 150);
        assertEquals(0f, image.getX(), 0f);

        File cover = new File(activity.getFilesDir(), "cover.png");
        // A 6 by 4 PNG lets the loaded drawable be recognised by its intrinsic width of 6.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", cover);
        GlobalConfig config = new GlobalConfig();
        config.setCover(Uri.fromFile(cover).toString());
        ad.setAdInfo(config);
        // ImageLoader decodes on a background thread and posts the bitmap to the main looper, so
        // this sleeps and idles up to 500 times, about five seconds, until a drawable appears.
        for (int i = 0; i < 500 && ad.mImageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, ad.mImageView.getDrawable().getIntrinsicWidth());

        touch(MotionEvent.ACTION_DOWN, 0, 10, 20);
        touch(MotionEvent.ACTION_MOVE, 10, 100, 150);
        // Dragging from (10, 20) to (100, 150) moves the image by the touch delta: x 0 + 90 and y
        // 0 + 130.
        assertEquals(90f, image.getX(), 0f);
        assertEquals(130f, image.getY(), 0f);
        // Moving to (5000, 5) would give y 130 + (5 - 150) = -15 and an x far past the right edge.
        // The image is clamped to y 0 and to x equal to the ad's width minus the image's width.
        touch(MotionEvent.ACTION_MOVE, 20, 5000, 5);
        assertEquals(ad.getMeasuredWidth() - image.getWidth(), image.getX(), 0f);
        assertEquals(0f, image.getY(), 0f);
    }

    @Test
    public void measureKeepsExactSizeAndWrapsContentWithinLimit() {
        ad.setPadding(8, 8, 8, 8);
        // Measures and lays out twice, so the assertions see sizes taken after a layout has
        // already run once.
        for (int pass = 0; pass < 2; pass++) {
            ad.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
            ad.layout(0, 0, ad.getMeasuredWidth(), ad.getMeasuredHeight());
        }
        assertEquals(300, ad.getMeasuredWidth());
        // The height wraps the image plus the top and bottom padding, 8 + 8 = 16.
        assertEquals(image.getMeasuredHeight() + 16, ad.getMeasuredHeight());
        // A height spec of 0 is UNSPECIFIED with size 0, and the width is capped at 50, which the
        // test expects mGroupWidth to take.
        ad.measure(MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST), 0);
        assertEquals(50, ad.mGroupWidth);
    }

    @Test
    public void tapOpensPageOfAppConfigAtTapTime() {
        GlobalConfig given = new GlobalConfig();
        given.setH5("https://example.com/given");
        // The ad gets one address while the shared app config holds another, so the outcome shows
        // which source a tap uses.
        ad.setAdInfo(given);
        GlobalConfig app = new GlobalConfig();
        app.setH5("");
        ConfigManager.getInstance().getAppConfig().cpl_ad = app;

        touch(MotionEvent.ACTION_DOWN, 0, 10, 10);
        // A down and an up 50 ms apart at the same point count as a tap. With the config's H5
        // address empty, no activity is started.
        touch(MotionEvent.ACTION_UP, 50, 10, 10);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Changing the shared config after setAdInfo shows that the address is read when the tap
        // happens.
        app.setH5("https://example.com/page");
        touch(MotionEvent.ACTION_DOWN, 1000, 10, 10);
        touch(MotionEvent.ACTION_UP, 1050, 10, 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/page", started.getStringExtra("url"));
        // Only the NEW_TASK bit is compared, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
