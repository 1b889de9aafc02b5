/*
 * Inflates a title bar layout and forwards back-button taps to an optional TitleListener. The
 * listener is read at click time, so it can be set after construction. setTitle looks up the title
 * text view on each call. setStatusBarLightStyle passes a flag to ScreenUtils for the activity
 * behind this view's context.
 */
package com.welvevia.details.widget;

import app.frame.core.util.ScreenUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.retail.anaerobic.twelve.R;

public class TitleView extends LinearLayout {

    public TitleListener titleListener;

    /**
     * No single-argument constructor is declared, so code that builds this view directly must pass
     * attrs, which may be null.
     */
    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_title, this);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleListener != null) {
                    titleListener.onBackClick();
                }
            }
        });

    }

    public void setTitleListener(TitleListener listener) {
        titleListener = listener;
    }

    public void setTitle(String title) {
        // Looked up on every call; the inflated layout must contain tv_title or setText is called
        // on null.
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(title);
    }

    public void setStatusBarLightStyle(boolean lightStyle) {
        // Resolves the activity from this view's context through ScreenUtils, then sets its status
        // bar light mode.
        ScreenUtils.getInstance().setStatusBarLightMode(ScreenUtils.getInstance().getActivity(getContext()), lightStyle);
    }

    public interface TitleListener {
        void onBackClick();
    }
}
