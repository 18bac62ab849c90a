/*
 * Binds the inspection details layout, a ConstraintLayout root holding eight named views that
 * include a NestedScrollView, a RecyclerView, and several text and container views, and exposes
 * them as final public fields. inflate creates the tree and hands it to bind. bind resolves each
 * id in turn and constructs the binding only if none is missing; otherwise it throws, naming the
 * first absent id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityInspectionDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomCon;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View imgView;

    @NonNull
    public final ConstraintLayout managerCon;

    @NonNull
    public final TextView managerTv;

    @NonNull
    public final NestedScrollView nestedScrollview;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView viewTip;

    private ActivityInspectionDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomCon, @NonNull View imgView, @NonNull ConstraintLayout managerCon,
            @NonNull TextView managerTv, @NonNull NestedScrollView nestedScrollview,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvBottom, @NonNull TextView viewTip) {
        this.rootView = rootView;
        this.bottomCon = bottomCon;
        this.imgView = imgView;
        this.managerCon = managerCon;
        this.managerTv = managerTv;
        this.nestedScrollview = nestedScrollview;
        this.recyclerView = recyclerView;
        this.tvBottom = tvBottom;
        this.viewTip = viewTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root's layout_ attributes produce no layout params until
        // the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInspectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params, and false keeps root
        // as the inflated view; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_inspection_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInspectionDetailsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // The checks run from bottomCon to viewTip, so if both were absent, only bottomCon would
        // be named in the exception.
        missingId: {
            id = R.id.bottomCon;
            ConstraintLayout bottomCon = ViewBindings.findChildViewById(rootView, id);
            if (bottomCon == null) {
                break missingId;
            }

            id = R.id.imgView;
            // Requested as View, so the lookup accepts any view type under this id.
            View imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.managerCon;
            ConstraintLayout managerCon = ViewBindings.findChildViewById(rootView, id);
            if (managerCon == null) {
                break missingId;
            }

            id = R.id.managerTv;
            TextView managerTv = ViewBindings.findChildViewById(rootView, id);
            if (managerTv == null) {
                break missingId;
            }

            id = R.id.nestedScrollview;
            NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvBottom;
            TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.viewTip;
            TextView viewTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTip == null) {
                break missingId;
            }

            // All eight lookups succeeded at this point; the cast assumes the layout's root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityInspectionDetailsBinding((ConstraintLayout) rootView, bottomCon, imgView, managerCon,
                    managerTv, nestedScrollview, recyclerView, tvBottom, viewTip);
        }
        // id still holds the value that failed, so, for example, a missing managerTv produces a
        // message ending in id/managerTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
