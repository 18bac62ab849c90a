/*
 * Binds the integral detail layout, a LinearLayout root containing a SmartRefreshLayout and a
 * RecyclerView, and exposes both as final fields. inflate creates the tree and delegates to bind,
 * which checks recyclerView and then smartRefreshlayout and throws if either is missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityIntegralDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshlayout;

    private ActivityIntegralDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshlayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshlayout = smartRefreshlayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, and false keeps root as the inflated view;
        // attaching afterwards through addView requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_integral_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntegralDetailBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // Because recyclerView is looked up first, a layout lacking both views reports only
        // recyclerView.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshlayout;
            SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshlayout == null) {
                break missingId;
            }

            // Both views were found; the cast assumes the root element is a LinearLayout and
            // throws ClassCastException otherwise.
            return new ActivityIntegralDetailBinding((LinearLayout) rootView, recyclerView, smartRefreshlayout);
        }
        // Converts the failing id into its resource name, for example one ending in
        // id/smartRefreshlayout, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
