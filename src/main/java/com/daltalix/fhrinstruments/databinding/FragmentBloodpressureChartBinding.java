/*
 * Holds the views of fragment_bloodpressure_chart: two AAChartView charts, each paired with a date
 * label, plus a content container and a top title section. bind looks up six ids in order. The
 * llToptitle view is not kept directly but passed to BloodsugarBodyItemBinding.bind, and any
 * exception from that nested call propagates straight out rather than through this method's
 * labelled block. The binding exposes the nested binding as a field, so the title's views are
 * reached through it.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fragment_bloodpressure_chart}.
 */
public final class FragmentBloodpressureChartBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AAChartView aaChartView;

    public final AAChartView aaChartViewHeart;

    public final LinearLayout llContent;

    /**
     * Nested binding built from the view with id llToptitle; its views are reached through this
     * field rather than through separate fields here.
     */
    public final BloodsugarBodyItemBinding llToptitle;

    public final TextView tvDate;

    public final TextView tvDateHeart;

    private FragmentBloodpressureChartBinding(ConstraintLayout rootView,
                                              AAChartView aaChartView, AAChartView aaChartViewHeart,
                                              LinearLayout llContent, BloodsugarBodyItemBinding llToptitle,
                                              TextView tvDate, TextView tvDateHeart) {
        this.rootView = rootView;
        this.aaChartView = aaChartView;
        this.aaChartViewHeart = aaChartViewHeart;
        this.llContent = llContent;
        this.llToptitle = llToptitle;
        this.tvDate = tvDate;
        this.tvDateHeart = tvDateHeart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBloodpressureChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBloodpressureChartBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root manually only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bloodpressure_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBloodpressureChartBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.aa_chart_view;
            AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
            if (aaChartView == null) {
                break missingId;
            }

            id = R.id.aa_chart_viewHeart;
            AAChartView aaChartViewHeart = ViewBindings.findChildViewById(rootView, id);
            if (aaChartViewHeart == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // Found as a plain View because only the nested bind needs it; the null check still
            // runs here, so a missing llToptitle is reported with this layout's id.
            id = R.id.llToptitle;
            View llToptitle = ViewBindings.findChildViewById(rootView, id);
            if (llToptitle == null) {
                break missingId;
            }
            // Runs before tvDate and tvDateHeart are checked, so any exception thrown by the
            // nested bind surfaces first, even when those later views are also missing.
            BloodsugarBodyItemBinding binding_llToptitle = BloodsugarBodyItemBinding.bind(llToptitle);

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDateHeart;
            TextView tvDateHeart = ViewBindings.findChildViewById(rootView, id);
            if (tvDateHeart == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for
            // the cast to pass.
            return new FragmentBloodpressureChartBinding((ConstraintLayout) rootView, aaChartView,
                    aaChartViewHeart, llContent, binding_llToptitle, tvDate, tvDateHeart);
        }
        // Names only ids checked in this method, e.g. "Missing required view with ID:
        // com.daltalix.fhrinstruments:id/tvDateHeart".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
