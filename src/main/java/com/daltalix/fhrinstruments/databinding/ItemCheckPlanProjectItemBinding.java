/*
 * Binds the views of the item_check_plan_project_item layout to typed fields, so callers can reach
 * them without looking them up. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds six child views by resource ID, casts each to its declared type and hands
 * them, with the root, to the private constructor. The first ID that is not found stops the lookup
 * with a NullPointerException naming that resource, so any instance that gets built has every
 * field filled.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ItemCheckPlanProjectItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottom;

    @NonNull
    public final RecyclerView checkPlanProject;

    @NonNull
    public final ConstraintLayout inspectorInfo;

    @NonNull
    public final ConstraintLayout inspectorTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already checked each view against null.
     */
    private ItemCheckPlanProjectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
            @NonNull RecyclerView checkPlanProject, @NonNull ConstraintLayout inspectorInfo,
            @NonNull ConstraintLayout inspectorTitle, @NonNull TextView title, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.checkPlanProject = checkPlanProject;
        this.inspectorInfo = inspectorInfo;
        this.inspectorTitle = inspectorTitle;
        this.title = title;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckPlanProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckPlanProjectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the parent is used only to build matching
        // layout params. Adding happens below, which lets bind see the same root either way.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_check_plan_project_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckPlanProjectItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any missing view breaks out while id still holds the ID that failed, and
        // the code after the block turns that ID into the error message.
        missingId: {
            id = R.id.bottom;
            View bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }
            id = R.id.check_plan_project;
            RecyclerView checkPlanProject = (RecyclerView) rootView.findViewById(id);
            if (checkPlanProject == null) {
                break missingId;
            }
            id = R.id.inspectorInfo;
            ConstraintLayout inspectorInfo = (ConstraintLayout) rootView.findViewById(id);
            if (inspectorInfo == null) {
                break missingId;
            }
            id = R.id.inspectorTitle;
            ConstraintLayout inspectorTitle = (ConstraintLayout) rootView.findViewById(id);
            if (inspectorTitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new ItemCheckPlanProjectItemBinding((ConstraintLayout) rootView, bottom, checkPlanProject,
                    inspectorInfo, inspectorTitle, title, viewLine);
        }
        // Reached only after a failed lookup. For example, if check_plan_project is absent, id is
        // R.id.check_plan_project and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
