/*
 * Builds a typed holder for the views of the doctor_service_list_item layout. inflate creates the
 * layout and passes its root to bind, which looks up six child views by id in order and stops at
 * the first one missing. When all six are found, bind returns a holder with final fields for five
 * text views and one rounded image view; getRoot gives the LinearLayout root. A missing id throws
 * a NullPointerException naming that resource.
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

import com.daltalix.fhrinstruments.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class DoctorServiceListItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView money;

  @NonNull
  public final QMUIRadiusImageView qmuiradiusImageview;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after all six lookups have
   * succeeded.
   */
  private DoctorServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView company,
      @NonNull TextView description, @NonNull TextView money,
      @NonNull QMUIRadiusImageView qmuiradiusImageview, @NonNull TextView textContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.company = company;
    this.description = description;
    this.money = money;
    this.qmuiradiusImageview = qmuiradiusImageview;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoctorServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoctorServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachToRoot is false, so the returned
    // view is always the item's own root. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.doctor_service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoctorServiceListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks views in field order, so when several ids are missing only the first, company,
    // description, money and so on, is reported.
    missingId: {
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.qmuiradiusImageview;
      // The lookup is generic, so if a view with this id exists but is not a QMUIRadiusImageView,
      // the assignment throws ClassCastException instead of taking the missing-view path.
      QMUIRadiusImageView qmuiradiusImageview = ViewBindings.findChildViewById(rootView, id);
      if (qmuiradiusImageview == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The item's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DoctorServiceListItemBinding((LinearLayout) rootView, company, description, money,
          qmuiradiusImageview, textContent, textTitle);
    }
    // If money and textTitle are both missing, the lookups stop at money, so only money appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
