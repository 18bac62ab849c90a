/*
 * Binds the item_vip_pregnancy_detial_tab layout, whose root is a LinearLayout, to typed fields.
 * bind finds the image and name views by ID and throws a NullPointerException naming the first one
 * missing, so a built instance holds both.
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
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ItemVipPregnancyDetialTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    /**
     * Private, so only bind creates instances, and it does so after both views are found.
     */
    private ItemVipPregnancyDetialTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipPregnancyDetialTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipPregnancyDetialTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout params, and the
        // addView below requires a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_vip_pregnancy_detial_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipPregnancyDetialTabBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id still set to the missing view's ID.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = (TextView) rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException at this point.
            return new ItemVipPregnancyDetialTabBinding((LinearLayout) rootView, image, name);
        }
        // Converts the failed ID to its resource name. If name is absent, the message ends with
        // the full name of R.id.name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
