/*
 * Connects the dialog_single_wheel layout to a confirm button, a close image, a title text, a
 * container layout and one WheelView. inflate creates the views and calls bind, which finds the
 * five ids in a fixed order and returns a binding only when all five exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The wheel receives no items or
 * listeners here; callers set those through the public fields.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.daltalix.fhrinstruments.R;

/**
 * Every field is final and set once from bind's checked lookups, so none of the public views is
 * ever null.
 */
public final class DialogSingleWheelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivClose;

    /**
     * R.id.tvTitle is one id value shared by every layout that uses that name; bind searches only
     * below its own root, so another layout's tvTitle is never picked up.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout wheelContainer;

    @NonNull
    public final WheelView wheelView;

    private DialogSingleWheelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull TextView tvTitle,
            @NonNull LinearLayout wheelContainer, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.wheelContainer = wheelContainer;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSingleWheelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleWheelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the return value is the ConstraintLayout root, not parent,
        // which bind's cast depends on.
        View root = inflater.inflate(R.layout.dialog_single_wheel, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers must pass both or
        // neither.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingleWheelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup; if wheelContainer is missing, btnConfirm, ivClose and
        // tvTitle were found, the message names wheelContainer, and wheelView is never searched.
        missingId: {
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wheelContainer;
            LinearLayout wheelContainer = ViewBindings.findChildViewById(rootView, id);
            if (wheelContainer == null) {
                break missingId;
            }

            id = R.id.wheelView;
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new DialogSingleWheelBinding((ConstraintLayout) rootView, btnConfirm, ivClose,
                    tvTitle, wheelContainer, wheelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
