/*
 * Holds direct references to the views of the premature_record_item layout, so callers do not
 * repeat lookups. A binding comes from inflate, which builds the layout and hands the new root to
 * bind, or from calling bind on a view already inflated from that layout. bind finds eight child
 * views by ID under a ConstraintLayout root. It either builds the binding from all of them or
 * throws, naming the first ID it could not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class PrematureRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDurationName;

  @NonNull
  public final TextView tvDurationTips;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubmitName;

  @NonNull
  public final TextView tvSubmitTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View view;

  private PrematureRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDurationName, @NonNull TextView tvDurationTips,
      @NonNull TextView tvSubmit, @NonNull TextView tvSubmitName,
      @NonNull TextView tvSubmitTips, @NonNull TextView tvTime, @NonNull TextView tvTips,
      @NonNull View view) {
    this.rootView = rootView;
    this.tvDurationName = tvDurationName;
    this.tvDurationTips = tvDurationTips;
    this.tvSubmit = tvSubmit;
    this.tvSubmitName = tvSubmitName;
    this.tvSubmitTips = tvSubmitTips;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrematureRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrematureRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attach stays false
    // because LayoutInflater would otherwise return the parent rather than the inflated root that
    // bind must receive. A true attachToParent needs a non-null parent, since the root is then
    // added to it here.
    View root = inflater.inflate(R.layout.premature_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrematureRecordItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the missing ID. If several are missing, the earliest in this order is reported.
    int id;
    missingId: {
      id = R.id.tvDurationName;
      TextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tvDurationTips;
      TextView tvDurationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTips == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSubmitName;
      TextView tvSubmitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitName == null) {
        break missingId;
      }

      id = R.id.tvSubmitTips;
      TextView tvSubmitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTips == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind has a root of another type
      // than ConstraintLayout.
      return new PrematureRecordItemBinding((ConstraintLayout) rootView, tvDurationName,
          tvDurationTips, tvSubmit, tvSubmitName, tvSubmitTips, tvTime, tvTips, view);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
