/*
 * Binds the item_hospital_service_info_item layout to typed fields. Its root is a
 * QMUIAlphaConstraintLayout holding an ImageView and a TextView. bind finds both children by ID
 * and fails with a NullPointerException naming the first one it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class ItemHospitalServiceInfoItemBinding implements ViewBinding {
    @NonNull
    private final QMUIAlphaConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView serviceName;

    /**
     * Private, so the only way in is bind, which has already null-checked both children.
     */
    private ItemHospitalServiceInfoItemBinding(@NonNull QMUIAlphaConstraintLayout rootView, @NonNull ImageView img,
            @NonNull TextView serviceName) {
        this.rootView = rootView;
        this.img = img;
        this.serviceName = serviceName;
    }

    @Override
    @NonNull
    public QMUIAlphaConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHospitalServiceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHospitalServiceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false here, so the parent only supplies layout params. Attaching happens
        // through addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_hospital_service_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHospitalServiceInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this labeled block with id holding that child's ID, which
        // the code below reports.
        missingId: {
            id = R.id.img;
            ImageView img = (ImageView) rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }
            id = R.id.serviceName;
            TextView serviceName = (TextView) rootView.findViewById(id);
            if (serviceName == null) {
                break missingId;
            }
            // The root is cast to QMUIAlphaConstraintLayout, so a layout whose root has another
            // type throws ClassCastException here.
            return new ItemHospitalServiceInfoItemBinding((QMUIAlphaConstraintLayout) rootView, img, serviceName);
        }
        // Reached only on a missing view. If img is absent, the message carries the full resource
        // name of R.id.img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
