/*
 * Wraps the view_pressure_detail_analysis_card layout in an object exposing seventeen child views
 * plus the ConstraintLayout root: eleven TextViews, four ImageViews, one ConstraintLayout and one
 * LinearLayout. inflate builds the tree and hands the root to bind. bind looks each child up by ID
 * in a fixed sequence and stops at the first absent one, throwing with its resource name;
 * otherwise it passes every view to the private constructor. The fields are final and set only
 * there, so a binding never changes which views it points at.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ViewPressureDetailAnalysisCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  /**
   * labelContainer is found among the root's descendants and assigned to a ConstraintLayout
   * variable in bind, so the layout must declare that view type under this ID.
   */
  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final LinearLayout pressureBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Parameters are positional and eleven of them are TextViews. Passing two in the wrong slots,
   * say title1 and title2, still compiles but points the fields at the wrong views, so bind's call
   * must keep exactly this order.
   */
  private ViewPressureDetailAnalysisCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull ConstraintLayout labelContainer, @NonNull ImageView point1,
      @NonNull ImageView point2, @NonNull ImageView point3, @NonNull ImageView point4,
      @NonNull LinearLayout pressureBar, @NonNull TextView title, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4) {
    this.rootView = rootView;
    this.description = description;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.labelContainer = labelContainer;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.pressureBar = pressureBar;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPressureDetailAnalysisCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the card's root are not turned into
    // LayoutParams. The container it is later added to decides its size and position.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPressureDetailAnalysisCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the card's root, which bind needs. Attaching
    // happens through addView instead, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pressure_detail_analysis_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPressureDetailAnalysisCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // The result is cast to the variable's type. A view with this ID that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-ID
      // NullPointerException.
      id = R.id.labelContainer;
      ConstraintLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.pressureBar;
      LinearLayout pressureBar = ViewBindings.findChildViewById(rootView, id);
      if (pressureBar == null) {
        break missingId;
      }

      // title is checked before title1 to title4. A layout lacking both title and title3 reports
      // title and never looks for title3.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups succeeded. rootView must itself be a ConstraintLayout
      // for this cast to pass.
      return new ViewPressureDetailAnalysisCardBinding((ConstraintLayout) rootView, description,
          label1, label2, label3, label4, label5, labelContainer, point1, point2, point3, point4,
          pressureBar, title, title1, title2, title3, title4);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
