/*
 * Hosts a floating ad image that the user can drag inside this view and tap to open a web page.
 * setAdInfo must run first: it finds the image, registers this view as its touch listener and
 * loads the cover. onMeasure stores the group size, which onTouch uses to clamp the dragged image.
 * Each touch event also goes to a GestureDetector, whose single-tap handler reads the app config
 * and starts H5Activity with its h5 address.
 */
package com.welvevia.details.window;

import app.frame.core.manager.config.ConfigManager;
import app.frame.core.util.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.retail.anaerobic.twelve.R;
import com.welvevia.details.activity.H5Activity;

import pl.droidsonroids.gif.GifImageView;

public class GlobalWindowAd extends FrameLayout implements View.OnTouchListener {

    /**
     * Null until setAdInfo runs with a non-null config; onTouch skips dragging while it is null.
     */
    public GifImageView mImageView;

    /**
     * Size chosen in the last onMeasure, used as the drag bounds.
     */
    public int mGroupWidth;
    public int mGroupHeight;

    /**
     * Touch offset inside the image at ACTION_DOWN, subtracted during moves so the image does not
     * jump to put its corner under the finger.
     */
    public float xInView;
    public float yInView;

    /**
     * Raw screen position of the last down; static, so every instance shares one value.
     */
    public static float xDownInScreen;
    public static float yDownInScreen;

    /**
     * Raw screen position of the latest move.
     */
    public float xInScreen;
    public float yInScreen;

    public final GestureDetector mGestureDetector;

    public GlobalWindowAd(@NonNull Context context) {
        this(context, null);
    }

    public GlobalWindowAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalWindowAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.window_global_ad, this);
        // The listener claims every down, so the detector goes on to report the single tap.
        mGestureDetector = new GestureDetector(getContext(),new WindowGestureListener());
    }

    /**
     * Adds padding to the measured width of the content. Example: padding 8 + 8 with an image 80
     * wide gives 96.
     */
    private int getContentWidth() {
        return getPaddingLeft() + getChildAt(0).getMeasuredWidth() + getPaddingRight();
    }

    public int getContentHeight() {
        // Vertical counterpart of getContentWidth; both read child 0, so this view must have a
        // child before measuring.
        return getPaddingTop() + getChildAt(0).getMeasuredHeight() + getPaddingBottom();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first, so the child's measured size is current when the content
        // size is read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth;
        int mHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                mWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // Wraps the content, up to the AT_MOST limit.
                mWidth = Math.min(getContentWidth(), widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED takes the spec size as is, which may be 0.
                mWidth = widthSize;
                break;
            default:
                mWidth = 0;
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                mHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                mHeight = Math.min(getContentHeight(), heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                mHeight = heightSize;
                break;
            default:
                mHeight = 0;
                break;
        }
        // Saved for onTouch, which keeps the image within these bounds.
        mGroupWidth = mWidth;
        mGroupHeight = mHeight;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to the image, because this listener is set on
                // mImageView.
                xInView = motionEvent.getX();
                yInView = motionEvent.getY();
                xDownInScreen = motionEvent.getRawX();
                yDownInScreen = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = motionEvent.getRawX();
                yInScreen = motionEvent.getRawY();

                // Drag the image, keeping it inside this view's measured bounds
                if (null != mImageView) {
                    // Example: raw x 500 with this view at screen x 100 and the touch 40 px into
                    // the image puts its left edge at 360 in this view. If the group is 1080 wide
                    // and the image 200, x is capped at 880.
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    float x = xInScreen - location[0] - xInView;
                    float y = yInScreen - location[1] - yInView;
                    // Checked against 0 first, then against the far edge, so x ends between 0 and
                    // group width minus image width.
                    if(x < 0){
                        x = 0;
                    }else if(x > mGroupWidth - mImageView.getWidth()){
                        x = mGroupWidth - mImageView.getWidth();
                    }

                    if(y < 0){
                        y = 0;
                    }else if(y > mGroupHeight - mImageView.getHeight()){
                        y = mGroupHeight - mImageView.getHeight();
                    }

                    // setX and setY move the image by translation to the given position in this
                    // view, without a new layout pass.
                    mImageView.setX(x);
                    mImageView.setY(y);
                }

                break;
        }

        // Every event, including the down and move handled above, also reaches the detector, whose
        // result is returned; onDown returning true keeps the rest of the gesture coming.
        if (null != mGestureDetector) {
            return mGestureDetector.onTouchEvent(motionEvent);
        }

        return false;
    }


    private class WindowGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Reads the config at tap time, not the GlobalConfig passed to setAdInfo.
            GlobalConfig config = ConfigManager.getInstance().getAppConfig().getCpl_ad();
            if (!TextUtils.isEmpty(config.getH5())) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("url", config.getH5());
                // Starting an activity from a context that is not an activity needs NEW_TASK, so
                // the flag lets this work whatever context built the view.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            // The base method returns false, so the tap is not reported as consumed.
            return super.onSingleTapUp(e);
        }
    }

    public void setAdInfo(GlobalConfig gc) {
        // A null config returns early, leaving the image without a touch listener or cover.
        if (null == gc) {
            return;
        }
        // Found here rather than in the constructor, so dragging and taps only work after this
        // call.
        mImageView = findViewById(R.id.window_tab);
        mImageView.setOnTouchListener(this);
        // Loads the cover address into the image through the shared ImageLoader.
        ImageLoader.getInstance().loadImage(mImageView, gc.getCover());
    }
}
