/*
 * Holds direct references to the views of the report screen, so callers can fill them without
 * repeated lookups. An instance comes either from inflate, which builds the activity_report layout
 * and hands its root to bind, or from bind on a root the caller already has. bind resolves
 * twenty-one child views by id and stops at the first one that is absent. The instance keeps the
 * chart, the measured and reference text views, the inner llReport container and the date and
 * duration labels. getRoot returns the outer LinearLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.daltalix.fhrinstruments.R;

/**
 * Immutable once built: every field is final and set once by the private constructor. The only way
 * to get an instance is through inflate or bind.
 */
public final class ActivityReportBinding implements ViewBinding {
  /**
   * Outer layout, exposed only through getRoot. bind casts the passed root to LinearLayout, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chart view from the chart library, resolved from aa_chart_view. Besides llReport, it is the
   * only bound child that is not a TextView.
   */
  @NonNull
  public final AAChartView aaChartView;

  /**
   * The measured-value text views here and below each have a reference_ counterpart, and both are
   * filled independently by whoever holds the binding.
   */
  @NonNull
  public final TextView afterStaticPressureValue;

  @NonNull
  public final TextView fastTwitchDynamicPressureValue;

  @NonNull
  public final TextView fastTwitchFatigue;

  @NonNull
  public final TextView fastTwitchGrade;

  /**
   * Nested LinearLayout found beneath the root by ll_report. It is a descendant of the root, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout llReport;

  /**
   * Each reference_ field pairs one-to-one with a measured field of the same base name and is
   * resolved from the id carrying the reference_ prefix.
   */
  @NonNull
  public final TextView referenceAfterStaticPressureValue;

  @NonNull
  public final TextView referenceFastTwitchDynamicPressureValue;

  @NonNull
  public final TextView referenceFastTwitchFatigue;

  @NonNull
  public final TextView referenceFastTwitchGrade;

  @NonNull
  public final TextView referenceRestStaticPressureValue;

  @NonNull
  public final TextView referenceSlowTwitchDynamicPressureValue;

  @NonNull
  public final TextView referenceSlowTwitchFatigue;

  @NonNull
  public final TextView referenceSlowTwitchGrade;

  @NonNull
  public final TextView restStaticPressureValue;

  @NonNull
  public final TextView slowTwitchDynamicPressureValue;

  @NonNull
  public final TextView slowTwitchFatigue;

  @NonNull
  public final TextView slowTwitchGrade;

  /**
   * TextView resolved from the id start; like every field it is non-null once the binding exists.
   */
  @NonNull
  public final TextView start;

  /**
   * Date and duration labels are the last two views looked up in bind, so they are reported
   * missing only when every earlier view was found.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private so that instances only come from bind, after every lookup has succeeded. It just
   * stores its arguments.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull AAChartView aaChartView,
      @NonNull TextView afterStaticPressureValue, @NonNull TextView fastTwitchDynamicPressureValue,
      @NonNull TextView fastTwitchFatigue, @NonNull TextView fastTwitchGrade,
      @NonNull LinearLayout llReport, @NonNull TextView referenceAfterStaticPressureValue,
      @NonNull TextView referenceFastTwitchDynamicPressureValue,
      @NonNull TextView referenceFastTwitchFatigue, @NonNull TextView referenceFastTwitchGrade,
      @NonNull TextView referenceRestStaticPressureValue,
      @NonNull TextView referenceSlowTwitchDynamicPressureValue,
      @NonNull TextView referenceSlowTwitchFatigue, @NonNull TextView referenceSlowTwitchGrade,
      @NonNull TextView restStaticPressureValue,
      @NonNull TextView slowTwitchDynamicPressureValue, @NonNull TextView slowTwitchFatigue,
      @NonNull TextView slowTwitchGrade, @NonNull TextView start, @NonNull TextView tvDate,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.afterStaticPressureValue = afterStaticPressureValue;
    this.fastTwitchDynamicPressureValue = fastTwitchDynamicPressureValue;
    this.fastTwitchFatigue = fastTwitchFatigue;
    this.fastTwitchGrade = fastTwitchGrade;
    this.llReport = llReport;
    this.referenceAfterStaticPressureValue = referenceAfterStaticPressureValue;
    this.referenceFastTwitchDynamicPressureValue = referenceFastTwitchDynamicPressureValue;
    this.referenceFastTwitchFatigue = referenceFastTwitchFatigue;
    this.referenceFastTwitchGrade = referenceFastTwitchGrade;
    this.referenceRestStaticPressureValue = referenceRestStaticPressureValue;
    this.referenceSlowTwitchDynamicPressureValue = referenceSlowTwitchDynamicPressureValue;
    this.referenceSlowTwitchFatigue = referenceSlowTwitchFatigue;
    this.referenceSlowTwitchGrade = referenceSlowTwitchGrade;
    this.restStaticPressureValue = restStaticPressureValue;
    this.slowTwitchDynamicPressureValue = slowTwitchDynamicPressureValue;
    this.slowTwitchFatigue = slowTwitchFatigue;
    this.slowTwitchGrade = slowTwitchGrade;
    this.start = start;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, not a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach. With a null parent the inflater has no container to
    // build the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is always
    // false here and done by hand below, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order and returns a binding only when all twenty-one are found.
   * Otherwise it throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Labeled block: break jumps to the error code after it, skipping the return. Because the
    // block ends in a return, the error path is reached only through a break.
    missingId: {
      // id is assigned before each lookup, so after a break it names exactly the view that failed.
      // Moving a lookup without its assignment would report the wrong id.
      id = R.id.aa_chart_view;
      // findChildViewById searches beneath rootView and returns null when no child has the id;
      // every check below relies on that null.
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      // Example: if the layout lacks afterStaticPressureValue, the chart lookup passes, id becomes
      // R.id.afterStaticPressureValue and this check breaks. The exception then names that id, and
      // later views are never looked up.
      id = R.id.afterStaticPressureValue;
      TextView afterStaticPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (afterStaticPressureValue == null) {
        break missingId;
      }

      id = R.id.fastTwitchDynamicPressureValue;
      TextView fastTwitchDynamicPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (fastTwitchDynamicPressureValue == null) {
        break missingId;
      }

      id = R.id.fastTwitchFatigue;
      TextView fastTwitchFatigue = ViewBindings.findChildViewById(rootView, id);
      if (fastTwitchFatigue == null) {
        break missingId;
      }

      id = R.id.fastTwitchGrade;
      TextView fastTwitchGrade = ViewBindings.findChildViewById(rootView, id);
      if (fastTwitchGrade == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      // The reference lookups run after llReport and before the measured rest and slow-twitch
      // values; that order decides which id is reported when several are missing.
      id = R.id.reference_afterStaticPressureValue;
      TextView referenceAfterStaticPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (referenceAfterStaticPressureValue == null) {
        break missingId;
      }

      id = R.id.reference_fastTwitchDynamicPressureValue;
      TextView referenceFastTwitchDynamicPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (referenceFastTwitchDynamicPressureValue == null) {
        break missingId;
      }

      id = R.id.reference_fastTwitchFatigue;
      TextView referenceFastTwitchFatigue = ViewBindings.findChildViewById(rootView, id);
      if (referenceFastTwitchFatigue == null) {
        break missingId;
      }

      id = R.id.reference_fastTwitchGrade;
      TextView referenceFastTwitchGrade = ViewBindings.findChildViewById(rootView, id);
      if (referenceFastTwitchGrade == null) {
        break missingId;
      }

      id = R.id.reference_restStaticPressureValue;
      TextView referenceRestStaticPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (referenceRestStaticPressureValue == null) {
        break missingId;
      }

      id = R.id.reference_slowTwitchDynamicPressureValue;
      TextView referenceSlowTwitchDynamicPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (referenceSlowTwitchDynamicPressureValue == null) {
        break missingId;
      }

      id = R.id.reference_slowTwitchFatigue;
      TextView referenceSlowTwitchFatigue = ViewBindings.findChildViewById(rootView, id);
      if (referenceSlowTwitchFatigue == null) {
        break missingId;
      }

      id = R.id.reference_slowTwitchGrade;
      TextView referenceSlowTwitchGrade = ViewBindings.findChildViewById(rootView, id);
      if (referenceSlowTwitchGrade == null) {
        break missingId;
      }

      id = R.id.restStaticPressureValue;
      TextView restStaticPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (restStaticPressureValue == null) {
        break missingId;
      }

      id = R.id.slowTwitchDynamicPressureValue;
      TextView slowTwitchDynamicPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (slowTwitchDynamicPressureValue == null) {
        break missingId;
      }

      id = R.id.slowTwitchFatigue;
      TextView slowTwitchFatigue = ViewBindings.findChildViewById(rootView, id);
      if (slowTwitchFatigue == null) {
        break missingId;
      }

      id = R.id.slowTwitchGrade;
      TextView slowTwitchGrade = ViewBindings.findChildViewById(rootView, id);
      if (slowTwitchGrade == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when all checks passed. The cast fixes the root's type to LinearLayout,
      // matching getRoot.
      return new ActivityReportBinding((LinearLayout) rootView, aaChartView, afterStaticPressureValue,
          fastTwitchDynamicPressureValue, fastTwitchFatigue, fastTwitchGrade, llReport,
          referenceAfterStaticPressureValue, referenceFastTwitchDynamicPressureValue,
          referenceFastTwitchFatigue, referenceFastTwitchGrade, referenceRestStaticPressureValue,
          referenceSlowTwitchDynamicPressureValue, referenceSlowTwitchFatigue,
          referenceSlowTwitchGrade, restStaticPressureValue, slowTwitchDynamicPressureValue,
          slowTwitchFatigue, slowTwitchGrade, start, tvDate, tvDuration);
    }
    // getResourceName gives the package:id/name form, so the message shows a readable name rather
    // than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that handle layout problems must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
