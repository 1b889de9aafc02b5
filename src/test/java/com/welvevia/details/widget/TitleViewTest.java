/*
 * Checks TitleView against its layout. setTitle writes the tv_title text, and the back icon calls
 * whichever listener is set, doing nothing without one. setStatusBarLightStyle turns the light
 * status bar flag on and off on the owning activity's window while keeping other system UI flags.
 */
package com.welvevia.details.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.retail.anaerobic.twelve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleViewTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity that is not
     * finishing.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void showsTitleAndBackGoesToListener() {
        TitleView title = new TitleView(activity, null);
        activity.setContentView(title);
        title.setTitle("Details");
        assertEquals("Details", ((TextView) title.findViewById(R.id.tv_title)).getText().toString());

        View back = title.findViewById(R.id.iv_back);
        // With no listener set, the click must not finish the activity or throw.
        back.performClick();
        assertFalse(activity.isFinishing());
        title.setTitleListener(activity::finish);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusBarStyleReachesActivityBehindWrappedContext() {
        // The view's context is a ContextThemeWrapper and not the activity itself, so the style
        // only lands if the lookup walks back through base contexts to the activity.
        TitleView title = new TitleView(new ContextThemeWrapper(activity, 0), null);
        View decor = activity.getWindow().getDecorView();
        // A preset, unrelated flag lets the test check that toggling the light flag adds and
        // removes only that one bit.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        title.setStatusBarLightStyle(true);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                decor.getSystemUiVisibility());
        title.setStatusBarLightStyle(false);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
    }
}
