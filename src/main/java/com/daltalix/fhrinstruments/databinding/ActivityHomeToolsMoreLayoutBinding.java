/*
 * Wraps the tools-more layout, whose root view is itself a RecyclerView, so the binding's only
 * public field and its root are the same object. Callers either use inflate, which builds the view
 * tree and then hands it to bind, or call bind directly on a view that is already inflated.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ActivityHomeToolsMoreLayoutBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityHomeToolsMoreLayoutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeToolsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeToolsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, and false keeps the return
        // value as the inflated view rather than the parent; attachToParent true therefore needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_home_tools_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeToolsMoreLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view handed in is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new ActivityHomeToolsMoreLayoutBinding((RecyclerView) rootView, recyclerView);
    }
}
