// Stand-in for Skeleton (com.ethanhua.skeleton): placeholder layouts shown in place of a view or of
// a RecyclerView's items while their data loads.
package com.ethanhua.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** The placeholder layout, wrapped in the served ShimmerLayout when it should shimmer. */
    static View inflate(View host, int layoutRes, android.view.ViewGroup parent, boolean shimmer, int color, int duration, int angle) {
        View view = android.view.LayoutInflater.from(host.getContext()).inflate(layoutRes, parent, false);
        if (!shimmer) return view;
        io.supercharge.shimmerlayout.ShimmerLayout layout = new io.supercharge.shimmerlayout.ShimmerLayout(host.getContext());
        layout.setLayoutParams(view.getLayoutParams());
        layout.addView(view);
        // A colour of 0 is skipped here, which leaves ShimmerLayout's own default colour; the
        // library's builder instead starts from its own shimmer colour resource.
        if (color != 0) layout.setShimmerColor(androidx.core.content.ContextCompat.getColor(host.getContext(), color));
        layout.setShimmerAnimationDuration(duration);
        layout.setShimmerAngle(angle);
        layout.startShimmerAnimation();
        return layout;
    }
}
