/*
 * Binds a layout whose ConstraintLayout root holds a TagFlowLayout from the com.zhy flowlayout
 * library, a RadioGroup, five RadioButtons and three TextViews. inflate reads the layout and calls
 * bind. bind resolves all ten children by id in field order and throws naming the first that is
 * absent. Every public field is final and set in the private constructor, so a returned instance
 * holds all ten references.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemMonitorCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout flow;

  /**
   * The group and the buttons are separate fields, each found by its own id from the root. Code
   * can read the group's checked state or reach a single button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbNotSati;

  @NonNull
  public final RadioButton rbSati;

  @NonNull
  public final RadioButton rbVeryDi;

  @NonNull
  public final RadioButton rbVerySati;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVery;

  private ItemMonitorCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout flow, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbNormal,
      @NonNull RadioButton rbNotSati, @NonNull RadioButton rbSati, @NonNull RadioButton rbVeryDi,
      @NonNull RadioButton rbVerySati, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull TextView tvVery) {
    this.rootView = rootView;
    this.flow = flow;
    this.radioGroup = radioGroup;
    this.rbNormal = rbNormal;
    this.rbNotSati = rbNotSati;
    this.rbSati = rbSati;
    this.rbVeryDi = rbVeryDi;
    this.rbVerySati = rbVerySati;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvVery = tvVery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonitorCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so it takes parent layout params
    // and the call returns the root rather than the parent.
    View root = inflater.inflate(R.layout.item_monitor_common_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorCommonLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches below the root rather than only its direct children, so nested
      // views such as buttons inside the group are still found.
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The five buttons are checked one after another; if more than one is missing, the first in
      // this order, rbNormal through rbVerySati, is reported.
      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbNotSati;
      RadioButton rbNotSati = ViewBindings.findChildViewById(rootView, id);
      if (rbNotSati == null) {
        break missingId;
      }

      id = R.id.rbSati;
      RadioButton rbSati = ViewBindings.findChildViewById(rootView, id);
      if (rbSati == null) {
        break missingId;
      }

      id = R.id.rbVeryDi;
      RadioButton rbVeryDi = ViewBindings.findChildViewById(rootView, id);
      if (rbVeryDi == null) {
        break missingId;
      }

      id = R.id.rbVerySati;
      RadioButton rbVerySati = ViewBindings.findChildViewById(rootView, id);
      if (rbVerySati == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVery;
      TextView tvVery = ViewBindings.findChildViewById(rootView, id);
      if (tvVery == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemMonitorCommonLayoutBinding((ConstraintLayout) rootView, flow, radioGroup,
          rbNormal, rbNotSati, rbSati, rbVeryDi, rbVerySati, tvText, tvTitle, tvVery);
    }
    // getResourceName converts the failing id into its resource name, so the message names the
    // layout element instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
