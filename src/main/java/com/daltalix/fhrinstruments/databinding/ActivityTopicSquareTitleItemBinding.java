/*
 * Binds the activity_topic_square_title_item layout, exposing its TextView and one plain View.
 * inflate only creates the tree, and bind does the lookups. bind throws with the resource name of
 * whichever required child is missing first.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityTopicSquareTitleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a plain View, so type-specific calls on it need a cast.
     */
    @NonNull
    public final View viewBk;

    private ActivityTopicSquareTitleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTitle, @NonNull View viewBk) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.viewBk = viewBk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container; the three-argument form
     * with a parent and false gives them without attaching.
     */
    @NonNull
    public static ActivityTopicSquareTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicSquareTitleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView explicitly keeps the value handed to bind equal
        // to the item root.
        View root = inflater.inflate(R.layout.activity_topic_square_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicSquareTitleItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // tvTitle is checked before viewBk, which decides which id the error reports when both
            // are missing.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewBk;
            View viewBk = ViewBindings.findChildViewById(rootView, id);
            if (viewBk == null) {
                break missingId;
            }

            // The cast assumes the item root is a ConstraintLayout.
            return new ActivityTopicSquareTitleItemBinding((ConstraintLayout) rootView, tvTitle,
                    viewBk);
        }
        // Turns the id that was being looked up into its resource name, so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
