/*
 * Holds the views of fragment_chart: one AAChartView, a tip container, a list, a name label and a
 * nested title binding. Views are looked up in a fixed order, and the first missing id is reported
 * through a NullPointerException. The llToptitle view is handed to BloodsugarBodyItemBinding.bind,
 * so the same title binding type serves both this layout and the blood-pressure chart layout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fragment_chart}.
 */
public final class FragmentChartBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AAChartView aaChartView;

    public final LinearLayout llTip;

    /**
     * Nested binding over the included title view; callers reach its children through this field.
     */
    public final BloodsugarBodyItemBinding llToptitle;

    public final RecyclerView recyclerView;

    public final TextView tvName;

    private FragmentChartBinding(ConstraintLayout rootView, AAChartView aaChartView,
                                 LinearLayout llTip, BloodsugarBodyItemBinding llToptitle,
                                 RecyclerView recyclerView, TextView tvName) {
        this.rootView = rootView;
        this.aaChartView = aaChartView;
        this.llTip = llTip;
        this.llToptitle = llToptitle;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates unattached so that bind receives the new root; with attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChartBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id records each id just before its lookup so the code after the labelled block can
            // name the one that failed. For example, if llTip is missing, aa_chart_view is found
            // first, id becomes R.id.llTip, and the message ends in id/llTip.
            id = R.id.aa_chart_view;
            AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
            if (aaChartView == null) {
                break missingId;
            }

            id = R.id.llTip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.llToptitle;
            View llToptitle = ViewBindings.findChildViewById(rootView, id);
            if (llToptitle == null) {
                break missingId;
            }
            // The nested bind is called as soon as llToptitle is found, before recyclerView and
            // tvName are looked up.
            BloodsugarBodyItemBinding binding_llToptitle = BloodsugarBodyItemBinding.bind(llToptitle);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout
            // fails this cast.
            return new FragmentChartBinding((ConstraintLayout) rootView, aaChartView, llTip,
                    binding_llToptitle, recyclerView, tvName);
        }
        // getResourceName turns the integer id back into its package-qualified name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
