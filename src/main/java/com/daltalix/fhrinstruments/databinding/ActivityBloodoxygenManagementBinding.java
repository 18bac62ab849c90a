/*
 * Holds typed references to the views of the blood-oxygen management layout, whose root is a
 * NestedScrollView. The inflate methods inflate that layout and pass its root to bind; bind can
 * also be called directly on a view that is already inflated. bind looks up thirteen child ids in
 * a fixed order and wraps the included device header in its own ManagementDeviceHeaderBinding. It
 * builds the object only when every lookup succeeds; otherwise it throws, naming the first id that
 * was missing, so a partly filled binding never exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.BloodOxygenDirectionView;

public final class ActivityBloodoxygenManagementBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view that was passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BloodOxygenDirectionView boDirectionView;

  @NonNull
  public final TextView btHistory;

  @NonNull
  public final TextView btManual;

  @NonNull
  public final TextView description;

  /**
   * Held as a plain View, so callers get only the base View API for header_view.
   */
  @NonNull
  public final View headerView;

  /**
   * A nested binding over the included header layout rather than a view, so the header's children
   * are reached through that object's fields.
   */
  @NonNull
  public final ManagementDeviceHeaderBinding llDeviceHeader;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView monitorResults;

  @NonNull
  public final ConstraintLayout recommendations;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes in each reference only after checking
   * that it is non-null.
   */
  private ActivityBloodoxygenManagementBinding(@NonNull NestedScrollView rootView,
      @NonNull BloodOxygenDirectionView boDirectionView, @NonNull TextView btHistory,
      @NonNull TextView btManual, @NonNull TextView description, @NonNull View headerView,
      @NonNull ManagementDeviceHeaderBinding llDeviceHeader, @NonNull LinearLayout llTime,
      @NonNull TextView monitorResults, @NonNull ConstraintLayout recommendations,
      @NonNull TextView title, @NonNull TextView tvBmi, @NonNull TextView tvMore,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.boDirectionView = boDirectionView;
    this.btHistory = btHistory;
    this.btManual = btManual;
    this.description = description;
    this.headerView = headerView;
    this.llDeviceHeader = llDeviceHeader;
    this.llTime = llTime;
    this.monitorResults = monitorResults;
    this.recommendations = recommendations;
    this.title = title;
    this.tvBmi = tvBmi;
    this.tvMore = tvMore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodoxygenManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the layout attributes
    // of the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodoxygenManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that container, while
    // attachToRoot stays false; the view is then added through addView only when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.activity_bloodoxygen_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodoxygenManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported after the block.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the view that was not found; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.boDirectionView;
      // findChildViewById searches the descendants of rootView. Because the lookups run in this
      // order, if several views are absent only the first in the sequence is reported.
      BloodOxygenDirectionView boDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (boDirectionView == null) {
        break missingId;
      }

      id = R.id.bt_history;
      TextView btHistory = ViewBindings.findChildViewById(rootView, id);
      if (btHistory == null) {
        break missingId;
      }

      id = R.id.bt_manual;
      TextView btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ll_device_header;
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      // The header's root view is handed to its own binding class, and the resulting object, not
      // the raw view, is what this binding stores.
      ManagementDeviceHeaderBinding binding_llDeviceHeader = ManagementDeviceHeaderBinding.bind(llDeviceHeader);

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.monitorResults;
      TextView monitorResults = ViewBindings.findChildViewById(rootView, id);
      if (monitorResults == null) {
        break missingId;
      }

      id = R.id.recommendations;
      ConstraintLayout recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type fails here
      // with ClassCastException even when every child was found.
      return new ActivityBloodoxygenManagementBinding((NestedScrollView) rootView, boDirectionView,
          btHistory, btManual, description, headerView, binding_llDeviceHeader, llTime,
          monitorResults, recommendations, title, tvBmi, tvMore, tvTime);
    }
    // getResourceName turns the numeric id back into its full name, so a missing bt_manual yields
    // a message ending in ":id/bt_manual" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
