/*
 * Holds typed references to the views of the shipping-address add/edit layout, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind; a caller can also call bind directly on a root that is already inflated. bind
 * looks up each of the nine required children by id and calls the private constructor only when
 * all are found, so every public field of a returned instance is non-null. The root is kept
 * private and exposed through getRoot.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityAddEditShippingAddressBinding implements ViewBinding {
    public final EditText address;
    public final Switch isDefault;
    public final LinearLayout llBottom;
    public final LinearLayout llList;
    public final LinearLayout llSelectRegion;
    public final EditText mobile;
    public final EditText name;
    /**
     * This is the layout's top view. bind casts the passed root to NestedScrollView, so a root of
     * any other type fails with ClassCastException and no instance is created.
     */
    private final NestedScrollView rootView;
    public final TextView tvSave;
    public final TextView tvSelectAddress;

    private ActivityAddEditShippingAddressBinding(NestedScrollView rootView, EditText address, Switch isDefault, LinearLayout llBottom, LinearLayout llList, LinearLayout llSelectRegion, EditText mobile, EditText name, TextView tvSave, TextView tvSelectAddress) {
        this.rootView = rootView;
        this.address = address;
        this.isDefault = isDefault;
        this.llBottom = llBottom;
        this.llList = llList;
        this.llSelectRegion = llSelectRegion;
        this.mobile = mobile;
        this.name = name;
        this.tvSave = tvSave;
        this.tvSelectAddress = tvSelectAddress;
    }

    /**
     * Returns the exact view object bind received, narrowed to NestedScrollView, rather than the
     * generic View the interface declares.
     */
    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with a null parent and no attaching. The root therefore gets no layout params from
     * a parent, and the caller must add it to a hierarchy.
     */
    public static ActivityAddEditShippingAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddEditShippingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here and applied by hand below, so the inflated root,
        // not the parent, is what reaches bind; parent still supplies layout params. When
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_add_edit_shipping_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddEditShippingAddressBinding bind(View rootView) {
        // id always holds the id of the lookup in progress. Lookups run in a fixed order and stop
        // at the first miss, so the throw at the end names exactly the view that was not found.
        int id = R.id.address;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.isDefault;
            Switch isDefaultSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (isDefaultSwitch != null) {
                id = R.id.ll_bottom;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = R.id.ll_list;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout2 != null) {
                        id = R.id.ll_select_region;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout3 != null) {
                            id = R.id.mobile;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (editText2 != null) {
                                id = R.id.name;
                                EditText editText3 = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (editText3 != null) {
                                    id = R.id.tv_save;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        id = R.id.tv_select_address;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView2 != null) {
                                            return new ActivityAddEditShippingAddressBinding((NestedScrollView) rootView, editText, isDefaultSwitch, linearLayout, linearLayout2, linearLayout3, editText2, editText3, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if address and isDefault are
        // found but ll_bottom is not, id still equals R.id.ll_bottom, and the message ends with
        // that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
