/*
 * Holds the two RecyclerViews of the activity_topic_square layout, typed as RecyclerView so
 * callers can use them without casts. inflate builds the tree and delegates to bind. bind finds
 * topicContentRecyclerView and then topicTitleRecyclerView, and throws naming the first one that
 * is absent.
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

public final class ActivityTopicSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView topicContentRecyclerView;

    @NonNull
    public final RecyclerView topicTitleRecyclerView;

    /**
     * Stores references only; nothing is set on the lists here, so layout managers and adapters
     * are left to the caller.
     */
    private ActivityTopicSquareBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView topicContentRecyclerView, @NonNull RecyclerView topicTitleRecyclerView) {
        this.rootView = rootView;
        this.topicContentRecyclerView = topicContentRecyclerView;
        this.topicTitleRecyclerView = topicTitleRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only; attaching is done below, so bind always gets
        // the inflated root.
        View root = inflater.inflate(R.layout.activity_topic_square, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicSquareBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // The content list is checked first, so if both lists are missing the error names
            // topicContentRecyclerView.
            id = R.id.topicContentRecyclerView;
            RecyclerView topicContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topicContentRecyclerView == null) {
                break missingId;
            }

            id = R.id.topicTitleRecyclerView;
            RecyclerView topicTitleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (topicTitleRecyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // if it is not.
            return new ActivityTopicSquareBinding((ConstraintLayout) rootView, topicContentRecyclerView,
                    topicTitleRecyclerView);
        }
        // Resource name of the first id that was not found, used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
