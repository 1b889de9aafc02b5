/*
 * Inflates a layout holding a progress bar, an icon and a text line, and switches between states.
 * Loading shows the bar and hides the icon. Error and empty hide the bar and show a chosen icon,
 * and each of these sets the text as well. hideLoading hides both the bar and the icon. A tap
 * anywhere on the root calls the registered RefreshListener if one is set, so callers can retry
 * from the error or empty state.
 */
package com.welvevia.details.widget;

import app.frame.core.manager.config.ConfigManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.retail.anaerobic.twelve.R;

public class LoadingView extends LinearLayout {

    public ProgressBar progressBar;
    public ImageView imageView;
    public TextView contentText;
    public RefreshListener refreshListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout as children, so the findViewById
        // lookups below search inside it.
        inflate(context, R.layout.view_loading_view, this);
        progressBar = findViewById(R.id.pb_loading);
        imageView = findViewById(R.id.iv_loading);
        contentText = findViewById(R.id.tv_content);

        // The field is read at click time, so a listener given later through setRefreshListener
        // still takes effect; with none set the tap does nothing.
        findViewById(R.id.lv_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void showLoading() {
        // The loading text comes from the shared ConfigManager text config, so callers that want
        // their own wording use showLoadingText instead.
        showLoadingText(ConfigManager.getInstance().getTextConfig().getText_loading());
    }

    public void showLoadingText(String text) {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }

        if (contentText != null) {
            contentText.setText(text);
        }
    }

    public void showError(String text) {
        // Uses the bundled error icon; showErrorWithIcon lets a caller pick another drawable.
        showErrorWithIcon(text, R.mipmap.ic_byxs_list_uzblzl_error);
    }

    public void showErrorWithIcon(String text, @DrawableRes int iconRes) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        if (contentText != null) {
            contentText.setText(text);
        }

        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(iconRes);
        }
    }

    public void showEmpty(String text) {
        // Uses the bundled empty icon; showEmptyWithIcon lets a caller pick another drawable.
        showEmptyWithIcon(text, R.mipmap.ic_cwpv_list_xppcf_empty);
    }

    /**
     * Same steps as showErrorWithIcon: hide the bar, set the text, then show the given icon.
     */
    public void showEmptyWithIcon(String text, @DrawableRes int iconRes) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        if (contentText != null) {
            contentText.setText(text);
        }

        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(iconRes);
        }
    }

    /**
     * Hides the bar and the icon but leaves the text as it was and this view itself visible.
     */
    public void hideLoading() {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }

        if (imageView != null) {
            imageView.setVisibility(GONE);
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
