/*
 * Connects the dialog_topic_delete layout to three text views (cannelTv, deleteTv, replyTv) and
 * two plain views (replyView, view). inflate creates the tree and passes its root to bind, which
 * finds the five ids in a fixed order. bind returns a binding only when all five exist, and
 * otherwise throws a NullPointerException naming the first id missing. The binding holds
 * references only; any click handling is set by callers through the public fields.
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

/**
 * All fields are final and set only through bind, so each reference stays valid for the life of
 * the view tree.
 */
public final class DialogTopicDeleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cannelTv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView replyTv;

    /**
     * replyView and view are typed as plain View, so bind accepts any view class for these ids and
     * callers get only View methods.
     */
    @NonNull
    public final View replyView;

    @NonNull
    public final View view;

    /**
     * Arguments are positional; swapping cannelTv and deleteTv, both TextView, would compile but
     * bind the wrong views.
     */
    private DialogTopicDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cannelTv,
            @NonNull TextView deleteTv, @NonNull TextView replyTv, @NonNull View replyView,
            @NonNull View view) {
        this.rootView = rootView;
        this.cannelTv = cannelTv;
        this.deleteTv = deleteTv;
        this.replyTv = replyTv;
        this.replyView = replyView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTopicDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTopicDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the ConstraintLayout root itself, which bind casts; a given
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_topic_delete, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTopicDeleteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order cannelTv, deleteTv, replyTv, replyView, view. If replyTv is
        // absent, id holds R.id.replyTv at the break, and the last two ids are never checked.
        missingId: {
            id = R.id.cannelTv;
            TextView cannelTv = ViewBindings.findChildViewById(rootView, id);
            if (cannelTv == null) {
                break missingId;
            }

            id = R.id.deleteTv;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.replyTv;
            TextView replyTv = ViewBindings.findChildViewById(rootView, id);
            if (replyTv == null) {
                break missingId;
            }

            id = R.id.replyView;
            View replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new DialogTopicDeleteBinding((ConstraintLayout) rootView, cannelTv, deleteTv,
                    replyTv, replyView, view);
        }
        // getResourceName turns the stored int id into the readable resource name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
