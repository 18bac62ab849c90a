/*
 * Binds the views of the item_check_plan_traffic_info_item layout to typed fields. The inflate
 * overloads build the view tree and pass its root to bind. bind finds ten child views by ID in a
 * fixed order, casting the text views to TextView and the two containers to ConstraintLayout. The
 * first absent ID ends the search with a NullPointerException that names the resource, so no
 * instance exists with a null field.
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

import com.daltalix.fhrinstruments.R;

public final class ItemCheckPlanTrafficInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottom;

    @NonNull
    public final TextView carNo;

    @NonNull
    public final TextView driverName;

    @NonNull
    public final TextView driverTel;

    @NonNull
    public final ConstraintLayout inspectorTitle;

    @NonNull
    public final TextView title;

    /**
     * Kept as a plain View, so bind casts nothing here and accepts any widget type under
     * R.id.trafficCall.
     */
    @NonNull
    public final View trafficCall;

    @NonNull
    public final ConstraintLayout trafficInfo;

    @NonNull
    public final TextView trafficType;

    @NonNull
    public final View viewLine;

    private ItemCheckPlanTrafficInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
            @NonNull TextView carNo, @NonNull TextView driverName, @NonNull TextView driverTel,
            @NonNull ConstraintLayout inspectorTitle, @NonNull TextView title, @NonNull View trafficCall,
            @NonNull ConstraintLayout trafficInfo, @NonNull TextView trafficType, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.carNo = carNo;
        this.driverName = driverName;
        this.driverTel = driverTel;
        this.inspectorTitle = inspectorTitle;
        this.title = title;
        this.trafficCall = trafficCall;
        this.trafficInfo = trafficInfo;
        this.trafficType = trafficType;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckPlanTrafficInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckPlanTrafficInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. A non-null parent only shapes the root's layout
        // params, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_check_plan_traffic_info_item, parent, false);
        if (attachToParent) {
            // Assumes a non-null parent whenever attachToParent is true; a null parent with true
            // throws here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckPlanTrafficInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id set to the missing ID. Lookups stop
        // at the first failure, so at most one ID is ever reported.
        missingId: {
            id = R.id.bottom;
            View bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }
            id = R.id.carNo;
            TextView carNo = (TextView) rootView.findViewById(id);
            if (carNo == null) {
                break missingId;
            }
            id = R.id.driverName;
            TextView driverName = (TextView) rootView.findViewById(id);
            if (driverName == null) {
                break missingId;
            }
            id = R.id.driverTel;
            TextView driverTel = (TextView) rootView.findViewById(id);
            if (driverTel == null) {
                break missingId;
            }
            id = R.id.inspectorTitle;
            // A cast to ConstraintLayout throws ClassCastException rather than
            // NullPointerException if the view under this ID has a different type.
            ConstraintLayout inspectorTitle = (ConstraintLayout) rootView.findViewById(id);
            if (inspectorTitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.trafficCall;
            View trafficCall = rootView.findViewById(id);
            if (trafficCall == null) {
                break missingId;
            }
            id = R.id.trafficInfo;
            ConstraintLayout trafficInfo = (ConstraintLayout) rootView.findViewById(id);
            if (trafficInfo == null) {
                break missingId;
            }
            id = R.id.trafficType;
            TextView trafficType = (TextView) rootView.findViewById(id);
            if (trafficType == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }
            // The root itself is cast to ConstraintLayout here, after all children are found, so a
            // root of the wrong type fails only at this point.
            return new ItemCheckPlanTrafficInfoItemBinding((ConstraintLayout) rootView, bottom, carNo, driverName,
                    driverTel, inspectorTitle, title, trafficCall, trafficInfo, trafficType, viewLine);
        }
        // Only reachable through a break above. If, say, driverTel is missing, id equals
        // R.id.driverTel and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
