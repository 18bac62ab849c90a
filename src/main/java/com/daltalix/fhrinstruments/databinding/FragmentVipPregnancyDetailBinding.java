/*
 * Binds the single RecyclerView of the fragment_vip_pregnancy_detail layout, rooted in a
 * ConstraintLayout, to a final field; both inflate overloads end in bind, which throws a
 * NullPointerException naming recycler_view when that view is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentVipPregnancyDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentVipPregnancyDetailBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipPregnancyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root has no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipPregnancyDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets this layout's root; attaching by hand afterwards
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_vip_pregnancy_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipPregnancyDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // The field recyclerView comes from the ID recycler_view; a view of another class
            // there fails with a ClassCastException on assignment.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new FragmentVipPregnancyDetailBinding((ConstraintLayout) rootView, recyclerView);
        }
        // With one lookup, id here is always R.id.recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
