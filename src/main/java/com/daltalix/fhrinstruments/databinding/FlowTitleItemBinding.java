/*
 * Wraps the flow_title_item layout, whose only required child is the tvName text view, in a typed
 * holder that bind builds either after inflate or from an existing root.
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
 * {@code com.daltalix.fhrinstruments:layout/flow_title_item}.
 */
public final class FlowTitleItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView tvName;

    private FlowTitleItemBinding(ConstraintLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FlowTitleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlowTitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed only for layout params; attachment happens on the next line, so
        // bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.flow_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlowTitleItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The sole lookup; if tvName is missing, id still holds R.id.tvName and the exception
            // names it.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new FlowTitleItemBinding((ConstraintLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
