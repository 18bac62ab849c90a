/*
 * Holds typed references to the eleven named views of the hospital doctor layout and its
 * LinearLayout root, so screen code reaches them without repeated id lookups. inflate builds the
 * tree from R.layout.activity_hospital_doctor and passes it to bind. bind looks up each id in a
 * fixed order and constructs the binding only when all eleven are found. The fields are final and
 * set once in the private constructor, so a binding always points at the views of one tree.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHospitalDoctorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView department;

    @NonNull
    public final EditText doctorName;

    @NonNull
    public final ImageView imgDepartment;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final LinearLayout llClickPopup;

    @NonNull
    public final LinearLayout llDepartment;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshlayout;

    @NonNull
    public final TextView title;

    private ActivityHospitalDoctorBinding(@NonNull LinearLayout rootView, @NonNull TextView department,
            @NonNull EditText doctorName, @NonNull ImageView imgDepartment, @NonNull ImageView imgTitle,
            @NonNull LinearLayout llClickPopup, @NonNull LinearLayout llDepartment, @NonNull LinearLayout llLeft,
            @NonNull LinearLayout llTitle, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshlayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.department = department;
        this.doctorName = doctorName;
        this.imgDepartment = imgDepartment;
        this.imgTitle = imgTitle;
        this.llClickPopup = llClickPopup;
        this.llDepartment = llDepartment;
        this.llLeft = llLeft;
        this.llTitle = llTitle;
        this.recyclerView = recyclerView;
        this.smartRefreshlayout = smartRefreshlayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHospitalDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater turns none of the root's layout_ attributes into layout
        // params, so the returned root has none until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHospitalDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the inflater derive layout params
        // from it while still returning the inflated view; attaching through addView afterwards
        // means attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_hospital_doctor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHospitalDoctorBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in declaration order and stop at the first null, so only the first missing
        // view is reported; for example, if doctorName is absent, id still holds R.id.doctorName
        // when the block is left, and the later ids are never searched.
        missingId: {
            id = R.id.department;
            // findChildViewById searches the views below rootView and yields null when none
            // carries the id, and that null is what triggers each break.
            TextView department = ViewBindings.findChildViewById(rootView, id);
            if (department == null) {
                break missingId;
            }

            id = R.id.doctorName;
            EditText doctorName = ViewBindings.findChildViewById(rootView, id);
            if (doctorName == null) {
                break missingId;
            }

            id = R.id.img_department;
            ImageView imgDepartment = ViewBindings.findChildViewById(rootView, id);
            if (imgDepartment == null) {
                break missingId;
            }

            id = R.id.img_title;
            ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgTitle == null) {
                break missingId;
            }

            id = R.id.ll_click_popup;
            LinearLayout llClickPopup = ViewBindings.findChildViewById(rootView, id);
            if (llClickPopup == null) {
                break missingId;
            }

            id = R.id.ll_department;
            LinearLayout llDepartment = ViewBindings.findChildViewById(rootView, id);
            if (llDepartment == null) {
                break missingId;
            }

            id = R.id.ll_left;
            LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshlayout;
            SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshlayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast assumes the layout's root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivityHospitalDoctorBinding((LinearLayout) rootView, department, doctorName, imgDepartment,
                    imgTitle, llClickPopup, llDepartment, llLeft, llTitle, recyclerView, smartRefreshlayout, title);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning means callers never receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
