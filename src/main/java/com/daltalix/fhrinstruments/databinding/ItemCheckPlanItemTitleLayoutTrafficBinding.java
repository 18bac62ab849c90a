/*
 * Wraps an inflated item_check_plan_item_title_layout_traffic: a ConstraintLayout root with four
 * LinearLayout children and five TextView children. inflate creates the tree and passes the root
 * to bind, and bind can also wrap a view inflated elsewhere. bind checks all nine children in
 * field order and builds the binding only when every one is present; otherwise it throws, naming
 * the first absent id.
 */
package com.daltalix.fhrinstruments.databinding;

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

import com.daltalix.fhrinstruments.R;

/**
 * View binding for the {@code item_check_plan_item_title_layout_traffic} layout.
 */
public final class ItemCheckPlanItemTitleLayoutTrafficBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tlInfo;

  @NonNull
  public final LinearLayout trTrafficDiverName;

  @NonNull
  public final LinearLayout trTrafficMobile;

  @NonNull
  public final LinearLayout trTrafficPlateNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrafficDiverName;

  @NonNull
  public final TextView tvTrafficMobile;

  @NonNull
  public final TextView tvTrafficPlateNumber;

  @NonNull
  public final TextView tvTrafficType;

  /**
   * Private and called only from bind, so the ten references it stores are all non-null and cannot
   * be reassigned.
   */
  private ItemCheckPlanItemTitleLayoutTrafficBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tlInfo, @NonNull LinearLayout trTrafficDiverName,
      @NonNull LinearLayout trTrafficMobile, @NonNull LinearLayout trTrafficPlateNumber,
      @NonNull TextView tvTitle, @NonNull TextView tvTrafficDiverName,
      @NonNull TextView tvTrafficMobile, @NonNull TextView tvTrafficPlateNumber,
      @NonNull TextView tvTrafficType) {
    this.rootView = rootView;
    this.tlInfo = tlInfo;
    this.trTrafficDiverName = trTrafficDiverName;
    this.trTrafficMobile = trTrafficMobile;
    this.trTrafficPlateNumber = trTrafficPlateNumber;
    this.tvTitle = tvTitle;
    this.tvTrafficDiverName = tvTrafficDiverName;
    this.tvTrafficMobile = tvTrafficMobile;
    this.tvTrafficPlateNumber = tvTrafficPlateNumber;
    this.tvTrafficType = tvTrafficType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckPlanItemTitleLayoutTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckPlanItemTitleLayoutTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only lends layout parameters; attaching is done by hand
    // below and throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_check_plan_item_title_layout_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckPlanItemTitleLayoutTrafficBinding bind(@NonNull View rootView) {
    // On the first absent child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.tlInfo;
      LinearLayout tlInfo = ViewBindings.findChildViewById(rootView, id);
      if (tlInfo == null) {
        break missingId;
      }

      // The four LinearLayouts are checked before any TextView, so a layout missing both
      // trTrafficMobile and tvTrafficType reports trTrafficMobile.
      id = R.id.trTrafficDiverName;
      LinearLayout trTrafficDiverName = ViewBindings.findChildViewById(rootView, id);
      if (trTrafficDiverName == null) {
        break missingId;
      }

      id = R.id.trTrafficMobile;
      LinearLayout trTrafficMobile = ViewBindings.findChildViewById(rootView, id);
      if (trTrafficMobile == null) {
        break missingId;
      }

      id = R.id.trTrafficPlateNumber;
      LinearLayout trTrafficPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (trTrafficPlateNumber == null) {
        break missingId;
      }

      // These ids are camel-case, so tvTitle is a different resource from the tv_title used by the
      // other item layouts, and a view with id tv_title does not satisfy this lookup.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrafficDiverName;
      // The generic lookup result is cast on assignment, so a view with this id that is not a
      // TextView throws ClassCastException instead of reaching the missing-id message.
      TextView tvTrafficDiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficDiverName == null) {
        break missingId;
      }

      id = R.id.tvTrafficMobile;
      TextView tvTrafficMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficMobile == null) {
        break missingId;
      }

      id = R.id.tvTrafficPlateNumber;
      TextView tvTrafficPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficPlateNumber == null) {
        break missingId;
      }

      id = R.id.tvTrafficType;
      TextView tvTrafficType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficType == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new ItemCheckPlanItemTitleLayoutTrafficBinding((ConstraintLayout) rootView, tlInfo,
          trTrafficDiverName, trTrafficMobile, trTrafficPlateNumber, tvTitle, tvTrafficDiverName,
          tvTrafficMobile, tvTrafficPlateNumber, tvTrafficType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tvTrafficType, the message ends in its resource name, of the form
    // package:id/tvTrafficType.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
