/*
 * Connects the dialog_select_coupons layout to typed view references. inflate builds the layout
 * and passes its root to bind, which finds six child views by id and stores them, with the root,
 * in one object whose fields never change. Callers reach the views through the public final fields
 * and the root through getRoot. The layout must contain every listed id, or binding fails at once
 * with a NullPointerException naming the first id not found.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.fhrinstruments.R;

/**
 * Holds one reference per required id, all final, so a binding stays tied to the single view tree
 * it was built from.
 */
public final class DialogSelectCouponsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView imageConpon;

    @NonNull
    public final LinearLayout llClose;

    @NonNull
    public final LinearLayout llNodata;

    @NonNull
    public final RelativeLayout reTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView submit;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogSelectCouponsBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyStateView imageConpon, @NonNull LinearLayout llClose,
            @NonNull LinearLayout llNodata, @NonNull RelativeLayout reTitle,
            @NonNull RecyclerView recyclerView, @NonNull TextView submit) {
        this.rootView = rootView;
        this.imageConpon = imageConpon;
        this.llClose = llClose;
        this.llNodata = llNodata;
        this.reTitle = reTitle;
        this.recyclerView = recyclerView;
        this.submit = submit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCouponsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of parent, which the
        // cast in bind needs; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_select_coupons, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCouponsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before searching, so after a break the variable holds the id
        // that failed. For example, if ll_close is absent, image_conpon has already been found,
        // the message names ll_close, and the later ids are never checked.
        missingId: {
            id = R.id.image_conpon;
            EmptyStateView imageConpon = ViewBindings.findChildViewById(rootView, id);
            if (imageConpon == null) {
                break missingId;
            }

            id = R.id.ll_close;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) {
                break missingId;
            }

            id = R.id.ll_nodata;
            LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
            if (llNodata == null) {
                break missingId;
            }

            id = R.id.re_title;
            RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
            if (reTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // Throws ClassCastException if bind is given a root that is not a ConstraintLayout,
            // even when all six children exist.
            return new DialogSelectCouponsBinding((ConstraintLayout) rootView, imageConpon,
                    llClose, llNodata, reTitle, recyclerView, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
