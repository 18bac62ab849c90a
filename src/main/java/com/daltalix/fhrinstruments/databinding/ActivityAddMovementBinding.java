/*
 * Binds a layout made of two included sub-layouts and a RecyclerView. The included parts are
 * wrapped in their own binding objects, HomeFooterBinding and HomeSearcherBinding, by calling
 * their bind on the included roots. As in the other bindings, inflate delegates to bind, and bind
 * throws on the first required id it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityAddMovementBinding implements ViewBinding {
    /**
     * This holds a nested binding object rather than a view; its own fields give access to the
     * footer's children.
     */
    public final HomeFooterBinding footer;
    public final HomeSearcherBinding homeSearch;
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    private ActivityAddMovementBinding(ConstraintLayout rootView, HomeFooterBinding footer, HomeSearcherBinding homeSearch, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.footer = footer;
        this.homeSearch = homeSearch;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAddMovementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddMovementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always left out of the inflater call and done by hand, so bind receives the
        // inflated root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_movement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddMovementBinding bind(View rootView) {
        int id = R.id.footer;
        View findChildViewById = ViewBindings.findChildViewById(rootView, id);
        if (findChildViewById != null) {
            // The footer view is wrapped at once, before the search view is looked up, so any
            // failure inside HomeFooterBinding.bind surfaces before the later lookups run.
            HomeFooterBinding bind = HomeFooterBinding.bind(findChildViewById);
            id = R.id.homeSearch;
            View findChildViewById2 = ViewBindings.findChildViewById(rootView, id);
            if (findChildViewById2 != null) {
                HomeSearcherBinding bind2 = HomeSearcherBinding.bind(findChildViewById2);
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // Only the RecyclerView is cast here. The two included roots are passed as
                    // their binding objects, and rootView is cast to ConstraintLayout.
                    return new ActivityAddMovementBinding((ConstraintLayout) rootView, bind, bind2, recyclerView);
                }
            }
        }
        // id names the last lookup attempted. If, for example, homeSearch is missing, the message
        // ends with the resource name of R.id.homeSearch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
