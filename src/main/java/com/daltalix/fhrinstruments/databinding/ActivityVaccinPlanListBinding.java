/*
 * Binds the activity_vaccin_plan_list layout, a RelativeLayout root with twelve named children, to
 * typed fields. The inflate overloads build the tree and hand it to bind. bind looks up the
 * children one by one in field order, casting each to its declared type. The first child that is
 * absent stops the process with a NullPointerException carrying its resource name, so a returned
 * binding never holds a null field. getRoot returns the root RelativeLayout, while the public
 * fields expose buttons, the baby selector, the title bar and the list.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPlanListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnIssues;

  @NonNull
  public final LinearLayout btnReset;

  /**
   * Unlike btnAdd, btnIssues and btnReset, which are LinearLayouts, btnSwitch is typed as a
   * TextView, so the layout element with that id must be a TextView or subclass.
   */
  @NonNull
  public final TextView btnSwitch;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView leftImg1;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final LinearLayout llSelectBaby;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectBabyIcon;

  @NonNull
  public final FrameLayout topview1;

  @NonNull
  public final TextView tvBabyName;

  /**
   * The thirteen parameters are positional; adding or reordering a field means changing both this
   * list and the constructor call in bind.
   */
  private ActivityVaccinPlanListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull LinearLayout btnIssues, @NonNull LinearLayout btnReset,
      @NonNull TextView btnSwitch, @NonNull ImageView ivArrowDown, @NonNull ImageView leftImg1,
      @NonNull LinearLayout llLeftImg1, @NonNull LinearLayout llSelectBaby,
      @NonNull RecyclerView recyclerView, @NonNull ImageView selectBabyIcon,
      @NonNull FrameLayout topview1, @NonNull TextView tvBabyName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnIssues = btnIssues;
    this.btnReset = btnReset;
    this.btnSwitch = btnSwitch;
    this.ivArrowDown = ivArrowDown;
    this.leftImg1 = leftImg1;
    this.llLeftImg1 = llLeftImg1;
    this.llSelectBaby = llSelectBaby;
    this.recyclerView = recyclerView;
    this.selectBabyIcon = selectBabyIcon;
    this.topview1 = topview1;
    this.tvBabyName = tvBabyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so bind runs on it either way; with attachToParent true
   * it is added to parent afterwards, which then must be non-null.
   */
  @NonNull
  public static ActivityVaccinPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vaccin_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPlanListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Twelve lookups run in field order and each miss breaks to the throw. For example, if
    // recyclerView is absent, the first eight succeed, id is left as R.id.recyclerView, and
    // selectBabyIcon, topview1 and tvBabyName are never searched.
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnIssues;
      LinearLayout btnIssues = ViewBindings.findChildViewById(rootView, id);
      if (btnIssues == null) {
        break missingId;
      }

      id = R.id.btnReset;
      LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      // The generic lookup result is cast to the variable's type, so a btnSwitch element of
      // another widget type fails with ClassCastException rather than the missing-view message.
      TextView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      // The resource id is ll_leftImg1 while the field is its camel-case form llLeftImg1; the
      // error message reports the resource form.
      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.llSelectBaby;
      LinearLayout llSelectBaby = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBaby == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectBabyIcon;
      ImageView selectBabyIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectBabyIcon == null) {
        break missingId;
      }

      id = R.id.topview1;
      FrameLayout topview1 = ViewBindings.findChildViewById(rootView, id);
      if (topview1 == null) {
        break missingId;
      }

      id = R.id.tvBabyName;
      TextView tvBabyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyName == null) {
        break missingId;
      }

      // Reached only once all twelve lookups have returned non-null views; the root is cast to
      // RelativeLayout here.
      return new ActivityVaccinPlanListBinding((RelativeLayout) rootView, btnAdd, btnIssues,
          btnReset, btnSwitch, ivArrowDown, leftImg1, llLeftImg1, llSelectBaby, recyclerView,
          selectBabyIcon, topview1, tvBabyName);
    }
    // Builds the message from the resource name of the last id tried, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
