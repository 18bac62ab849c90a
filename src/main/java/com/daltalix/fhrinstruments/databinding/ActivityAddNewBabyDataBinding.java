/*
 * Binds the baby-measurement entry layout: a save button, a date row, three EditText fields for
 * head circumference, height and weight, and a time TextView. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind finds all six children in a fixed order and
 * either returns a fully populated instance or throws for the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityAddNewBabyDataBinding implements ViewBinding {
    public final TextView btSave;
    public final LinearLayout itemDate;
    /**
     * bind casts the root to ConstraintLayout, so this field is only ever set when the layout's
     * top view has that type.
     */
    private final ConstraintLayout rootView;
    public final EditText tvBabyHeadCircumference;
    public final EditText tvBabyHeight;
    public final EditText tvBabyWeight;
    public final TextView tvTime;

    private ActivityAddNewBabyDataBinding(ConstraintLayout rootView, TextView btSave, LinearLayout itemDate, EditText tvBabyHeadCircumference, EditText tvBabyHeight, EditText tvBabyWeight, TextView tvTime) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.itemDate = itemDate;
        this.tvBabyHeadCircumference = tvBabyHeadCircumference;
        this.tvBabyHeight = tvBabyHeight;
        this.tvBabyWeight = tvBabyWeight;
        this.tvTime = tvTime;
    }

    /**
     * Returns the root given to bind; it is the view to place in a window or parent when the
     * layout was inflated without attaching.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAddNewBabyDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so layout params can be resolved; attaching is always
     * false there and is done afterward when requested. A null parent with attachToParent true
     * makes addView throw NullPointerException.
     */
    public static ActivityAddNewBabyDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_new_baby_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddNewBabyDataBinding bind(View rootView) {
        // The order of lookups decides which id is reported when several are missing. If both
        // bt_save and tv_time are absent, only bt_save is named, because the search stops at the
        // first null.
        int id = R.id.bt_save;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.item_date;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.tv_baby_head_circumference;
                // The three measurement fields are all EditText and are told apart only by id; the
                // constructor call below must keep them in head-circumference, height, weight
                // order.
                EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    id = R.id.tv_baby_height;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (editText2 != null) {
                        id = R.id.tv_baby_weight;
                        EditText editText3 = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (editText3 != null) {
                            id = R.id.tv_time;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                // Reached only after all six lookups succeed; the root cast
                                // happens here, so a root of the wrong type fails only at this
                                // point.
                                return new ActivityAddNewBabyDataBinding((ConstraintLayout) rootView, textView, linearLayout, editText, editText2, editText3, textView2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if bt_save and item_date are found but tv_baby_height is not, id equals
        // R.id.tv_baby_height and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
