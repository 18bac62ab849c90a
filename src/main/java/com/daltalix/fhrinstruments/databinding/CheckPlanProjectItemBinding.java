/*
 * Binds check_plan_project_item, a ConstraintLayout root holding a plain view called bottom and
 * two TextViews, title and inspectorInfoTitle. Both inflate methods build the tree and pass it to
 * bind. bind finds the three children in that order and either returns a full binding or throws,
 * naming the first one absent.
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

public final class CheckPlanProjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final TextView inspectorInfoTitle;

  @NonNull
  public final TextView title;

  private CheckPlanProjectItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull TextView inspectorInfoTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.inspectorInfoTitle = inspectorInfoTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPlanProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPlanProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only, with attach set to false. The manual addView
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.check_plan_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPlanProjectItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom;
      // Typed as a plain View, so any view carrying this id is accepted; only its absence fails.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.inspectorInfoTitle;
      TextView inspectorInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (inspectorInfoTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CheckPlanProjectItemBinding((ConstraintLayout) rootView, bottom, inspectorInfoTitle,
          title);
    }
    // If title is missing after the other two were found, for example, id is R.id.title and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
