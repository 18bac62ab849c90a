/*
 * Exposes the chart view, one LinearLayout and three TextViews of the fragment_temperature_chart
 * layout, rooted in a ConstraintLayout, as final fields. The inflate overloads inflate that layout
 * and pass its root to bind, which looks the five IDs up in a fixed order. bind throws a
 * NullPointerException naming the first ID that is absent; otherwise it builds an instance whose
 * fields never change.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;

public final class FragmentTemperatureChartBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the resource ID aa_chart_view, not an ID matching this field's name.
     */
    @NonNull
    public final AAChartView aaChartView;

    @NonNull
    public final LinearLayout showTimePicker;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvOptions;

    @NonNull
    public final TextView tvTips;

    private FragmentTemperatureChartBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AAChartView aaChartView, @NonNull LinearLayout showTimePicker,
                                            @NonNull TextView tvDate, @NonNull TextView tvOptions, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.aaChartView = aaChartView;
        this.showTimePicker = showTimePicker;
        this.tvDate = tvDate;
        this.tvOptions = tvOptions;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemperatureChartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated without parent layout params and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTemperatureChartBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root for bind; attaching happens
        // by hand next and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_temperature_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemperatureChartBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.aa_chart_view;
            // The view under aa_chart_view must be an AAChartView; the generic result is cast on
            // assignment, so another view class throws a ClassCastException instead of yielding
            // null.
            AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
            if (aaChartView == null) {
                break missingId;
            }

            id = R.id.showTimePicker;
            LinearLayout showTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (showTimePicker == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvOptions;
            TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvOptions == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Only reached when all five lookups succeed; the root must be a ConstraintLayout for
            // this cast.
            return new FragmentTemperatureChartBinding((ConstraintLayout) rootView, aaChartView,
                    showTimePicker, tvDate, tvOptions, tvTips);
        }
        // id still names the lookup that failed, e.g. R.id.tvOptions when tvDate exists but
        // tvOptions does not, giving a message ending in package:id/tvOptions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
