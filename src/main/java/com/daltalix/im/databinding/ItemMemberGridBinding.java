/*
 * Binds a member grid cell: a root LinearLayout with an avatar SuperImageView and three text
 * views, principalTag, tvName and tvType. inflate builds the cell from its layout and forwards the
 * root to bind. bind checks the four ids in declaration order and builds the binding only when all
 * are found. The same id names appear in the linear row and invite bindings, but each bind
 * searches only the tree it is given.
 */
package com.daltalix.im.databinding;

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
import com.daltalix.im.R;

public final class ItemMemberGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperImageView ivAvatar;

  @NonNull
  public final TextView principalTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemMemberGridBinding(@NonNull LinearLayout rootView, @NonNull SuperImageView ivAvatar,
      @NonNull TextView principalTag, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.principalTag = principalTag;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets parent-derived layout
    // params. It is added afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGridBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      SuperImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.principalTag;
      TextView principalTag = ViewBindings.findChildViewById(rootView, id);
      if (principalTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemMemberGridBinding((LinearLayout) rootView, ivAvatar, principalTag, tvName,
          tvType);
    }
    // Here id is the first missing view, for example R.id.tvName when the avatar and principal tag
    // were found but the name view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
