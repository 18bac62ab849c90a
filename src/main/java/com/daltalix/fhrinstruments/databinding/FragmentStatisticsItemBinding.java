/*
 * Holds final references to the five TextViews of the fragment_statistics_item layout under a
 * LinearLayout root. Either inflate overload inflates that layout and passes its root to bind.
 * bind checks date, high, low, normal and tvDay in that order and stops at the first absent one
 * with a NullPointerException naming it. If all are found, it builds an instance whose fields
 * never change.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentStatisticsItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView high;

    @NonNull
    public final TextView low;

    @NonNull
    public final TextView normal;

    @NonNull
    public final TextView tvDay;

    private FragmentStatisticsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
                                          @NonNull TextView high, @NonNull TextView low, @NonNull TextView normal,
                                          @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.date = date;
        this.high = high;
        this.low = low;
        this.normal = normal;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatisticsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root that bind expects; attaching is
        // done by hand afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_statistics_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.date;
            // The result type is inferred from this variable, so a view of another class under
            // this ID fails with a ClassCastException on assignment rather than returning null.
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.high;
            TextView high = ViewBindings.findChildViewById(rootView, id);
            if (high == null) {
                break missingId;
            }

            id = R.id.low;
            TextView low = ViewBindings.findChildViewById(rootView, id);
            // Example: with date and high present but low absent, the break leaves id at R.id.low,
            // so the error names low and normal and tvDay are never checked.
            if (low == null) {
                break missingId;
            }

            id = R.id.normal;
            TextView normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails this cast after every
            // lookup has passed.
            return new FragmentStatisticsItemBinding((LinearLayout) rootView, date, high, low,
                    normal, tvDay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
