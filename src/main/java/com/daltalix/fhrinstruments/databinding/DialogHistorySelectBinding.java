/*
 * Binds the views of R.layout.dialog_history_select, a LinearLayout root, to typed fields: two
 * EditTexts (etMonthLow, etMonthHigh), a RecyclerView and five TextViews. inflate creates the root
 * and forwards it to bind. bind resolves each child id in a fixed order and throws a
 * NullPointerException naming the first missing id. Otherwise it constructs the binding with every
 * view set.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogHistorySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by R.id.et_month_high; like the other fields, its name is the camelCase form of a
   * snake_case id.
   */
  @NonNull
  public final EditText etMonthHigh;

  @NonNull
  public final EditText etMonthLow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvThree;

  /**
   * Reached only through bind, which null-checks every argument first.
   */
  private DialogHistorySelectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMonthHigh, @NonNull EditText etMonthLow,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvComplete,
      @NonNull TextView tvOne, @NonNull TextView tvReset, @NonNull TextView tvThree) {
    this.rootView = rootView;
    this.etMonthHigh = etMonthHigh;
    this.etMonthLow = etMonthLow;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvComplete = tvComplete;
    this.tvOne = tvOne;
    this.tvReset = tvReset;
    this.tvThree = tvThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params at this point; the root is attached below on
    // request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_history_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the end throws ClassCastException after all
   * lookups pass.
   */
  @NonNull
  public static DialogHistorySelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // etMonthHigh is tried before etMonthLow, so if both are missing the message names
    // et_month_high.
    missingId: {
      id = R.id.et_month_high;
      EditText etMonthHigh = ViewBindings.findChildViewById(rootView, id);
      if (etMonthHigh == null) {
        break missingId;
      }

      id = R.id.et_month_low;
      EditText etMonthLow = ViewBindings.findChildViewById(rootView, id);
      if (etMonthLow == null) {
        break missingId;
      }

      // Uses the same id name as the RecyclerView in the emergency contact layout; the lookup is
      // scoped to this rootView, so the two do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      return new DialogHistorySelectBinding((LinearLayout) rootView, etMonthHigh, etMonthLow,
          recyclerView, tvAll, tvComplete, tvOne, tvReset, tvThree);
    }
    // Example: a layout without tv_three fails here with a message ending in :id/tv_three, after
    // the seven earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
