// Stand-in for SimpleRatingBar (com.willy.ratingbar): a row of five stars; a tap or drag sets the
// rating (whole stars, not below the minimum) unless the bar is an indicator.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class ScaleRatingBar extends View {

    /**
     * The star count is fixed at five in this stub, while SimpleRatingBar lets it be set with
     * setNumStars or in XML.
     */
    private static final int NUM_STARS = 5;

    private float mRating;
    private float mMinimumStars;
    private boolean mIsIndicator;
    private boolean mClearRatingEnabled = true;
    private OnRatingChangeListener mListener;
    private final Paint mFilled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmpty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mStarSize;
    private final float mPadding;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View: this stub reads none of the srb_ XML attributes, so a rating,
     * star count or drawable set in a layout has no effect, unlike SimpleRatingBar, which applies
     * them.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mFilled.setColor(Color.parseColor("#FFB400"));
        mEmpty.setColor(Color.parseColor("#E0E0E0"));
    }

    public void setRating(float rating) {
        float r = Math.max(mMinimumStars, Math.min(NUM_STARS, rating));
        if (r == mRating) return;
        mRating = r;
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    public void setMinimumStars(float minimumStars) {
        mMinimumStars = Math.max(0, Math.min(NUM_STARS, minimumStars));
        if (mRating < mMinimumStars) setRating(mMinimumStars);
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    /** Whether a tap on the rated star clears the rating. */
    public void setClearRatingEnabled(boolean enabled) {
        mClearRatingEnabled = enabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (NUM_STARS * mStarSize + (NUM_STARS + 1) * mPadding);
        int h = (int) (mStarSize + 2 * mPadding);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < NUM_STARS; i++) {
            float left = mPadding + i * (mStarSize + mPadding);
            star(left + mStarSize / 2, getHeight() / 2f, mStarSize / 2);
            // Each star is either filled or empty, by rounding the rating; SimpleRatingBar draws a
            // star partly filled when the rating falls between whole stars.
            canvas.drawPath(mStar, i < Math.round(mRating) ? mFilled : mEmpty);
        }
    }

    private void star(float cx, float cy, float r) {
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 2 + k * Math.PI / 5;
            float rr = k % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + rr * Math.cos(a));
            float y = (float) (cy - rr * Math.sin(a));
            if (k == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int stars = (int) Math.ceil((event.getX() - mPadding / 2) / (mStarSize + mPadding));
            float rating = Math.max(0, Math.min(NUM_STARS, stars));
            if (action == MotionEvent.ACTION_UP) {
                if (mClearRatingEnabled && rating == mRating) rating = 0;
                performClick();
            }
            float before = mRating;
            setRating(rating);
            if (mRating != before && mListener != null) mListener.onRatingChange(this, mRating, true);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }
}
