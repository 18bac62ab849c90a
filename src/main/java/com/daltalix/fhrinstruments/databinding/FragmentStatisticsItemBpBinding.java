/*
 * Gives final references to the six TextViews of the fragment_statistics_item_bp layout, rooted in
 * a LinearLayout: the same IDs the plain statistics item binding checks, plus normalIsHigh.
 * FragmentStatisticsBpBinding.bind calls this bind on its llseven and llthirty containers, so a
 * view missing there surfaces as this class's exception. bind checks the IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentStatisticsItemBpBinding implements ViewBinding {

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
    public final TextView normalIsHigh;

    @NonNull
    public final TextView tvDay;

    private FragmentStatisticsItemBpBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
            @NonNull TextView high, @NonNull TextView low, @NonNull TextView normal,
            @NonNull TextView normalIsHigh, @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.date = date;
        this.high = high;
        this.low = low;
        this.normal = normal;
        this.normalIsHigh = normalIsHigh;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatisticsItemBpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root has no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatisticsItemBpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this layout's root for bind; a
        // true attachToParent then adds it by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_statistics_item_bp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsItemBpBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.date;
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
            if (low == null) {
                break missingId;
            }

            id = R.id.normal;
            TextView normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) {
                break missingId;
            }

            id = R.id.normalIsHigh;
            // normalIsHigh is checked after normal and before tvDay, so when both normalIsHigh and
            // tvDay are missing the message names normalIsHigh.
            TextView normalIsHigh = ViewBindings.findChildViewById(rootView, id);
            if (normalIsHigh == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root, so a nested container passed in by
            // FragmentStatisticsBpBinding must be a LinearLayout too.
            return new FragmentStatisticsItemBpBinding((LinearLayout) rootView, date, high, low,
                    normal, normalIsHigh, tvDay);
        }
        // id holds the ID of the failed lookup, turned into a resource name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
