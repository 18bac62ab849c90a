/*
 * Maps the activity_perfect_user_data_new_name_and_age layout onto typed fields, with tvName held
 * as an EditText while the other text views are plain TextViews. inflate builds the layout and
 * passes the root to bind. bind looks up the five children by id in order and builds the binding
 * only when all are found; otherwise it throws an exception naming the missing view.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ActivityPerfectUserDataNewNameAndAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAge;

  @NonNull
  public final TextView hitName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvTitle;

  private ActivityPerfectUserDataNewNameAndAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAge, @NonNull TextView hitName, @NonNull TextView tvAge,
      @NonNull EditText tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAge = btnAge;
    this.hitName = hitName;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewNameAndAgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewNameAndAgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps one route for both
    // cases; a true flag needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_name_and_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewNameAndAgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAge;
      Button btnAge = ViewBindings.findChildViewById(rootView, id);
      if (btnAge == null) {
        break missingId;
      }

      id = R.id.hitName;
      TextView hitName = ViewBindings.findChildViewById(rootView, id);
      if (hitName == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The field type is EditText, so a plain TextView under the tvName id fails this generic
      // assignment with ClassCastException, even though the view is not null.
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPerfectUserDataNewNameAndAgeBinding((ConstraintLayout) rootView, btnAge,
          hitName, tvAge, tvName, tvTitle);
    }
    // id still holds the id of the lookup that broke out, for example btnAge when only the button
    // is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
