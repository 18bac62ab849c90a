/*
 * Wraps fragment_chart_item, exposing its single required text view tvText alongside the
 * ConstraintLayout root.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fragment_chart_item}.
 */
public final class FragmentChartItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView tvText;

    private FragmentChartItemBinding(ConstraintLayout rootView, TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChartItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChartItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The single-argument inflate passes a null parent and false, so the root gets no parent
        // layout params; this form with attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_chart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChartItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Only one lookup takes place, so any failure reports tvText.
            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FragmentChartItemBinding((ConstraintLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
