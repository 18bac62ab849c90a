/*
 * Inflates or wraps the im_dynamics_sugar_summary_message_item layout and keeps direct, typed
 * references to its root ConstraintLayout and its twenty-four TextViews. Both inflate overloads
 * end in bind. bind looks up each view by resource id in a fixed order and only then calls the
 * private constructor, so an instance exists only when every view was found. The first missing
 * view stops the lookup and throws a NullPointerException that names its id. A root that is not a
 * ConstraintLayout fails at the cast instead. The fields are final and set once, so callers read
 * them directly after binding without any further lookups.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

/**
 * Instances come only from bind, so holding one means every field below refers to a view that was
 * present in the bound tree.
 */
public final class ImDynamicsSugarSummaryMessageItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
     * than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Cv, Gmi, Mg and Tir groups each have one plain view, one Control view and one Value
     * view; the Tar and Tbr groups further down add a second Control and Value view.
     */
    @NonNull
    public final TextView tvCv;

    @NonNull
    public final TextView tvCvControl;

    @NonNull
    public final TextView tvCvValue;

    @NonNull
    public final TextView tvDateRange;

    @NonNull
    public final TextView tvGmi;

    @NonNull
    public final TextView tvGmiControl;

    @NonNull
    public final TextView tvGmiValue;

    @NonNull
    public final TextView tvMg;

    @NonNull
    public final TextView tvMgControl;

    @NonNull
    public final TextView tvMgValue;

    /**
     * Unlike the Cv, Gmi, Mg and Tir groups, this group and the Tbr group hold five views: the
     * plain one plus Control, Control2, Value and Value2.
     */
    @NonNull
    public final TextView tvTar;

    @NonNull
    public final TextView tvTarControl;

    @NonNull
    public final TextView tvTarControl2;

    @NonNull
    public final TextView tvTarValue;

    @NonNull
    public final TextView tvTarValue2;

    @NonNull
    public final TextView tvTbr;

    @NonNull
    public final TextView tvTbrControl;

    @NonNull
    public final TextView tvTbrControl2;

    @NonNull
    public final TextView tvTbrValue;

    @NonNull
    public final TextView tvTbrValue2;

    @NonNull
    public final TextView tvTir;

    @NonNull
    public final TextView tvTirControl;

    @NonNull
    public final TextView tvTirValue;

    /**
     * This is the last id that bind checks, so it is reported as missing only when every other
     * view was found.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order must match the argument list in bind exactly, because every parameter
     * after the root has the same TextView type and a swap would still compile.
     */
    private ImDynamicsSugarSummaryMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCv,
            @NonNull TextView tvCvControl, @NonNull TextView tvCvValue, @NonNull TextView tvDateRange,
            @NonNull TextView tvGmi, @NonNull TextView tvGmiControl, @NonNull TextView tvGmiValue,
            @NonNull TextView tvMg, @NonNull TextView tvMgControl, @NonNull TextView tvMgValue,
            @NonNull TextView tvTar, @NonNull TextView tvTarControl, @NonNull TextView tvTarControl2,
            @NonNull TextView tvTarValue, @NonNull TextView tvTarValue2, @NonNull TextView tvTbr,
            @NonNull TextView tvTbrControl, @NonNull TextView tvTbrControl2, @NonNull TextView tvTbrValue,
            @NonNull TextView tvTbrValue2, @NonNull TextView tvTir, @NonNull TextView tvTirControl,
            @NonNull TextView tvTirValue, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCv = tvCv;
        this.tvCvControl = tvCvControl;
        this.tvCvValue = tvCvValue;
        this.tvDateRange = tvDateRange;
        this.tvGmi = tvGmi;
        this.tvGmiControl = tvGmiControl;
        this.tvGmiValue = tvGmiValue;
        this.tvMg = tvMg;
        this.tvMgControl = tvMgControl;
        this.tvMgValue = tvMgValue;
        this.tvTar = tvTar;
        this.tvTarControl = tvTarControl;
        this.tvTarControl2 = tvTarControl2;
        this.tvTarValue = tvTarValue;
        this.tvTarValue2 = tvTarValue2;
        this.tvTbr = tvTbr;
        this.tvTbrControl = tvTbrControl;
        this.tvTbrControl2 = tvTbrControl2;
        this.tvTbrValue = tvTbrValue;
        this.tvTbrValue2 = tvTbrValue2;
        this.tvTir = tvTir;
        this.tvTirControl = tvTirControl;
        this.tvTirValue = tvTirValue;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same object that bind received and cast, so this is the view to add to a list
     * item or container.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container;
     * use the three-argument form when a parent is known.
     */
    @NonNull
    public static ImDynamicsSugarSummaryMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImDynamicsSugarSummaryMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so that its layout params apply to the
        // root, while the choice of whether to add the view stays with the check below.
        View root = inflater.inflate(R.layout.im_dynamics_sugar_summary_message_item, parent, false);
        // When attachToParent is true, parent must not be null; a null parent throws a
        // NullPointerException here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view inflated anywhere, not only through inflate, provided its tree holds every
     * id below and its root is a ConstraintLayout.
     */
    @NonNull
    public static ImDynamicsSugarSummaryMessageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found. For example, if tv_cv exists but tv_cv_control does not, the break leaves
        // id equal to R.id.tv_cv_control and skips everything after it.
        missingId: {
            id = R.id.tv_cv;
            // The lookup searches beneath rootView, so views of the same id elsewhere in the
            // window are never picked up.
            TextView tvCv = ViewBindings.findChildViewById(rootView, id);
            if (tvCv == null) {
                break missingId;
            }

            id = R.id.tv_cv_control;
            TextView tvCvControl = ViewBindings.findChildViewById(rootView, id);
            if (tvCvControl == null) {
                break missingId;
            }

            id = R.id.tv_cv_value;
            TextView tvCvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCvValue == null) {
                break missingId;
            }

            id = R.id.tv_date_range;
            TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
            if (tvDateRange == null) {
                break missingId;
            }

            id = R.id.tv_gmi;
            TextView tvGmi = ViewBindings.findChildViewById(rootView, id);
            if (tvGmi == null) {
                break missingId;
            }

            id = R.id.tv_gmi_control;
            TextView tvGmiControl = ViewBindings.findChildViewById(rootView, id);
            if (tvGmiControl == null) {
                break missingId;
            }

            id = R.id.tv_gmi_value;
            TextView tvGmiValue = ViewBindings.findChildViewById(rootView, id);
            if (tvGmiValue == null) {
                break missingId;
            }

            id = R.id.tv_mg;
            TextView tvMg = ViewBindings.findChildViewById(rootView, id);
            if (tvMg == null) {
                break missingId;
            }

            id = R.id.tv_mg_control;
            TextView tvMgControl = ViewBindings.findChildViewById(rootView, id);
            if (tvMgControl == null) {
                break missingId;
            }

            id = R.id.tv_mg_value;
            TextView tvMgValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMgValue == null) {
                break missingId;
            }

            id = R.id.tv_tar;
            TextView tvTar = ViewBindings.findChildViewById(rootView, id);
            if (tvTar == null) {
                break missingId;
            }

            id = R.id.tv_tar_control;
            TextView tvTarControl = ViewBindings.findChildViewById(rootView, id);
            if (tvTarControl == null) {
                break missingId;
            }

            id = R.id.tv_tar_control2;
            TextView tvTarControl2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTarControl2 == null) {
                break missingId;
            }

            id = R.id.tv_tar_value;
            TextView tvTarValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTarValue == null) {
                break missingId;
            }

            id = R.id.tv_tar_value2;
            TextView tvTarValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTarValue2 == null) {
                break missingId;
            }

            id = R.id.tv_tbr;
            TextView tvTbr = ViewBindings.findChildViewById(rootView, id);
            if (tvTbr == null) {
                break missingId;
            }

            id = R.id.tv_tbr_control;
            TextView tvTbrControl = ViewBindings.findChildViewById(rootView, id);
            if (tvTbrControl == null) {
                break missingId;
            }

            id = R.id.tv_tbr_control2;
            TextView tvTbrControl2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTbrControl2 == null) {
                break missingId;
            }

            id = R.id.tv_tbr_value;
            TextView tvTbrValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTbrValue == null) {
                break missingId;
            }

            id = R.id.tv_tbr_value2;
            TextView tvTbrValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTbrValue2 == null) {
                break missingId;
            }

            id = R.id.tv_tir;
            TextView tvTir = ViewBindings.findChildViewById(rootView, id);
            if (tvTir == null) {
                break missingId;
            }

            id = R.id.tv_tir_control;
            TextView tvTirControl = ViewBindings.findChildViewById(rootView, id);
            if (tvTirControl == null) {
                break missingId;
            }

            id = R.id.tv_tir_value;
            TextView tvTirValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTirValue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeed; the cast throws
            // ClassCastException if the layout's root is some other view type.
            return new ImDynamicsSugarSummaryMessageItemBinding((ConstraintLayout) rootView, tvCv, tvCvControl,
                    tvCvValue, tvDateRange, tvGmi, tvGmiControl, tvGmiValue, tvMg, tvMgControl, tvMgValue, tvTar,
                    tvTarControl, tvTarControl2, tvTarValue, tvTarValue2, tvTbr, tvTbrControl, tvTbrControl2, tvTbrValue,
                    tvTbrValue2, tvTir, tvTirControl, tvTirValue, tvTitle);
        }
        // Turns the numeric id left over from the break into its full resource name so the error
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Adding, removing or renaming an id in the layout without matching this method makes
        // binding fail here at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
