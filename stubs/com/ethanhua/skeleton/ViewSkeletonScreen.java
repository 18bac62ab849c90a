// Stand-in for Skeleton (com.ethanhua.skeleton): puts a placeholder layout in a view's place in its
// parent until hide().
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen {

    private final View mActualView;
    private final View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        mSkeletonView = parent == null ? null
                : Skeleton.inflate(mActualView, builder.mSkeletonLayoutResID, parent, builder.mShimmer, builder.mShimmerColor,
                builder.mShimmerDuration, builder.mShimmerAngle);
    }

    /**
     * This is package-private here, so only Builder.show() can show the screen; in the library,
     * show() is public, from its SkeletonScreen interface.
     */
    void show() {
        if (mSkeletonView == null) return;
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        int index = parent.indexOfChild(mActualView);
        parent.removeView(mActualView);
        parent.addView(mSkeletonView, index, mActualView.getLayoutParams());
    }

    /** Puts the real view back. */
    public void hide() {
        if (mSkeletonView == null || !(mSkeletonView.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        int index = parent.indexOfChild(mSkeletonView);
        parent.removeView(mSkeletonView);
        if (mSkeletonView instanceof io.supercharge.shimmerlayout.ShimmerLayout) {
            ((io.supercharge.shimmerlayout.ShimmerLayout) mSkeletonView).stopShimmerAnimation();
        }
        parent.addView(mActualView, index);
    }

    public static class Builder {
        final View mView;
        int mSkeletonLayoutResID;
        boolean mShimmer = true;
        int mShimmerColor;
        int mShimmerDuration = 1000;
        int mShimmerAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(int skeletonLayoutResID) {
            mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        public Builder color(int shimmerColor) {
            mShimmerColor = shimmerColor;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            mShimmerDuration = shimmerDuration;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            mShimmerAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
