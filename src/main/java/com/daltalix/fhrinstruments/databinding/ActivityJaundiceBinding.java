/*
 * Binds the jaundice screen layout, whose root is a NestedScrollView, through eighteen final
 * fields. Two of them, llDeviceHeader and recommendations, hold nested bindings rather than views:
 * bind finds the container view of each included layout and wraps it with that layout's own bind.
 * inflate builds the tree from R.layout.activity_jaundice and passes it to bind. bind checks the
 * ids in field order and constructs the binding only when every one resolves.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.JaundiceDirectionView;

public final class ActivityJaundiceBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btHistory;

    /**
     * A Guideline is an invisible positioning view of ConstraintLayout; it still has to be present
     * under its id for bind to succeed.
     */
    @NonNull
    public final Guideline centerLine;

    @NonNull
    public final ConstraintLayout constraintView;

    @NonNull
    public final ImageView imgBaby;

    @NonNull
    public final ImageView ivSex;

    /**
     * The lookup result is cast to JaundiceDirectionView, so the layout must declare that class or
     * a subclass under this id, or bind throws ClassCastException.
     */
    @NonNull
    public final JaundiceDirectionView jaundiceDirectionView;

    /**
     * Holds a ManagementDeviceHeader2Binding built over the included header view, not the view
     * itself.
     */
    @NonNull
    public final ManagementDeviceHeader2Binding llDeviceHeader;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final LinearLayout llbabyinfo;

    @NonNull
    public final TextView manualRecording;

    @NonNull
    public final TextView monitorResults;

    /**
     * Likewise holds a ManagementProposal2Binding wrapping the included recommendations view.
     */
    @NonNull
    public final ManagementProposal2Binding recommendations;

    @NonNull
    public final TextView tvBabyBirthday;

    @NonNull
    public final TextView tvBabyName;

    @NonNull
    public final TextView tvBabyWeight;

    @NonNull
    public final TextView tvTarget;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    private ActivityJaundiceBinding(@NonNull NestedScrollView rootView, @NonNull TextView btHistory,
            @NonNull Guideline centerLine, @NonNull ConstraintLayout constraintView, @NonNull ImageView imgBaby,
            @NonNull ImageView ivSex, @NonNull JaundiceDirectionView jaundiceDirectionView,
            @NonNull ManagementDeviceHeader2Binding llDeviceHeader, @NonNull LinearLayout llTime,
            @NonNull LinearLayout llbabyinfo, @NonNull TextView manualRecording, @NonNull TextView monitorResults,
            @NonNull ManagementProposal2Binding recommendations, @NonNull TextView tvBabyBirthday,
            @NonNull TextView tvBabyName, @NonNull TextView tvBabyWeight, @NonNull TextView tvTarget,
            @NonNull TextView tvTime, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.btHistory = btHistory;
        this.centerLine = centerLine;
        this.constraintView = constraintView;
        this.imgBaby = imgBaby;
        this.ivSex = ivSex;
        this.jaundiceDirectionView = jaundiceDirectionView;
        this.llDeviceHeader = llDeviceHeader;
        this.llTime = llTime;
        this.llbabyinfo = llbabyinfo;
        this.manualRecording = manualRecording;
        this.monitorResults = monitorResults;
        this.recommendations = recommendations;
        this.tvBabyBirthday = tvBabyBirthday;
        this.tvBabyName = tvBabyName;
        this.tvBabyWeight = tvBabyWeight;
        this.tvTarget = tvTarget;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJaundiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the NestedScrollView root gets no layout params from its layout_
        // attributes until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJaundiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching keeps root as the inflated view while
        // still deriving layout params; attachToParent true therefore needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_jaundice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJaundiceBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // With eighteen lookups, the order matters for diagnosis: the exception names only the
        // first missing id, so a layout lacking both tvTarget and tvType reports tvTarget.
        missingId: {
            id = R.id.bt_history;
            TextView btHistory = ViewBindings.findChildViewById(rootView, id);
            if (btHistory == null) {
                break missingId;
            }

            id = R.id.centerLine;
            Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.constraintView;
            ConstraintLayout constraintView = ViewBindings.findChildViewById(rootView, id);
            if (constraintView == null) {
                break missingId;
            }

            id = R.id.imgBaby;
            ImageView imgBaby = ViewBindings.findChildViewById(rootView, id);
            if (imgBaby == null) {
                break missingId;
            }

            id = R.id.ivSex;
            ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
            if (ivSex == null) {
                break missingId;
            }

            id = R.id.jaundiceDirectionView;
            JaundiceDirectionView jaundiceDirectionView = ViewBindings.findChildViewById(rootView, id);
            if (jaundiceDirectionView == null) {
                break missingId;
            }

            id = R.id.ll_device_header;
            // The include container is fetched as a plain View and null-checked here, so a missing
            // include is reported with its own id like any other view.
            View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceHeader == null) {
                break missingId;
            }
            // The nested bind runs inside the labeled block, so any exception it throws leaves
            // this method directly, before llTime and the later ids are checked, and skips the
            // missing-id message below.
            ManagementDeviceHeader2Binding binding_llDeviceHeader = ManagementDeviceHeader2Binding.bind(llDeviceHeader);

            id = R.id.llTime;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.llbabyinfo;
            LinearLayout llbabyinfo = ViewBindings.findChildViewById(rootView, id);
            if (llbabyinfo == null) {
                break missingId;
            }

            id = R.id.manual_recording;
            TextView manualRecording = ViewBindings.findChildViewById(rootView, id);
            if (manualRecording == null) {
                break missingId;
            }

            id = R.id.monitorResults;
            TextView monitorResults = ViewBindings.findChildViewById(rootView, id);
            if (monitorResults == null) {
                break missingId;
            }

            id = R.id.recommendations;
            View recommendations = ViewBindings.findChildViewById(rootView, id);
            if (recommendations == null) {
                break missingId;
            }
            // The same applies to recommendations: a failure in ManagementProposal2Binding.bind
            // propagates unchanged, and the six text views after it are never looked up.
            ManagementProposal2Binding binding_recommendations = ManagementProposal2Binding.bind(recommendations);

            id = R.id.tvBabyBirthday;
            TextView tvBabyBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyBirthday == null) {
                break missingId;
            }

            id = R.id.tvBabyName;
            TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyName == null) {
                break missingId;
            }

            id = R.id.tvBabyWeight;
            TextView tvBabyWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyWeight == null) {
                break missingId;
            }

            id = R.id.tvTarget;
            TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvTarget == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The nested binding objects are passed in place of the raw include views; the cast
            // assumes the root element is a NestedScrollView and throws ClassCastException
            // otherwise.
            return new ActivityJaundiceBinding((NestedScrollView) rootView, btHistory, centerLine, constraintView,
                    imgBaby, ivSex, jaundiceDirectionView, binding_llDeviceHeader, llTime, llbabyinfo, manualRecording,
                    monitorResults, binding_recommendations, tvBabyBirthday, tvBabyName, tvBabyWeight, tvTarget, tvTime,
                    tvType);
        }
        // id holds whichever lookup failed last; for an absent include such as recommendations,
        // the message names that include's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
