/*
 * Connects the dialog_select_coupons_item layout, whose root is a LinearLayout, to seven typed
 * child views: six TextViews and the ImageView isClick. inflate creates the views and passes the
 * root to bind, which looks up each id in a fixed order and either returns a complete binding or
 * throws on the first id it cannot find. Callers read the views from the public final fields and
 * add getRoot to their own container, unless inflate attached it already.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogSelectCouponsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView beginTime;

    @NonNull
    public final TextView conditionPrice;

    @NonNull
    public final TextView dialogMoney;

    @NonNull
    public final TextView hospitalCouponSymbol;

    /**
     * The only ImageView here; bind's lookup casts to this type, so an isClick id on a view of
     * another class throws ClassCastException instead of reaching the null check.
     */
    @NonNull
    public final ImageView isClick;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView scope;

    /**
     * Arguments are positional, and six of them share the TextView type, so swapping two at the
     * call in bind would compile but bind the wrong views.
     */
    private DialogSelectCouponsItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView beginTime, @NonNull TextView conditionPrice,
            @NonNull TextView dialogMoney, @NonNull TextView hospitalCouponSymbol,
            @NonNull ImageView isClick, @NonNull TextView name, @NonNull TextView scope) {
        this.rootView = rootView;
        this.beginTime = beginTime;
        this.conditionPrice = conditionPrice;
        this.dialogMoney = dialogMoney;
        this.hospitalCouponSymbol = hospitalCouponSymbol;
        this.isClick = isClick;
        this.name = name;
        this.scope = scope;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the LinearLayout itself, which bind casts;
        // parent, if given, only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_select_coupons_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCouponsItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order beginTime, conditionPrice, dialog_money,
        // hospital_coupon_symbol, isClick, name, scope, and the first miss exits the block. If
        // dialog_money is absent, id still equals R.id.dialog_money at the break, so that is the
        // name reported, and the four later ids are never searched.
        missingId: {
            id = R.id.beginTime;
            TextView beginTime = ViewBindings.findChildViewById(rootView, id);
            if (beginTime == null) {
                break missingId;
            }

            id = R.id.conditionPrice;
            TextView conditionPrice = ViewBindings.findChildViewById(rootView, id);
            if (conditionPrice == null) {
                break missingId;
            }

            id = R.id.dialog_money;
            TextView dialogMoney = ViewBindings.findChildViewById(rootView, id);
            if (dialogMoney == null) {
                break missingId;
            }

            id = R.id.hospital_coupon_symbol;
            TextView hospitalCouponSymbol = ViewBindings.findChildViewById(rootView, id);
            if (hospitalCouponSymbol == null) {
                break missingId;
            }

            id = R.id.isClick;
            ImageView isClick = ViewBindings.findChildViewById(rootView, id);
            if (isClick == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.scope;
            TextView scope = ViewBindings.findChildViewById(rootView, id);
            if (scope == null) {
                break missingId;
            }

            return new DialogSelectCouponsItemBinding((LinearLayout) rootView, beginTime,
                    conditionPrice, dialogMoney, hospitalCouponSymbol, isClick, name, scope);
        }
        // Reached only through a break, because the success path returns inside the block;
        // getResourceName turns the stored int id back into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
