/*
 * Binds activity_temperature_management, whose root is a NestedScrollView. It exposes eleven
 * directly found views, including a custom TemperatureDirectionViews, and three included layouts
 * wrapped as nested bindings: ManagementDeviceHeaderBinding, TemperatureDecimalscalerulerBinding
 * and ManagementProposalBinding. bind walks the ids in field order, and each included layout is
 * bound as soon as its view is found. The nested bindings' own lookups therefore run in between
 * the outer ones. The result is either a fully populated instance or an exception naming the first
 * missing outer id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.TemperatureDirectionViews;

public final class ActivityTemperatureManagementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addRess;

  /**
   * Kept as a plain View with no cast, so callers get only the View API for it.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The nested binding's getRoot is the view with id llDeviceHeader, and its fields reach that
   * included layout's children.
   */
  @NonNull
  public final ManagementDeviceHeaderBinding llDeviceHeader;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView manualRecording;

  /**
   * A nested binding over the view with id re_ruler, giving access to the included ruler layout's
   * children.
   */
  @NonNull
  public final TemperatureDecimalscalerulerBinding reRuler;

  /**
   * A nested binding over the view with id recommendations.
   */
  @NonNull
  public final ManagementProposalBinding recommendations;

  /**
   * A custom view type. The lookup's generic result is cast on assignment, so the view with this
   * id must have this class.
   */
  @NonNull
  public final TemperatureDirectionViews temperatureDirectionView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Private so every instance goes through bind and its null checks.
   */
  private ActivityTemperatureManagementBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addRess, @NonNull View headerView, @NonNull LinearLayout llBottom,
      @NonNull ManagementDeviceHeaderBinding llDeviceHeader, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llValue, @NonNull TextView manualRecording,
      @NonNull TemperatureDecimalscalerulerBinding reRuler,
      @NonNull ManagementProposalBinding recommendations,
      @NonNull TemperatureDirectionViews temperatureDirectionView, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.addRess = addRess;
    this.headerView = headerView;
    this.llBottom = llBottom;
    this.llDeviceHeader = llDeviceHeader;
    this.llTime = llTime;
    this.llValue = llValue;
    this.manualRecording = manualRecording;
    this.reRuler = reRuler;
    this.recommendations = recommendations;
    this.temperatureDirectionView = temperatureDirectionView;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so inflate returns the NestedScrollView root, not the parent. The
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_temperature_management, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureManagementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Steps run in field order, and each sets id before its lookup. For example, if llDeviceHeader
    // is present but re_ruler is not, ManagementDeviceHeaderBinding.bind has already run, and the
    // exception then names re_ruler.
    missingId: {
      id = R.id.add_ress;
      TextView addRess = ViewBindings.findChildViewById(rootView, id);
      if (addRess == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Only presence is checked here, since the field's type is plain View.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDeviceHeader;
      View llDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHeader == null) {
        break missingId;
      }
      // Bound straight after the null check. Whatever the nested bind itself requires is enforced
      // at this point, before llTime is looked up.
      ManagementDeviceHeaderBinding binding_llDeviceHeader = ManagementDeviceHeaderBinding.bind(llDeviceHeader);

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.manual_recording;
      TextView manualRecording = ViewBindings.findChildViewById(rootView, id);
      if (manualRecording == null) {
        break missingId;
      }

      id = R.id.re_ruler;
      // Looked up as a plain View because only the nested binding built on the next line needs its
      // concrete layout.
      View reRuler = ViewBindings.findChildViewById(rootView, id);
      if (reRuler == null) {
        break missingId;
      }
      // The nested bind runs before recommendations is searched, so its failures come first.
      TemperatureDecimalscalerulerBinding binding_reRuler = TemperatureDecimalscalerulerBinding.bind(reRuler);

      id = R.id.recommendations;
      View recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }
      // This is the last nested binding. Any exception from it precedes the checks for
      // temperatureDirectionView and the text views.
      ManagementProposalBinding binding_recommendations = ManagementProposalBinding.bind(recommendations);

      id = R.id.temperatureDirectionView;
      // If a view with this id exists but is not a TemperatureDirectionViews, the cast on
      // assignment throws ClassCastException instead of the missing-view message.
      TemperatureDirectionViews temperatureDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDirectionView == null) {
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

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws after every lookup and nested
      // bind has succeeded.
      return new ActivityTemperatureManagementBinding((NestedScrollView) rootView, addRess,
          headerView, llBottom, binding_llDeviceHeader, llTime, llValue, manualRecording,
          binding_reRuler, binding_recommendations, temperatureDirectionView, tvTime, tvTips, tvUnit,
          tvValue);
    }
    // Reached only through a break. id names the first outer lookup that returned null, never an
    // id inside a nested binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
