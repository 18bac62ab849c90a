/*
 * Binds the medication-entry layout to typed fields: a name EditText, three LinearLayout rows, a
 * RecyclerView, text views and two plain Views. Each inflate overload inflates the layout without
 * attaching it through the inflater, optionally adds it to the parent, and then delegates to bind.
 * bind resolves ten children in a fixed order and throws on the first one that is missing. A
 * returned instance therefore always has every field set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityAddMedicationBinding implements ViewBinding {
    public final TextView addMedication;
    public final EditText edMedicatName;
    public final LinearLayout medicatName;
    public final LinearLayout medicatNum;
    public final LinearLayout medicatTime;
    /**
     * The root must really be a ConstraintLayout, because bind casts rootView to that type when it
     * builds the instance.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textTime;
    public final TextView tvSaves;
    /**
     * viewName and viewTime are kept as plain View, and bind applies no cast to them, so these ids
     * may sit on views of any class.
     */
    public final View viewName;
    public final View viewTime;

    private ActivityAddMedicationBinding(ConstraintLayout rootView, TextView addMedication, EditText edMedicatName, LinearLayout medicatName, LinearLayout medicatNum, LinearLayout medicatTime, RecyclerView recyclerView, TextView textTime, TextView tvSaves, View viewName, View viewTime) {
        this.rootView = rootView;
        this.addMedication = addMedication;
        this.edMedicatName = edMedicatName;
        this.medicatName = medicatName;
        this.medicatNum = medicatNum;
        this.medicatTime = medicatTime;
        this.recyclerView = recyclerView;
        this.textTime = textTime;
        this.tvSaves = tvSaves;
        this.viewName = viewName;
        this.viewTime = viewTime;
    }

    /**
     * Returns the same object passed to bind; the return type is narrowed from View to
     * ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload for when no parent is known. Without a parent, the root's layout params
     * from the XML are not applied by the inflater.
     */
    public static ActivityAddMedicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddMedicationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root itself and not the
        // parent. Attaching is done by hand only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_medication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddMedicationBinding bind(View rootView) {
        // Each lookup first stores its id in id and then searches below rootView. Because the
        // nested checks return only after the last one passes, a null at any depth falls through
        // to the single throw.
        int id = R.id.addMedication;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.ed_medicat_name;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText != null) {
                id = R.id.medicat_name;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = R.id.medicat_num;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout2 != null) {
                        id = R.id.medicat_time;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout3 != null) {
                            id = R.id.recyclerView;
                            // The cast assumes the view with this id is a RecyclerView; a
                            // different class there would raise ClassCastException instead of the
                            // missing-view error.
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.text_time;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = R.id.tv_saves;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        id = R.id.view_name;
                                        // No cast is applied to this lookup or the next, since the
                                        // matching fields are plain View.
                                        View childViewById = ViewBindings.findChildViewById(rootView, id);
                                        if (childViewById != null) {
                                            id = R.id.view_time;
                                            View childViewById2 = ViewBindings.findChildViewById(rootView, id);
                                            if (childViewById2 != null) {
                                                // Every reference is known to be non-null here. The
                                                // constructor's argument order must match its
                                                // parameter list, because both LinearLayout triples
                                                // and all TextViews share types and a swap would
                                                // still compile.
                                                return new ActivityAddMedicationBinding((ConstraintLayout) rootView, textView, editText, linearLayout, linearLayout2, linearLayout3, recyclerView, textView2, textView3, childViewById, childViewById2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the id of the failed lookup. For example, if everything
        // through recyclerView is found but text_time is absent, id is R.id.text_time and the
        // message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
