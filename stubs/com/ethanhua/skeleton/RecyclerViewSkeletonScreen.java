// Stand-in for Skeleton (com.ethanhua.skeleton): gives a RecyclerView a number of placeholder rows
// instead of its adapter until hide().
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final boolean mFrozen;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mSkeletonAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        mSkeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = Skeleton.inflate(parent, builder.mItemResID, parent, builder.mShimmer, builder.mShimmerColor,
                        builder.mShimmerDuration, builder.mShimmerAngle);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return builder.mItemCount;
            }
        };
    }

    void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (!mRecyclerView.isComputingLayout() && mFrozen) mRecyclerView.suppressLayout(true);
    }

    /** Gives the RecyclerView its own adapter back. */
    public void hide() {
        mRecyclerView.suppressLayout(false);
        mRecyclerView.setAdapter(mActualAdapter);
    }

    public static class Builder {
        final RecyclerView mRecyclerView;
        RecyclerView.Adapter mActualAdapter;
        boolean mShimmer = true;
        int mItemCount = 10;
        int mItemResID;
        /**
         * Stays 0, as this builder has no color(); the library's builder starts it at its own
         * shimmer color and lets color() change it.
         */
        int mShimmerColor;
        int mShimmerDuration = 1000;
        int mShimmerAngle = 20;
        boolean mFrozen = true;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** The RecyclerView's own adapter, given back by hide(). */
        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder count(int itemCount) {
            mItemCount = itemCount;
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

        public Builder load(int skeletonLayoutResID) {
            mItemResID = skeletonLayoutResID;
            return this;
        }

        /** Whether the list ignores touches while the placeholders show. */
        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
