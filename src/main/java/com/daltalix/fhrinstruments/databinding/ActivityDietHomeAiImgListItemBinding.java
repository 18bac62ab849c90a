/*
 * Binds the activity_diet_home_ai_img_list_item layout, whose root must be a LinearLayout, to an
 * image view and a name text view. bind looks up ivAiImg, then tvName, and throws a
 * NullPointerException named after the first one missing; otherwise it builds the binding. The
 * root is held twice, as rootView and as recyclerView.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityDietHomeAiImgListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperImageView ivAiImg;

  /**
   * Holds the root LinearLayout itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final TextView tvName;

  private ActivityDietHomeAiImgListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SuperImageView ivAiImg, @NonNull LinearLayout recyclerView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAiImg = ivAiImg;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietHomeAiImgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietHomeAiImgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than parent; parent only shapes
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diet_home_ai_img_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDietHomeAiImgListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAiImg;
      SuperImageView ivAiImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAiImg == null) {
        break missingId;
      }

      // This cast runs after ivAiImg is found and before tvName is searched, so a root that is not
      // a LinearLayout throws ClassCastException only if ivAiImg exists.
      LinearLayout recyclerView = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast again, giving the same object as recyclerView.
      return new ActivityDietHomeAiImgListItemBinding((LinearLayout) rootView, ivAiImg,
          recyclerView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
