/*
 * Gives typed access to the views of the activity_fetus_weight_manual_recording_layout resource,
 * whose root is a NestedScrollView. inflate builds the tree and passes its root to bind. bind
 * looks up seven child views in declaration order (four EditText fields, two TextViews and a
 * LinearLayout) and hands them to the private constructor. Any absent id stops the lookups at that
 * point and becomes a NullPointerException naming it, so a returned binding never has a null
 * field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * 手动记录
 */
public final class ActivityFetusWeightManualRecordingLayoutBinding implements ViewBinding {
  /**
   * Private root, exposed only as the NestedScrollView returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout btnWeekDay;

  @NonNull
  public final EditText ediText1;

  @NonNull
  public final EditText ediText2;

  @NonNull
  public final EditText ediText3;

  @NonNull
  public final EditText ediText4;

  @NonNull
  public final TextView tvWeekDay;

  /**
   * Called only from bind, once all seven views have been found.
   */
  private ActivityFetusWeightManualRecordingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnConfirm, @NonNull LinearLayout btnWeekDay, @NonNull EditText ediText1,
      @NonNull EditText ediText2, @NonNull EditText ediText3, @NonNull EditText ediText4,
      @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnWeekDay = btnWeekDay;
    this.ediText1 = ediText1;
    this.ediText2 = ediText2;
    this.ediText3 = ediText3;
    this.ediText4 = ediText4;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetusWeightManualRecordingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent with no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetusWeightManualRecordingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent's layout params apply without the view being added
    // twice. The addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fetus_weight_manual_recording_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetusWeightManualRecordingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked from btnConfirm through tvWeekDay, and when several are missing only the
    // first in this order appears in the message. For example, with ediText2 and tvWeekDay both
    // absent, the error names ediText2.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnWeekDay;
      LinearLayout btnWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekDay == null) {
        break missingId;
      }

      id = R.id.ediText1;
      // Each EditText lookup is cast to EditText, so a different widget class at one of these ids
      // gives ClassCastException rather than a missing-view error.
      EditText ediText1 = ViewBindings.findChildViewById(rootView, id);
      if (ediText1 == null) {
        break missingId;
      }

      id = R.id.ediText2;
      EditText ediText2 = ViewBindings.findChildViewById(rootView, id);
      if (ediText2 == null) {
        break missingId;
      }

      id = R.id.ediText3;
      EditText ediText3 = ViewBindings.findChildViewById(rootView, id);
      if (ediText3 == null) {
        break missingId;
      }

      id = R.id.ediText4;
      EditText ediText4 = ViewBindings.findChildViewById(rootView, id);
      if (ediText4 == null) {
        break missingId;
      }

      id = R.id.tvWeekDay;
      TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; otherwise ClassCastException is
      // thrown even when every child was found.
      return new ActivityFetusWeightManualRecordingLayoutBinding((NestedScrollView) rootView,
          btnConfirm, btnWeekDay, ediText1, ediText2, ediText3, ediText4, tvWeekDay);
    }
    // Resolves the id stored by the last assignment before the break into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
