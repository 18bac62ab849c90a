/*
 * Inflates or wraps the im_pregnancy_checkup_server_comment_message_item layout and keeps typed
 * references to its FrameLayout root and twelve child views: LinearLayouts, ImageViews, TextViews
 * and a nested FrameLayout. The inflate overloads pass the new tree to bind. bind looks up the ids
 * in declaration order and constructs the object only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id. Unlike the other item bindings here,
 * the root type is FrameLayout.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

/**
 * Any instance has all twelve child fields set to views found in the bound tree, because bind is
 * the only caller of the constructor.
 */
public final class ImPregnancyCheckupServerCommentMessageItemBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot returns a FrameLayout and bind casts to it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * These two are LinearLayouts rather than Button widgets, so any click handling goes on the
     * layout itself, with the matching ImageView and TextView inside or beside it.
     */
    @NonNull
    public final LinearLayout btnSatisfied;

    @NonNull
    public final LinearLayout btnUnSatisfied;

    @NonNull
    public final TextView commented;

    @NonNull
    public final TextView content;

    /**
     * The Satisfied and UnSatisfied sets each have a LinearLayout, an ImageView and a TextView,
     * kept as parallel fields.
     */
    @NonNull
    public final ImageView ivSatisfied;

    @NonNull
    public final ImageView ivUnSatisfied;

    @NonNull
    public final TextView rcMsg;

    /**
     * Looked up as a LinearLayout; a different class under rl_content in the layout would fail at
     * runtime, not at compile time.
     */
    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final TextView serverName;

    @NonNull
    public final TextView tvSatisfied;

    @NonNull
    public final TextView tvUnSatisfied;

    /**
     * A FrameLayout child bound separately from the FrameLayout root; it is found by its own id,
     * unKnowLayout, so the two are distinct views.
     */
    @NonNull
    public final FrameLayout unKnowLayout;

    /**
     * Every argument is stored unchanged. Several share a type, so the order must stay aligned
     * with the call in bind.
     */
    private ImPregnancyCheckupServerCommentMessageItemBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnSatisfied, @NonNull LinearLayout btnUnSatisfied, @NonNull TextView commented,
            @NonNull TextView content, @NonNull ImageView ivSatisfied, @NonNull ImageView ivUnSatisfied,
            @NonNull TextView rcMsg, @NonNull LinearLayout rlContent, @NonNull TextView serverName,
            @NonNull TextView tvSatisfied, @NonNull TextView tvUnSatisfied, @NonNull FrameLayout unKnowLayout) {
        this.rootView = rootView;
        this.btnSatisfied = btnSatisfied;
        this.btnUnSatisfied = btnUnSatisfied;
        this.commented = commented;
        this.content = content;
        this.ivSatisfied = ivSatisfied;
        this.ivUnSatisfied = ivUnSatisfied;
        this.rcMsg = rcMsg;
        this.rlContent = rlContent;
        this.serverName = serverName;
        this.tvSatisfied = tvSatisfied;
        this.tvUnSatisfied = tvUnSatisfied;
        this.unKnowLayout = unKnowLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImPregnancyCheckupServerCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true with a null parent, addView throws a NullPointerException; passing
     * parent to inflate with false still applies its layout params.
     */
    @NonNull
    public static ImPregnancyCheckupServerCommentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the decision to add the root is made only by the check
        // that follows.
        View root = inflater.inflate(R.layout.im_pregnancy_checkup_server_comment_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a FrameLayout root whose tree contains all twelve ids below; partial layouts are
     * rejected rather than bound with null fields.
     */
    @NonNull
    public static ImPregnancyCheckupServerCommentMessageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in this order, and the first missing one ends the block with its id kept
            // for the error.
            id = R.id.btnSatisfied;
            LinearLayout btnSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (btnSatisfied == null) {
                break missingId;
            }

            id = R.id.btnUnSatisfied;
            LinearLayout btnUnSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (btnUnSatisfied == null) {
                break missingId;
            }

            id = R.id.commented;
            TextView commented = ViewBindings.findChildViewById(rootView, id);
            if (commented == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ivSatisfied;
            ImageView ivSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (ivSatisfied == null) {
                break missingId;
            }

            id = R.id.ivUnSatisfied;
            ImageView ivUnSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (ivUnSatisfied == null) {
                break missingId;
            }

            // The resource id rc_msg is snake_case, while neighbours such as serverName are
            // camelCase; the field names are camelCase throughout.
            id = R.id.rc_msg;
            TextView rcMsg = ViewBindings.findChildViewById(rootView, id);
            if (rcMsg == null) {
                break missingId;
            }

            id = R.id.rl_content;
            LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.serverName;
            TextView serverName = ViewBindings.findChildViewById(rootView, id);
            if (serverName == null) {
                break missingId;
            }

            id = R.id.tvSatisfied;
            TextView tvSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (tvSatisfied == null) {
                break missingId;
            }

            id = R.id.tvUnSatisfied;
            TextView tvUnSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (tvUnSatisfied == null) {
                break missingId;
            }

            id = R.id.unKnowLayout;
            FrameLayout unKnowLayout = ViewBindings.findChildViewById(rootView, id);
            if (unKnowLayout == null) {
                break missingId;
            }

            // Executes only after all twelve lookups succeed; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new ImPregnancyCheckupServerCommentMessageItemBinding((FrameLayout) rootView, btnSatisfied,
                    btnUnSatisfied, commented, content, ivSatisfied, ivUnSatisfied, rcMsg, rlContent, serverName,
                    tvSatisfied, tvUnSatisfied, unKnowLayout);
        }
        // Resolves the numeric id left by the break into a resource name so the exception points
        // to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
