/*
 * Gives typed access to the five child views of the activity_topic_introduction_details layout.
 * inflate creates the tree and then calls bind, while bind alone can be used on a tree built
 * elsewhere. bind checks back, content, search_community, status_bar and title in that order. It
 * builds the binding only if every one is found; otherwise it throws, naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityTopicIntroductionDetailsBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout, and what getRoot hands back.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout searchCommunity;

    /**
     * Typed as plain View, so only generic View methods are available on it without a cast.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView title;

    /**
     * Private, and bind is its only caller, so every argument has already been null-checked.
     */
    private ActivityTopicIntroductionDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back, @NonNull TextView content, @NonNull LinearLayout searchCommunity,
            @NonNull View statusBar, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.content = content;
        this.searchCommunity = searchCommunity;
        this.statusBar = statusBar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicIntroductionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicIntroductionDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attaching is done with
        // addView so that bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_topic_introduction_details, parent, false);
        // Needs a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicIntroductionDetailsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            id = R.id.back;
            // Searches below rootView only, returning null if no descendant has the id.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.search_community;
            LinearLayout searchCommunity = ViewBindings.findChildViewById(rootView, id);
            if (searchCommunity == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // If the layout root is not a ConstraintLayout, this cast fails with
            // ClassCastException rather than the missing-view error.
            return new ActivityTopicIntroductionDetailsBinding((ConstraintLayout) rootView, back, content,
                    searchCommunity, statusBar, title);
        }
        // Converts the int id to its resource name, so the message reads, for example,
        // <package>:id/status_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
