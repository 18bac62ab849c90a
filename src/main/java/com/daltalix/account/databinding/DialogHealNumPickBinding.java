/*
 * Binds the dialog_heal_num_pick layout, whose ConstraintLayout root holds two WheelView pickers,
 * two title text views, cancel and confirm text views, a button row, a content ConstraintLayout
 * and a plain View. The inflate overloads inflate the layout and pass the resulting root to bind,
 * and bind can also be called on a view inflated elsewhere. bind resolves all nine children by id
 * in a fixed order and throws on the first absent one. An instance therefore only exists when
 * every field points at a view from that one tree.
 */
package com.daltalix.account.databinding;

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

import com.contrarywind.view.WheelView;
import com.daltalix.account.R;

public final class DialogHealNumPickBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLinear;

  @NonNull
  public final ConstraintLayout healNumContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitleParturition;

  @NonNull
  public final TextView tvTitlePregnancy;

  @NonNull
  public final View views;

  @NonNull
  public final WheelView wheelParturition;

  @NonNull
  public final WheelView wheelPregnancy;

  private DialogHealNumPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLinear, @NonNull ConstraintLayout healNumContent,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitleParturition, @NonNull TextView tvTitlePregnancy,
      @NonNull View views, @NonNull WheelView wheelParturition,
      @NonNull WheelView wheelPregnancy) {
    this.rootView = rootView;
    this.buttonLinear = buttonLinear;
    this.healNumContent = healNumContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitleParturition = tvTitleParturition;
    this.tvTitlePregnancy = tvTitlePregnancy;
    this.views = views;
    this.wheelParturition = wheelParturition;
    this.wheelPregnancy = wheelPregnancy;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use it as one without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealNumPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealNumPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root itself; with attach true the inflater
    // would return the parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.dialog_heal_num_pick, parent, false);
    // parent is only dereferenced on this path, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealNumPickBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the error path after the block reads it to report
    // which view was absent.
    int id;
    // Lookups run in field order, from button_linear to wheel_pregnancy; if, say,
    // tv_title_pregnancy is absent, control jumps past the return and the later ids are never
    // checked.
    missingId: {
      id = R.id.button_linear;
      LinearLayout buttonLinear = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinear == null) {
        break missingId;
      }

      id = R.id.heal_num_content;
      ConstraintLayout healNumContent = ViewBindings.findChildViewById(rootView, id);
      if (healNumContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title_parturition;
      TextView tvTitleParturition = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleParturition == null) {
        break missingId;
      }

      id = R.id.tv_title_pregnancy;
      TextView tvTitlePregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePregnancy == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.wheel_parturition;
      WheelView wheelParturition = ViewBindings.findChildViewById(rootView, id);
      if (wheelParturition == null) {
        break missingId;
      }

      id = R.id.wheel_pregnancy;
      WheelView wheelPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (wheelPregnancy == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogHealNumPickBinding((ConstraintLayout) rootView, buttonLinear,
          healNumContent, tvCancel, tvConfirm, tvTitleParturition, tvTitlePregnancy, views,
          wheelParturition, wheelPregnancy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a layout that lacks one of these ids fails at
    // bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
