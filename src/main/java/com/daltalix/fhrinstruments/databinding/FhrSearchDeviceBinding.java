/*
 * Holds typed references to the views of the fhr_search_device layout so callers need no separate
 * view lookups. Callers either inflate the layout through one of the inflate overloads, which
 * always end in bind, or pass an already inflated root straight to bind. bind looks up six
 * required children in a fixed order and builds the holder only when all are present. Otherwise it
 * throws, naming the first absent id. The fields are final and set once in the private
 * constructor, so one binding always reflects one view tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.main.view.RadarLayout;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fhr_search_device}.
 */
public final class FhrSearchDeviceBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot; bind casts the passed view to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView centerImage;

    public final TextView deviceTip;

    public final TextView deviceTitle;

    public final ConstraintLayout dialogTop;

    public final TextView fhrCancel;

    public final RadarLayout radarView;

    private FhrSearchDeviceBinding(ConstraintLayout rootView, ImageView centerImage,
                                   TextView deviceTip, TextView deviceTitle, ConstraintLayout dialogTop,
                                   TextView fhrCancel, RadarLayout radarView) {
        this.rootView = rootView;
        this.centerImage = centerImage;
        this.deviceTip = deviceTip;
        this.deviceTitle = deviceTitle;
        this.dialogTop = dialogTop;
        this.fhrCancel = fhrCancel;
        this.radarView = radarView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FhrSearchDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false, so the root gets layout params from parent
     * without being added, then adds it manually when asked; attachToParent true with a null
     * parent fails at addView.
     */
    public static FhrSearchDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fhr_search_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FhrSearchDeviceBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each lookup first stores its id in id, so when a lookup returns null the labelled
            // break leaves the block with id still holding the failed one. For example, if
            // device_tip is absent, centerImage succeeds, id becomes R.id.device_tip, and the
            // error names device_tip. Lookup order therefore decides which id is reported when
            // several are missing.
            id = R.id.centerImage;
            ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
            if (centerImage == null) {
                break missingId;
            }

            id = R.id.device_tip;
            TextView deviceTip = ViewBindings.findChildViewById(rootView, id);
            if (deviceTip == null) {
                break missingId;
            }

            id = R.id.device_title;
            TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }

            id = R.id.dialog_top;
            ConstraintLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
            if (dialogTop == null) {
                break missingId;
            }

            id = R.id.fhr_cancel;
            TextView fhrCancel = ViewBindings.findChildViewById(rootView, id);
            if (fhrCancel == null) {
                break missingId;
            }

            id = R.id.radarView;
            RadarLayout radarView = ViewBindings.findChildViewById(rootView, id);
            if (radarView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views.
            return new FhrSearchDeviceBinding((ConstraintLayout) rootView, centerImage, deviceTip,
                    deviceTitle, dialogTop, fhrCancel, radarView);
        }
        // getResourceName gives the full name, e.g. "Missing required view with ID:
        // com.daltalix.fhrinstruments:id/device_tip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
