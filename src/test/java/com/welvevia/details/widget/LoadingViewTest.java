/*
 * Drives LoadingView's states through its progressBar, imageView and contentText fields.
 * showLoading shows the spinner with the text read from the shared ConfigManager. The error and
 * empty calls hide the spinner and show an icon, either the default or the one passed in, next to
 * the given text. hideLoading hides both but leaves the last text. A second test checks that
 * tapping the panel calls the refresh listener once one is set.
 */
package com.welvevia.details.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.frame.core.manager.config.ConfigManager;

import com.retail.anaerobic.twelve.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    private LoadingView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        view = new LoadingView(activity);
        // Attaching the view to a real activity's window makes its children laid out and clickable
        // like in the app.
        activity.setContentView(view);
    }

    private void assertState(int spinner, int icon, String text) {
        assertEquals(spinner, view.progressBar.getVisibility());
        assertEquals(icon, view.imageView.getVisibility());
        assertEquals(text, view.contentText.getText().toString());
    }

    /**
     * Robolectric's drawable shadow remembers the resource id a drawable came from, which is how
     * the test tells the two icons apart.
     */
    private int iconRes() {
        return shadowOf(view.imageView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statesShowSpinnerOrIconWithText() {
        ConfigManager.getInstance().getTextConfig().text_loading = "Loading";
        view.showLoading();
        assertState(View.VISIBLE, View.GONE, "Loading");
        // Changing the config between calls shows that the text is read on every showLoading and
        // not kept from the first call.
        ConfigManager.getInstance().getTextConfig().text_loading = "Please wait";
        view.showLoading();
        assertState(View.VISIBLE, View.GONE, "Please wait");

        view.showError("Failed");
        assertState(View.GONE, View.VISIBLE, "Failed");
        assertEquals(R.mipmap.ic_byxs_list_uzblzl_error, iconRes());
        view.showEmpty("Nothing here");
        assertState(View.GONE, View.VISIBLE, "Nothing here");
        assertEquals(R.mipmap.ic_cwpv_list_xppcf_empty, iconRes());
        // With the icons swapped, the shown icon follows the argument rather than whether the
        // state is error or empty.
        view.showErrorWithIcon("Offline", R.mipmap.ic_cwpv_list_xppcf_empty);
        assertEquals(R.mipmap.ic_cwpv_list_xppcf_empty, iconRes());
        view.showEmptyWithIcon("No items", R.mipmap.ic_byxs_list_uzblzl_error);
        assertEquals(R.mipmap.ic_byxs_list_uzblzl_error, iconRes());

        view.hideLoading();
        assertState(View.GONE, View.GONE, "No items");
    }

    @Test
    public void tapOnPanelAsksListenerToReload() {
        View panel = view.findViewById(R.id.lv_root);
        // This first click comes before any listener is set, so it must neither throw nor be
        // counted in the total below.
        panel.performClick();
        int[] refreshes = {0};
        view.setRefreshListener(() -> refreshes[0]++);
        view.showLoading();
        panel.performClick();
        assertEquals(1, refreshes[0]);
    }
}
