/*
 * Binds the views of the fragment_statistics_bp layout, rooted in a NestedScrollView, to final
 * fields so callers can reach them without repeated lookups. Both inflate overloads end in bind,
 * which resolves the IDs in a fixed order. It hands the llseven and llthirty containers to
 * FragmentStatisticsItemBpBinding.bind, so one instance carries two nested item bindings. The
 * first ID that cannot be found stops binding with a NullPointerException naming it; otherwise
 * each field is set once in the private constructor and never changes.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentStatisticsBpBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FragmentStatisticsItemBpBinding llseven;

    @NonNull
    public final FragmentStatisticsItemBpBinding llthirty;

    @NonNull
    public final TextView normalIsHigh;

    @NonNull
    public final ProgressBar progressbar2;

    @NonNull
    public final TextView standardObtainedRate;

    @NonNull
    public final TextView totalNormal;

    @NonNull
    public final TextView totalTotal;

    @NonNull
    public final TextView totalhigh;

    @NonNull
    public final TextView totallow;

    private FragmentStatisticsBpBinding(@NonNull NestedScrollView rootView,
                                        @NonNull FragmentStatisticsItemBpBinding llseven,
                                        @NonNull FragmentStatisticsItemBpBinding llthirty,
                                        @NonNull TextView normalIsHigh, @NonNull ProgressBar progressbar2,
                                        @NonNull TextView standardObtainedRate,
                                        @NonNull TextView totalNormal, @NonNull TextView totalTotal,
                                        @NonNull TextView totalhigh, @NonNull TextView totallow) {
        this.rootView = rootView;
        this.llseven = llseven;
        this.llthirty = llthirty;
        this.normalIsHigh = normalIsHigh;
        this.progressbar2 = progressbar2;
        this.standardObtainedRate = standardObtainedRate;
        this.totalNormal = totalNormal;
        this.totalTotal = totalTotal;
        this.totalhigh = totalhigh;
        this.totallow = totallow;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatisticsBpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatisticsBpBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching: the parent only supplies layout params, so
        // inflate returns the layout's own root, which bind must receive instead of the parent.
        View root = inflater.inflate(R.layout.fragment_statistics_bp, parent, false);
        if (attachToParent) {
            // Setting attachToParent requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsBpBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.llseven;
            View llseven = ViewBindings.findChildViewById(rootView, id);
            if (llseven == null) {
                break missingId;
            }
            // The nested binding is built at once, so a view missing inside llseven throws from
            // the item binding's own bind before llthirty is looked up.
            FragmentStatisticsItemBpBinding binding_llseven =
                    FragmentStatisticsItemBpBinding.bind(llseven);

            id = R.id.llthirty;
            View llthirty = ViewBindings.findChildViewById(rootView, id);
            if (llthirty == null) {
                break missingId;
            }
            FragmentStatisticsItemBpBinding binding_llthirty =
                    FragmentStatisticsItemBpBinding.bind(llthirty);

            id = R.id.normalIsHigh;
            // The item layout bound into llseven and llthirty also has a normalIsHigh ID, and the
            // lookup returns the first match below rootView in traversal order, so moving views in
            // the layout can change which TextView this field gets.
            TextView normalIsHigh = ViewBindings.findChildViewById(rootView, id);
            if (normalIsHigh == null) {
                break missingId;
            }

            id = R.id.progressbar2;
            ProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressbar2 == null) {
                break missingId;
            }

            id = R.id.standardObtainedRate;
            TextView standardObtainedRate = ViewBindings.findChildViewById(rootView, id);
            if (standardObtainedRate == null) {
                break missingId;
            }

            id = R.id.totalNormal;
            TextView totalNormal = ViewBindings.findChildViewById(rootView, id);
            if (totalNormal == null) {
                break missingId;
            }

            id = R.id.totalTotal;
            TextView totalTotal = ViewBindings.findChildViewById(rootView, id);
            if (totalTotal == null) {
                break missingId;
            }

            id = R.id.totalhigh;
            TextView totalhigh = ViewBindings.findChildViewById(rootView, id);
            if (totalhigh == null) {
                break missingId;
            }

            id = R.id.totallow;
            TextView totallow = ViewBindings.findChildViewById(rootView, id);
            if (totallow == null) {
                break missingId;
            }

            // All nine lookups passed; the cast assumes the layout root is a NestedScrollView.
            return new FragmentStatisticsBpBinding((NestedScrollView) rootView, binding_llseven,
                    binding_llthirty, normalIsHigh, progressbar2, standardObtainedRate, totalNormal,
                    totalTotal, totalhigh, totallow);
        }
        // Reached only through a break, so id still holds the failed lookup's ID: if totalhigh is
        // absent, id is R.id.totalhigh and the message ends with a name of the form
        // package:id/totalhigh. The label and this local can share the name missingId because Java
        // keeps labels and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
