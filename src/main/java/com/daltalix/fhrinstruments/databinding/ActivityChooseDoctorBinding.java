/*
 * Binds the doctor selection screen, whose root is a LinearLayout, to eleven child references.
 * These are two TextViews, an EditText, two ImageViews, four LinearLayouts, a RecyclerView and a
 * SmartRefreshLayout from the scwang library. inflate builds the tree from the layout and hands
 * the root to bind. bind checks each ID in turn and constructs the binding only when all are
 * present. The first absent ID is reported by name in a NullPointerException, and the finished
 * binding's fields are final and non-null.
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

public final class ActivityChooseDoctorBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, which getRoot returns
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  /**
   * An EditText rather than a TextView, so it is the one field here that accepts typed input.
   */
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

  private ActivityChooseDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView department, @NonNull EditText doctorName,
      @NonNull ImageView imgDepartment, @NonNull ImageView imgTitle,
      @NonNull LinearLayout llClickPopup, @NonNull LinearLayout llDepartment,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshlayout,
      @NonNull TextView title) {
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
  public static ActivityChooseDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, parent must be non-null
   * because the root is added to it by hand.
   */
  @NonNull
  public static ActivityChooseDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With eleven lookups in order, the first failure decides the message. For example, if img_title
   * and title are both missing, img_title is named because it is checked fourth.
   */
  @NonNull
  public static ActivityChooseDoctorBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.department;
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

      // At this point every child was found. The root must be a LinearLayout, or this cast throws
      // a ClassCastException.
      return new ActivityChooseDoctorBinding((LinearLayout) rootView, department, doctorName,
          imgDepartment, imgTitle, llClickPopup, llDepartment, llLeft, llTitle, recyclerView,
          smartRefreshlayout, title);
    }
    // Maps the int ID to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
