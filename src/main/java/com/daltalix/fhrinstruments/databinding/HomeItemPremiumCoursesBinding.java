/*
 * Binds the home_item_premium_courses layout, with a ConstraintLayout root, to seven typed child
 * views, among them a SuperImageView and a QMUIAlphaTextView from the common widget package.
 * inflate builds the view tree and passes its root to bind. bind resolves each id in order and
 * calls the private constructor only when all seven are found. A missing id makes bind throw
 * NullPointerException with that id's resource name, so callers get either a complete binding or
 * none.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class HomeItemPremiumCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseLock;

  @NonNull
  public final SuperImageView imgDetail;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final QMUIAlphaTextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after checking each argument, so every public field is non-null for the
   * life of the binding.
   */
  private HomeItemPremiumCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courseLock, @NonNull SuperImageView imgDetail,
      @NonNull LinearLayout llContent, @NonNull QMUIAlphaTextView tvMore,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.courseLock = courseLock;
    this.imgDetail = imgDetail;
    this.llContent = llContent;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemPremiumCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemPremiumCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflated view is returned rather than parent. It is added
    // to parent afterwards only when attachToParent asks for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.home_item_premium_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemPremiumCoursesBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Lookups go course_lock, img_detail, ll_content, tv_more, tv_title, tv_title2, tv_user_name.
    // The first one that returns null breaks past the return to the throw, and the rest are not
    // tried.
    missingId: {
      id = R.id.course_lock;
      ImageView courseLock = ViewBindings.findChildViewById(rootView, id);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.img_detail;
      SuperImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      QMUIAlphaTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root of the bound view is of
      // another type.
      return new HomeItemPremiumCoursesBinding((ConstraintLayout) rootView, courseLock, imgDetail,
          llContent, tvMore, tvTitle, tvTitle2, tvUserName);
    }
    // For example, a layout lacking only tv_title2 reaches here with id set to R.id.tv_title2, and
    // the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
