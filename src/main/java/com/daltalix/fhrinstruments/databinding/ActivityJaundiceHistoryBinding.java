/*
 * Binds the jaundice history layout, a LinearLayout root holding a SlidingTabLayout and a
 * ViewPager, and exposes them as the final fields tab and vp. inflate creates the tree and
 * delegates to bind, which requires both ids to resolve before it constructs the binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltalix.fhrinstruments.R;

public final class ActivityJaundiceHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SlidingTabLayout tab;

    @NonNull
    public final ViewPager vp;

    private ActivityJaundiceHistoryBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout tab,
            @NonNull ViewPager vp) {
        this.rootView = rootView;
        this.tab = tab;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJaundiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJaundiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and false keeps root as the inflated view; if
        // attachToParent is true, the parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_jaundice_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJaundiceHistoryBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // tab is checked before vp, so a layout missing both reports tab.
        missingId: {
            id = R.id.tab;
            SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // Both views exist at this point; the cast throws ClassCastException if the root
            // element is not a LinearLayout.
            return new ActivityJaundiceHistoryBinding((LinearLayout) rootView, tab, vp);
        }
        // The message carries the resource name of the failing id, for example one ending in
        // id/vp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
