// Stand-in for BottomBarLayout (com.chaychan.library): one tab of the bar: an icon (or a Lottie
// animation), a title, a count badge and a dot, drawn as selected or not.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class BottomBarItem extends LinearLayout {

    /**
     * These tab text colours are fixed here. The library's BottomBarItem takes its normal and
     * selected text colours from layout attributes, which this stub has no way to set.
     */
    private static final int TEXT_NORMAL = Color.parseColor("#999999");
    private static final int TEXT_SELECTED = Color.parseColor("#FF6B9A");

    private final ImageView mImageView;
    private final LottieAnimationView mLottieView;
    private final TextView mTextView;
    private final TextView mTvUnread;
    private final View mTvNotify;
    private int normalIcon;
    private int selectedIcon;
    private String animationJson;
    private boolean selected;

    public BottomBarItem(Context context, TabData data) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int icon = dp(24);
        FrameLayout iconBox = new FrameLayout(context);
        mImageView = new ImageView(context);
        iconBox.addView(mImageView, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        mLottieView = new LottieAnimationView(context);
        mLottieView.setFailureListener(e -> {
            // no animation to show: fall back to the plain icon
            mLottieView.setVisibility(GONE);
            mImageView.setVisibility(VISIBLE);
        });
        iconBox.addView(mLottieView, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        mTvUnread = new TextView(context);
        mTvUnread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTvUnread.setTextColor(Color.WHITE);
        mTvUnread.setGravity(Gravity.CENTER);
        mTvUnread.setMinWidth(dp(16));
        mTvUnread.setBackground(round(Color.parseColor("#FF3B30")));
        mTvUnread.setVisibility(GONE);
        iconBox.addView(mTvUnread, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        mTvNotify = new View(context);
        mTvNotify.setBackground(round(Color.parseColor("#FF3B30")));
        mTvNotify.setVisibility(GONE);
        iconBox.addView(mTvNotify, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        addView(iconBox, new LayoutParams(dp(40), dp(28)));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTextView.setText(data.getTitle());
        if (data.getTitle().isEmpty()) mTextView.setVisibility(GONE);
        addView(mTextView);
        normalIcon = data.getNormalIcon();
        selectedIcon = data.getSelectedIcon();
        animationJson = data.getAnimationJson();
        if (animationJson != null) {
            mImageView.setVisibility(GONE);
        } else {
            mLottieView.setVisibility(GONE);
        }
        setStatus(false);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
        animationJson = null;
        refreshIcon();
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
        animationJson = null;
        refreshIcon();
    }

    /** Draws the tab as selected (the selected icon, or the animation played) or not. */
    public void setStatus(boolean isSelected) {
        selected = isSelected;
        mTextView.setTextColor(isSelected ? TEXT_SELECTED : TEXT_NORMAL);
        refreshIcon();
        if (animationJson != null && mLottieView.getVisibility() == VISIBLE) {
            if (isSelected) {
                mLottieView.setAnimation(animationJson);
                mLottieView.playAnimation();
            } else {
                mLottieView.cancelAnimation();
                mLottieView.setProgress(0f);
            }
        }
    }

    /** A count badge; 0 hides it. */
    public void setUnreadNum(int count) {
        mTvNotify.setVisibility(GONE);
        mTvUnread.setVisibility(count > 0 ? VISIBLE : GONE);
        mTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void showNotify() {
        mTvUnread.setVisibility(GONE);
        mTvNotify.setVisibility(VISIBLE);
    }

    public void hideNotify() {
        mTvNotify.setVisibility(GONE);
    }

    private void refreshIcon() {
        if (animationJson != null) return;
        int res = selected ? selectedIcon : normalIcon;
        if (res != 0) mImageView.setImageResource(res);
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(8));
        return d;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
