/*
 * Binds the home_member_exclusive_item layout, the largest of these holders, with containers,
 * three RecyclerViews, text and image views, and two nested bindings. inflate inflates the root
 * and optionally attaches it, then calls bind. bind looks up eighteen ids in a fixed order. For
 * the excellent and vip_check ids it finds a view and then wraps it with
 * HomeExcellentCourseBinding.bind or HomeVipCheckItemBinding.bind, so each nested layout's own id
 * rules must also hold. If any id is missing from this layout, bind throws a NullPointerException
 * naming that id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeMemberExclusiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDietSport;

  @NonNull
  public final ConstraintLayout clDoctorHousekeeper;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clVipInt;

  @NonNull
  public final ConstraintLayout conVip;

  @NonNull
  public final RecyclerView dietRecycler;

  @NonNull
  public final RecyclerView doctorRecycler;

  /**
   * A nested binding, not a view. The included layout's root is reached through
   * excellent.getRoot(), and its children through excellent's fields.
   */
  @NonNull
  public final HomeExcellentCourseBinding excellent;

  @NonNull
  public final ImageView ivDietMore;

  @NonNull
  public final ImageView ivTaskMore;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final TextView tvDietTitle;

  @NonNull
  public final TextView tvDoctorTitle;

  /**
   * The type comes from the shared widget module, so the view with id tvGold must be declared as
   * QMUIAlphaTextView in the layout XML.
   */
  @NonNull
  public final QMUIAlphaTextView tvGold;

  @NonNull
  public final TextView tvTodayTaskTitle;

  @NonNull
  public final TextView tvVipInt;

  /**
   * A second nested binding, built from the view found under vip_check.
   */
  @NonNull
  public final HomeVipCheckItemBinding vipCheck;

  @NonNull
  public final RecyclerView vipRecycler;

  private HomeMemberExclusiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDietSport, @NonNull ConstraintLayout clDoctorHousekeeper,
      @NonNull ConstraintLayout clTask, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clVipInt, @NonNull ConstraintLayout conVip,
      @NonNull RecyclerView dietRecycler, @NonNull RecyclerView doctorRecycler,
      @NonNull HomeExcellentCourseBinding excellent, @NonNull ImageView ivDietMore,
      @NonNull ImageView ivTaskMore, @NonNull RecyclerView taskRecycler,
      @NonNull TextView tvDietTitle, @NonNull TextView tvDoctorTitle,
      @NonNull QMUIAlphaTextView tvGold, @NonNull TextView tvTodayTaskTitle,
      @NonNull TextView tvVipInt, @NonNull HomeVipCheckItemBinding vipCheck,
      @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.clDietSport = clDietSport;
    this.clDoctorHousekeeper = clDoctorHousekeeper;
    this.clTask = clTask;
    this.clTitle = clTitle;
    this.clVipInt = clVipInt;
    this.conVip = conVip;
    this.dietRecycler = dietRecycler;
    this.doctorRecycler = doctorRecycler;
    this.excellent = excellent;
    this.ivDietMore = ivDietMore;
    this.ivTaskMore = ivTaskMore;
    this.taskRecycler = taskRecycler;
    this.tvDietTitle = tvDietTitle;
    this.tvDoctorTitle = tvDoctorTitle;
    this.tvGold = tvGold;
    this.tvTodayTaskTitle = tvTodayTaskTitle;
    this.tvVipInt = tvVipInt;
    this.vipCheck = vipCheck;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMemberExclusiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMemberExclusiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the root gets layout params from parent. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.home_member_exclusive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMemberExclusiveItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first lookup that returns null stops all further work. Nested bindings built before that
    // point are simply discarded when the exception is thrown.
    missingId: {
      id = R.id.cl_diet_sport;
      ConstraintLayout clDietSport = rootView.findViewById(id);
      if (clDietSport == null) {
        break missingId;
      }

      id = R.id.clDoctorHousekeeper;
      ConstraintLayout clDoctorHousekeeper = rootView.findViewById(id);
      if (clDoctorHousekeeper == null) {
        break missingId;
      }

      id = R.id.cl_task;
      ConstraintLayout clTask = rootView.findViewById(id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clVipInt;
      ConstraintLayout clVipInt = rootView.findViewById(id);
      if (clVipInt == null) {
        break missingId;
      }

      id = R.id.conVip;
      ConstraintLayout conVip = rootView.findViewById(id);
      if (conVip == null) {
        break missingId;
      }

      id = R.id.diet_recycler;
      RecyclerView dietRecycler = rootView.findViewById(id);
      if (dietRecycler == null) {
        break missingId;
      }

      id = R.id.doctorRecycler;
      RecyclerView doctorRecycler = rootView.findViewById(id);
      if (doctorRecycler == null) {
        break missingId;
      }

      // Only this id's presence is checked here. Any missing child inside the found view is
      // handled by HomeExcellentCourseBinding.bind, which throws its own NullPointerException
      // naming that inner id.
      id = R.id.excellent;
      View excellent = rootView.findViewById(id);
      if (excellent == null) {
        break missingId;
      }
      // HomeExcellentCourseBinding.bind casts the found view to ConstraintLayout, so the element
      // carrying the excellent id must be a ConstraintLayout.
      HomeExcellentCourseBinding binding_excellent = HomeExcellentCourseBinding.bind(excellent);

      id = R.id.iv_diet_more;
      ImageView ivDietMore = rootView.findViewById(id);
      if (ivDietMore == null) {
        break missingId;
      }

      id = R.id.iv_task_more;
      ImageView ivTaskMore = rootView.findViewById(id);
      if (ivTaskMore == null) {
        break missingId;
      }

      id = R.id.task_recycler;
      RecyclerView taskRecycler = rootView.findViewById(id);
      if (taskRecycler == null) {
        break missingId;
      }

      id = R.id.tv_diet_title;
      TextView tvDietTitle = rootView.findViewById(id);
      if (tvDietTitle == null) {
        break missingId;
      }

      id = R.id.tv_doctor_title;
      TextView tvDoctorTitle = rootView.findViewById(id);
      if (tvDoctorTitle == null) {
        break missingId;
      }

      // findViewById returns a generic result, so the assignment needs the view to really be a
      // QMUIAlphaTextView, otherwise a ClassCastException is thrown at this point.
      id = R.id.tvGold;
      QMUIAlphaTextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_today_task_title;
      TextView tvTodayTaskTitle = rootView.findViewById(id);
      if (tvTodayTaskTitle == null) {
        break missingId;
      }

      id = R.id.tvVipInt;
      TextView tvVipInt = rootView.findViewById(id);
      if (tvVipInt == null) {
        break missingId;
      }

      id = R.id.vip_check;
      View vipCheck = rootView.findViewById(id);
      if (vipCheck == null) {
        break missingId;
      }
      // What counts as valid inside this nested view is decided by HomeVipCheckItemBinding.bind,
      // not by this method.
      HomeVipCheckItemBinding binding_vipCheck = HomeVipCheckItemBinding.bind(vipCheck);

      id = R.id.vipRecycler;
      RecyclerView vipRecycler = rootView.findViewById(id);
      if (vipRecycler == null) {
        break missingId;
      }

      // Nested bindings are passed in where their ids sit in the lookup order, matching the
      // constructor's parameter order.
      return new HomeMemberExclusiveItemBinding((ConstraintLayout) rootView, clDietSport,
          clDoctorHousekeeper, clTask, clTitle, clVipInt, conVip, dietRecycler, doctorRecycler,
          binding_excellent, ivDietMore, ivTaskMore, taskRecycler, tvDietTitle, tvDoctorTitle,
          tvGold, tvTodayTaskTitle, tvVipInt, binding_vipCheck, vipRecycler);
    }
    // Only ids checked directly in this method arrive here. A failure inside a nested bind leaves
    // this method from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
