/*
 * Binds the dialog_home_mother_day_activity layout, whose FrameLayout root holds three ImageViews,
 * to a holder object. inflate creates the views and passes the root to bind, which checks each id
 * in turn and throws if any is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * 母亲节活动提示语
 */
public final class DialogHomeMotherDayActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnGO;

  @NonNull
  public final ImageView ivImg;

  /**
   * Although named like a text view, this is an ImageView. Its layout id is tv_cancel, and that is
   * the name a missing-view message shows.
   */
  @NonNull
  public final ImageView tvCancel;

  private DialogHomeMotherDayActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnGO, @NonNull ImageView ivImg, @NonNull ImageView tvCancel) {
    this.rootView = rootView;
    this.btnGO = btnGO;
    this.ivImg = ivImg;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeMotherDayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeMotherDayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so it gets layout params from parent without
    // being added. addView then does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_mother_day_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeMotherDayActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnGO, ivImg, then tv_cancel. The first one that returns null ends the block,
    // and id then names that view for the exception below.
    missingId: {
      id = R.id.btnGO;
      ImageView btnGO = ViewBindings.findChildViewById(rootView, id);
      if (btnGO == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed, and it needs the root to be a
      // FrameLayout or the cast throws.
      return new DialogHomeMotherDayActivityBinding((FrameLayout) rootView, btnGO, ivImg, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
