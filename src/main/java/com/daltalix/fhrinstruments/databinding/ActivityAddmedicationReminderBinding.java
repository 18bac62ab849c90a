/*
 * Binds the medication-reminder layout, which holds a default Switch, four LinearLayout rows, a
 * RecyclerView, four TextViews and three plain Views. inflate creates the view tree and forwards
 * its root to bind, which resolves thirteen ids one after another. bind calls the private
 * constructor only when every id is found, so a returned instance has no null fields. The first
 * missing id raises a NullPointerException naming that id. Two of the ids differ only in spelling
 * style, and each maps to its own field.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityAddmedicationReminderBinding implements ViewBinding {
    public final Switch isDefault;
    public final LinearLayout llRemind;
    public final LinearLayout llStartTime;
    public final LinearLayout medicatNum;
    public final LinearLayout medicatTime;
    /**
     * This is the layout's top view, exposed through getRoot. bind casts the passed root to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textRemind;
    public final TextView textStartTime;
    public final TextView textTime;
    public final TextView tvSaves;
    /**
     * Set from R.id.viewName, the camel-case id.
     */
    public final View viewName;
    /**
     * Set from R.id.view_name, a separate resource id from R.id.viewName; both must exist in the
     * layout for bind to succeed.
     */
    public final View viewName1;
    /**
     * Like viewName and viewName1, this is a plain View with no cast, so the view carrying this id
     * may be of any class.
     */
    public final View viewTime;

    private ActivityAddmedicationReminderBinding(ConstraintLayout rootView, Switch isDefault, LinearLayout llRemind, LinearLayout llStartTime, LinearLayout medicatNum, LinearLayout medicatTime, RecyclerView recyclerView, TextView textRemind, TextView textStartTime, TextView textTime, TextView tvSaves, View viewName, View viewName1, View viewTime) {
        this.rootView = rootView;
        this.isDefault = isDefault;
        this.llRemind = llRemind;
        this.llStartTime = llStartTime;
        this.medicatNum = medicatNum;
        this.medicatTime = medicatTime;
        this.recyclerView = recyclerView;
        this.textRemind = textRemind;
        this.textStartTime = textStartTime;
        this.textTime = textTime;
        this.tvSaves = tvSaves;
        this.viewName = viewName;
        this.viewName1 = viewName1;
        this.viewTime = viewTime;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attaching, so the caller gets the bare root and must add it
     * somewhere itself.
     */
    public static ActivityAddmedicationReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddmedicationReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, the root is added below with
        // addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_addmedication_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddmedicationReminderBinding bind(View rootView) {
        // id tracks the lookup in progress so that the final throw can report it. The lookups run
        // in the order of the nested checks, from isDefault down to view_time.
        int id = R.id.isDefault;
        // The cast assumes the view with this id is a Switch; any other class causes
        // ClassCastException instead of the missing-view error.
        Switch isDefaultSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
        if (isDefaultSwitch != null) {
            id = R.id.llRemind;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = R.id.llStartTime;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout2 != null) {
                    id = R.id.medicat_num;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout3 != null) {
                        id = R.id.medicat_time;
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout4 != null) {
                            id = R.id.recyclerView;
                            // A RecyclerView is expected under this id; recyclerView, medicat_num
                            // and medicat_time use the same ids as the medication-entry binding,
                            // but they are looked up in this layout only.
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.textRemind;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    id = R.id.textStartTime;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        id = R.id.text_time;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView3 != null) {
                                            id = R.id.tv_saves;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView4 != null) {
                                                // The camel-case viewName is searched first. It goes
                                                // into the constructor's viewName argument, ahead of
                                                // view_name, which goes into viewName1.
                                                id = R.id.viewName;
                                                View childViewById = ViewBindings.findChildViewById(rootView, id);
                                                if (childViewById != null) {
                                                    id = R.id.view_name;
                                                    // Resolved independently of the previous lookup. If
                                                    // a layout defined only viewName, this lookup would
                                                    // return null and bind would throw naming view_name.
                                                    View childViewById2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (childViewById2 != null) {
                                                        id = R.id.view_time;
                                                        View childViewById3 = ViewBindings.findChildViewById(rootView, id);
                                                        if (childViewById3 != null) {
                                                            // The argument order matches the constructor
                                                            // exactly: the three plain Views go in as viewName,
                                                            // viewName1 and viewTime. Swapping them would still
                                                            // compile, since all are typed View.
                                                            return new ActivityAddmedicationReminderBinding((ConstraintLayout) rootView, isDefaultSwitch, linearLayout, linearLayout2, linearLayout3, linearLayout4, recyclerView, textView, textView2, textView3, textView4, childViewById, childViewById2, childViewById3);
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
                }
            }
        }
        // Reached only when a lookup returned null. For example, if everything through tv_saves is
        // found but viewName is absent, id equals R.id.viewName and the message ends with that
        // view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
