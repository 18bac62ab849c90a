/*
 * Gives typed access to the five children of the activity_perfect_user_data_new_babyinfo layout:
 * inflate creates the root and passes it to bind, which returns them as non-null final fields or
 * throws naming the first missing id.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.LimitEditText;

public final class ActivityPerfectUserDataNewBabyinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBabyinfo;

  /**
   * edBabyinfo is a LimitEditText from com.daltalix.common.widget; the layout element with this id
   * must be of that class, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LimitEditText edBabyinfo;

  @NonNull
  public final TextView hitBabyinfo;

  @NonNull
  public final TextView tvBabyinfo;

  @NonNull
  public final TextView tvTitle;

  private ActivityPerfectUserDataNewBabyinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBabyinfo, @NonNull LimitEditText edBabyinfo, @NonNull TextView hitBabyinfo,
      @NonNull TextView tvBabyinfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBabyinfo = btnBabyinfo;
    this.edBabyinfo = edBabyinfo;
    this.hitBabyinfo = hitBabyinfo;
    this.tvBabyinfo = tvBabyinfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewBabyinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand, so the view handed to bind is the layout
   * root, not parent; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityPerfectUserDataNewBabyinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_babyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewBabyinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup. For example, if hitBabyinfo is absent, btnBabyinfo and
    // edBabyinfo are found, the break leaves id as R.id.hitBabyinfo, and tvBabyinfo and tvTitle
    // are never looked up.
    missingId: {
      id = R.id.btnBabyinfo;
      Button btnBabyinfo = ViewBindings.findChildViewById(rootView, id);
      if (btnBabyinfo == null) {
        break missingId;
      }

      id = R.id.edBabyinfo;
      LimitEditText edBabyinfo = ViewBindings.findChildViewById(rootView, id);
      if (edBabyinfo == null) {
        break missingId;
      }

      id = R.id.hitBabyinfo;
      TextView hitBabyinfo = ViewBindings.findChildViewById(rootView, id);
      if (hitBabyinfo == null) {
        break missingId;
      }

      id = R.id.tvBabyinfo;
      TextView tvBabyinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyinfo == null) {
        break missingId;
      }

      // R.id.tvTitle is the same constant that the height and weight binding uses; each bind
      // searches only under its own root, so the shared id does not mix the two layouts.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPerfectUserDataNewBabyinfoBinding((ConstraintLayout) rootView, btnBabyinfo,
          edBabyinfo, hitBabyinfo, tvBabyinfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
