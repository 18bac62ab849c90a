/*
 * Connects the dialog_select_weight_manua layout to sixteen typed child views. Six of them are
 * WheelView instances (year, month, day, hour, min, second), alongside a DecimalScaleRulerView, a
 * save button, a close image, text views and two linear layouts. inflate creates the tree and
 * hands the root to bind, which finds each id in the same order the fields are declared. bind
 * returns a complete binding only if all sixteen are present, otherwise it throws for the first
 * missing one. The binding only stores references, so callers must fill the wheels and the ruler
 * themselves.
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
import com.daltalix.common.widget.DecimalScaleRulerView;
import com.daltalix.fhrinstruments.R;

/**
 * Immutable holder: nothing in it sets items, ranges or listeners on the wheels or the ruler; it
 * only stores the references bind found.
 */
public final class DialogSelectWeightManuaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSave;

    /**
     * day, hour, min, month, second and year are separate WheelView fields that bind finds by
     * their own ids; none is derived from another.
     */
    @NonNull
    public final WheelView day;

    @NonNull
    public final WheelView hour;

    @NonNull
    public final ImageView imaClose;

    @NonNull
    public final WheelView min;

    @NonNull
    public final WheelView month;

    /**
     * Typed as DecimalScaleRulerView, so the view under rulerWeight in the layout must be that
     * class, or the cast in bind fails.
     */
    @NonNull
    public final DecimalScaleRulerView rulerWeight;

    @NonNull
    public final WheelView second;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWeightBim;

    @NonNull
    public final TextView tvWeightName;

    @NonNull
    public final TextView tvWeightUnit;

    @NonNull
    public final LinearLayout weightLiear;

    /**
     * Declared as plain View, so bind accepts any view class for this id and callers get only View
     * methods without casting.
     */
    @NonNull
    public final View weightView;

    @NonNull
    public final WheelView year;

    /**
     * Takes seventeen positional arguments, six of them WheelView. Swapping two of the same type,
     * such as day and hour, would compile but point each field at the other wheel.
     */
    private DialogSelectWeightManuaBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSave, @NonNull WheelView day, @NonNull WheelView hour,
            @NonNull ImageView imaClose, @NonNull WheelView min, @NonNull WheelView month,
            @NonNull DecimalScaleRulerView rulerWeight, @NonNull WheelView second,
            @NonNull LinearLayout timepicker, @NonNull TextView tvTitle,
            @NonNull TextView tvWeightBim, @NonNull TextView tvWeightName,
            @NonNull TextView tvWeightUnit, @NonNull LinearLayout weightLiear,
            @NonNull View weightView, @NonNull WheelView year) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.day = day;
        this.hour = hour;
        this.imaClose = imaClose;
        this.min = min;
        this.month = month;
        this.rulerWeight = rulerWeight;
        this.second = second;
        this.timepicker = timepicker;
        this.tvTitle = tvTitle;
        this.tvWeightBim = tvWeightBim;
        this.tvWeightName = tvWeightName;
        this.tvWeightUnit = tvWeightUnit;
        this.weightLiear = weightLiear;
        this.weightView = weightView;
        this.year = year;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectWeightManuaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectWeightManuaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the ConstraintLayout root itself, which bind's
        // cast requires; parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_select_weight_manua, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectWeightManuaBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The sixteen checks share one exit: each assigns id first, so a break leaves id on the
        // failed lookup. For example, if tvWeightUnit is absent, the twelve ids before it were
        // already found, and weightLiear, weightView and year are never searched.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.day;
            WheelView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.imaClose;
            ImageView imaClose = ViewBindings.findChildViewById(rootView, id);
            if (imaClose == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(rootView, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.rulerWeight;
            DecimalScaleRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerWeight == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWeightBim;
            TextView tvWeightBim = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightBim == null) {
                break missingId;
            }

            id = R.id.tvWeightName;
            TextView tvWeightName = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightName == null) {
                break missingId;
            }

            id = R.id.tvWeightUnit;
            TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            id = R.id.weightLiear;
            LinearLayout weightLiear = ViewBindings.findChildViewById(rootView, id);
            if (weightLiear == null) {
                break missingId;
            }

            id = R.id.weightView;
            View weightView = ViewBindings.findChildViewById(rootView, id);
            if (weightView == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly; the
            // compiler only catches mismatches between different types.
            return new DialogSelectWeightManuaBinding((ConstraintLayout) rootView, btnSave, day,
                    hour, imaClose, min, month, rulerWeight, second, timepicker, tvTitle,
                    tvWeightBim, tvWeightName, tvWeightUnit, weightLiear, weightView, year);
        }
        // getResourceName yields the full name, so a missing year wheel reports "Missing required
        // view with ID: com.daltalix.fhrinstruments:id/year".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
