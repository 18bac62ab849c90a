/*
 * Holds typed references to the views of the emergency-contact activity layout, so callers need no
 * repeated findViewById calls. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated tree straight to bind. bind
 * resolves all twenty-one child IDs before the constructor runs, so every public field is non-null
 * once an instance exists. getRoot hands back the top ConstraintLayout for setContentView or for
 * attaching elsewhere. Instances hold no other state, and the view references never change after
 * construction.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fhr.view.pregnancy.CompletePregnancyInfoView;

public final class ActivityFhrEmergencyContactBinding implements ViewBinding {
  /**
   * Top of the inflated tree returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText ecNameEt;

  @NonNull
  public final EditText ecPhoneEt;

  @NonNull
  public final ImageView ecRelaImg;

  @NonNull
  public final RelativeLayout ecRelaLl;

  @NonNull
  public final TextView ecRelaTv;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView goBuyTv;

  @NonNull
  public final ImageView ivUserBirthday;

  @NonNull
  public final ImageView ivUserHeight;

  @NonNull
  public final ImageView ivUserWeight;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind passes the root view in
   * both places instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Custom view from the pregnancy package; bind requires it to be present, just as it does for
   * the platform widgets.
   */
  @NonNull
  public final CompletePregnancyInfoView pregnancyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView riskInfoTitle;

  @NonNull
  public final RelativeLayout rlUserBirthday;

  @NonNull
  public final RelativeLayout rlUserHeight;

  @NonNull
  public final RelativeLayout rlUserWeight;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvUserBirthday;

  @NonNull
  public final TextView tvUserHeight;

  @NonNull
  public final TextView tvUserWeight;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that every
   * non-null field was checked first.
   */
  private ActivityFhrEmergencyContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull EditText ecNameEt, @NonNull EditText ecPhoneEt, @NonNull ImageView ecRelaImg,
      @NonNull RelativeLayout ecRelaLl, @NonNull TextView ecRelaTv, @NonNull EditText etUserName,
      @NonNull TextView goBuyTv, @NonNull ImageView ivUserBirthday, @NonNull ImageView ivUserHeight,
      @NonNull ImageView ivUserWeight, @NonNull ConstraintLayout main,
      @NonNull CompletePregnancyInfoView pregnancyView, @NonNull RecyclerView recyclerView,
      @NonNull TextView riskInfoTitle, @NonNull RelativeLayout rlUserBirthday,
      @NonNull RelativeLayout rlUserHeight, @NonNull RelativeLayout rlUserWeight,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvUserBirthday,
      @NonNull TextView tvUserHeight, @NonNull TextView tvUserWeight) {
    this.rootView = rootView;
    this.back = back;
    this.ecNameEt = ecNameEt;
    this.ecPhoneEt = ecPhoneEt;
    this.ecRelaImg = ecRelaImg;
    this.ecRelaLl = ecRelaLl;
    this.ecRelaTv = ecRelaTv;
    this.etUserName = etUserName;
    this.goBuyTv = goBuyTv;
    this.ivUserBirthday = ivUserBirthday;
    this.ivUserHeight = ivUserHeight;
    this.ivUserWeight = ivUserWeight;
    this.main = main;
    this.pregnancyView = pregnancyView;
    this.recyclerView = recyclerView;
    this.riskInfoTitle = riskInfoTitle;
    this.rlUserBirthday = rlUserBirthday;
    this.rlUserHeight = rlUserHeight;
    this.rlUserWeight = rlUserWeight;
    this.toolbar = toolbar;
    this.tvUserBirthday = tvUserBirthday;
    this.tvUserHeight = tvUserHeight;
    this.tvUserWeight = tvUserWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhrEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere, for example by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhrEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_fhr_emergency_contact, parent, false);
    // When attachToParent is true, parent must be non-null; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a missing view is reported only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFhrEmergencyContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the first ID that was not found, and later IDs are never checked. For example, if
    // back exists but ecNameEt does not, the error names the ecNameEt resource.
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView and returns null when no view carries the ID; a
      // found view of a different class fails the assignment here with a ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ecNameEt;
      EditText ecNameEt = ViewBindings.findChildViewById(rootView, id);
      if (ecNameEt == null) {
        break missingId;
      }

      id = R.id.ecPhoneEt;
      EditText ecPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (ecPhoneEt == null) {
        break missingId;
      }

      id = R.id.ecRelaImg;
      ImageView ecRelaImg = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaImg == null) {
        break missingId;
      }

      id = R.id.ecRelaLl;
      RelativeLayout ecRelaLl = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaLl == null) {
        break missingId;
      }

      id = R.id.ecRelaTv;
      TextView ecRelaTv = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaTv == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.goBuyTv;
      TextView goBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (goBuyTv == null) {
        break missingId;
      }

      id = R.id.iv_user_birthday;
      ImageView ivUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBirthday == null) {
        break missingId;
      }

      id = R.id.iv_user_height;
      ImageView ivUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeight == null) {
        break missingId;
      }

      id = R.id.iv_user_weight;
      ImageView ivUserWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserWeight == null) {
        break missingId;
      }

      // Not looked up, because the layout's top element is itself the main view; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pregnancyView;
      CompletePregnancyInfoView pregnancyView = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.riskInfoTitle;
      TextView riskInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (riskInfoTitle == null) {
        break missingId;
      }

      id = R.id.rl_user_birthday;
      RelativeLayout rlUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlUserBirthday == null) {
        break missingId;
      }

      id = R.id.rl_user_height;
      RelativeLayout rlUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (rlUserHeight == null) {
        break missingId;
      }

      id = R.id.rl_user_weight;
      RelativeLayout rlUserWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlUserWeight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_user_birthday;
      TextView tvUserBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_user_height;
      TextView tvUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHeight == null) {
        break missingId;
      }

      id = R.id.tv_user_weight;
      TextView tvUserWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWeight == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so none of the arguments can be null.
      return new ActivityFhrEmergencyContactBinding((ConstraintLayout) rootView, back, ecNameEt,
          ecPhoneEt, ecRelaImg, ecRelaLl, ecRelaTv, etUserName, goBuyTv, ivUserBirthday,
          ivUserHeight, ivUserWeight, main, pregnancyView, recyclerView, riskInfoTitle,
          rlUserBirthday, rlUserHeight, rlUserWeight, toolbar, tvUserBirthday, tvUserHeight,
          tvUserWeight);
    }
    // Converts the numeric ID back to its full resource name, with package, type and entry, so the
    // message is readable; a missing view is signalled by this exception rather than by a null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
