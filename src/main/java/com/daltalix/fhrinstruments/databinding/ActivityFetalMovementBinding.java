/*
 * Gives typed references to the views of the activity_fetal_movement layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds each required child by id, wraps the topConlayout view in a nested
 * ActivityTopviewBinding, and hands everything to the private constructor. An instance exists only
 * once every listed view has been found; otherwise bind throws before one is made. All fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.fetalmovement.FetalMovementView;

/**
 * Implements ViewBinding so generic code can fetch the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityFetalMovementBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached through getRoot, and its type is fixed by
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field types come from the assignments in bind, so a view of another class under the same
   * id fails with a ClassCastException while binding.
   */
  @NonNull
  public final FetalMovementView fetalMovement;

  @NonNull
  public final View fetalMovementDescribe;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgBaby;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final View movementHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space statusBar;

  /**
   * This is a nested binding, not a view: it wraps the view with id topConlayout, and that view's
   * own children are reached through this object.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvAllHository;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvEfMoV;

  @NonNull
  public final TextView tvEfMoVNum;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvHository;

  @NonNull
  public final TextView tvRealClick;

  @NonNull
  public final TextView tvRealClickNum;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserHelp;

  /**
   * Does no checks of its own. The non-null promise on every field rests on bind having completed
   * all its lookups before calling here.
   */
  private ActivityFetalMovementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FetalMovementView fetalMovement, @NonNull View fetalMovementDescribe,
      @NonNull Group group, @NonNull ImageView imgBaby, @NonNull ImageView imgBg,
      @NonNull ConstraintLayout llTop, @NonNull View movementHistory,
      @NonNull RecyclerView recyclerView, @NonNull Space statusBar,
      @NonNull ActivityTopviewBinding topConlayout, @NonNull TextView tvAllHository,
      @NonNull TextView tvDescribe, @NonNull TextView tvEfMoV, @NonNull TextView tvEfMoVNum,
      @NonNull TextView tvFinish, @NonNull TextView tvHository, @NonNull TextView tvRealClick,
      @NonNull TextView tvRealClickNum, @NonNull TextView tvStart, @NonNull TextView tvTime,
      @NonNull TextView tvTip, @NonNull TextView tvUserHelp) {
    this.rootView = rootView;
    this.fetalMovement = fetalMovement;
    this.fetalMovementDescribe = fetalMovementDescribe;
    this.group = group;
    this.imgBaby = imgBaby;
    this.imgBg = imgBg;
    this.llTop = llTop;
    this.movementHistory = movementHistory;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.topConlayout = topConlayout;
    this.tvAllHository = tvAllHository;
    this.tvDescribe = tvDescribe;
    this.tvEfMoV = tvEfMoV;
    this.tvEfMoVNum = tvEfMoVNum;
    this.tvFinish = tvFinish;
    this.tvHository = tvHository;
    this.tvRealClick = tvRealClick;
    this.tvRealClickNum = tvRealClickNum;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvUserHelp = tvUserHelp;
  }

  /**
   * Returns the same view that was passed to bind, so attaching it shows exactly the views these
   * fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityFetalMovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach, so parent's LayoutParams still
   * apply while attaching stays under this method's control. When attachToParent is true, parent
   * must be non-null.
   */
  @NonNull
  public static ActivityFetalMovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fetal_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Looks up each required id among the descendants of rootView, in a fixed order, and builds the
   * binding only if all are found. rootView itself is not searched, and it must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityFetalMovementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // the view that failed. For example, if tvFinish is absent, every earlier lookup succeeds, id
    // holds R.id.tvFinish, and the message ends with that resource's name in package:id/tvFinish
    // form.
    missingId: {
      id = R.id.fetalMovement;
      FetalMovementView fetalMovement = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovement == null) {
        break missingId;
      }

      id = R.id.fetal_movement_describe;
      View fetalMovementDescribe = ViewBindings.findChildViewById(rootView, id);
      if (fetalMovementDescribe == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imgBaby;
      ImageView imgBaby = ViewBindings.findChildViewById(rootView, id);
      if (imgBaby == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.movementHistory;
      View movementHistory = ViewBindings.findChildViewById(rootView, id);
      if (movementHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      Space statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped by ActivityTopviewBinding.bind. The nested binding is
      // therefore built before the lookups that follow it are checked.
      id = R.id.topConlayout;
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      id = R.id.tvAllHository;
      TextView tvAllHository = ViewBindings.findChildViewById(rootView, id);
      if (tvAllHository == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvEfMoV;
      TextView tvEfMoV = ViewBindings.findChildViewById(rootView, id);
      if (tvEfMoV == null) {
        break missingId;
      }

      id = R.id.tvEfMoVNum;
      TextView tvEfMoVNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEfMoVNum == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvHository;
      TextView tvHository = ViewBindings.findChildViewById(rootView, id);
      if (tvHository == null) {
        break missingId;
      }

      id = R.id.tvRealClick;
      TextView tvRealClick = ViewBindings.findChildViewById(rootView, id);
      if (tvRealClick == null) {
        break missingId;
      }

      id = R.id.tvRealClickNum;
      TextView tvRealClickNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRealClickNum == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUserHelp;
      TextView tvUserHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHelp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is some other view type.
      return new ActivityFetalMovementBinding((ConstraintLayout) rootView, fetalMovement,
          fetalMovementDescribe, group, imgBaby, imgBg, llTop, movementHistory, recyclerView,
          statusBar, binding_topConlayout, tvAllHository, tvDescribe, tvEfMoV, tvEfMoVNum, tvFinish,
          tvHository, tvRealClick, tvRealClickNum, tvStart, tvTime, tvTip, tvUserHelp);
    }
    // Reached only through a break, so id holds an id that was actually looked up and that the
    // resources can turn into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
