/*
 * Inflates the activity_important_info_detail layout, or wraps an inflated copy, and exposes its
 * NestedScrollView root with two TextViews. inflate passes the root to bind, which requires both
 * views and otherwise throws a NullPointerException naming the absent one.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ActivityImportantInfoDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final TextView tvContent;

  /**
   * Reached only from bind with both views found.
   */
  private ActivityImportantInfoDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnGo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent; inflation itself never attaches.
   */
  @NonNull
  public static ActivityImportantInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_important_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantInfoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root element must be a NestedScrollView or this cast throws.
      return new ActivityImportantInfoDetailBinding((NestedScrollView) rootView, btnGo, tvContent);
    }
    // If both views are missing, the message names btn_go, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
