/*
 * Holds typed references to the views of the home_member_exclusive_doctor_item layout. Its
 * QMUIAlphaConstraintLayout root contains a nested ConstraintLayout, a Guideline, a TextView, an
 * ImageView and a RecyclerView. The inflate overloads build the tree and pass its root to bind,
 * which looks up each child by ID in order and throws on the first one absent. The root is held
 * twice, as the private rootView returned by getRoot and as the public conDoctor field, and both
 * refer to the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class HomeMemberExclusiveDoctorItemBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDoctor;

  /**
   * Same object as rootView, reachable through a public field under its own name.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout conDoctor;

  /**
   * A Guideline only positions other views, but bind still requires it to exist, so removing it
   * from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView tvVipInt;

  @NonNull
  public final ImageView viewImage;

  /**
   * This class sets no adapter or layout manager on the RecyclerView, so callers must configure it
   * before it shows items.
   */
  @NonNull
  public final RecyclerView vipRecycler;

  private HomeMemberExclusiveDoctorItemBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull ConstraintLayout clDoctor, @NonNull QMUIAlphaConstraintLayout conDoctor,
      @NonNull Guideline guideLine, @NonNull TextView tvVipInt, @NonNull ImageView viewImage,
      @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.clDoctor = clDoctor;
    this.conDoctor = conDoctor;
    this.guideLine = guideLine;
    this.tvVipInt = tvVipInt;
    this.viewImage = viewImage;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMemberExclusiveDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMemberExclusiveDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view rather than the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_member_exclusive_doctor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMemberExclusiveDoctorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clDoctor;
      ConstraintLayout clDoctor = ViewBindings.findChildViewById(rootView, id);
      if (clDoctor == null) {
        break missingId;
      }

      // conDoctor is the root view itself, so it is taken by cast rather than by a child lookup
      // and never triggers the missing-ID path. A root of another class throws ClassCastException
      // here, before the later lookups run.
      QMUIAlphaConstraintLayout conDoctor = (QMUIAlphaConstraintLayout) rootView;

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvVipInt;
      TextView tvVipInt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInt == null) {
        break missingId;
      }

      id = R.id.viewImage;
      ImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.vipRecycler;
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeed. This cast repeats the one made for
      // conDoctor, so it cannot fail at this point.
      return new HomeMemberExclusiveDoctorItemBinding((QMUIAlphaConstraintLayout) rootView,
          clDoctor, conDoctor, guideLine, tvVipInt, viewImage, vipRecycler);
    }
    // id holds the last ID tried, which is the missing one, and getResourceName converts it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
