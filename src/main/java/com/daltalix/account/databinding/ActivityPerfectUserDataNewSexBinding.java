/*
 * Binds the activity_perfect_user_data_new_sex layout: two ImageViews and three TextViews beneath
 * a ConstraintLayout root, exposed as public final fields. inflate builds the view tree from the
 * layout and hands it to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind resolves the five ids one after another. It either returns a complete binding or throws, so
 * holders never see a partial set.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

public final class ActivityPerfectUserDataNewSexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView manImage;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWoman;

  @NonNull
  public final ImageView womanImage;

  private ActivityPerfectUserDataNewSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView manImage, @NonNull TextView tvMan, @NonNull TextView tvTitle,
      @NonNull TextView tvWoman, @NonNull ImageView womanImage) {
    this.rootView = rootView;
    this.manImage = manImage;
    this.tvMan = tvMan;
    this.tvTitle = tvTitle;
    this.tvWoman = tvWoman;
    this.womanImage = womanImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerfectUserDataNewSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attach, so the caller must place
    // getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectUserDataNewSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed to the inflater so layout params can be built from it, while
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_perfect_user_data_new_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectUserDataNewSexBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if both manImage and womanImage are missing,
      // the exception names only manImage.
      id = R.id.manImage;
      ImageView manImage = ViewBindings.findChildViewById(rootView, id);
      if (manImage == null) {
        break missingId;
      }

      id = R.id.tvMan;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWoman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      id = R.id.womanImage;
      ImageView womanImage = ViewBindings.findChildViewById(rootView, id);
      if (womanImage == null) {
        break missingId;
      }

      return new ActivityPerfectUserDataNewSexBinding((ConstraintLayout) rootView, manImage, tvMan,
          tvTitle, tvWoman, womanImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
