/*
 * Binds a group container whose root ConstraintLayout holds a RecyclerView of members and a header
 * text view. The inflate overloads build the container from its layout and call bind. bind
 * resolves rvMembers and then tvHeaderTitle, and throws naming the first absent id. The binding
 * only exposes the RecyclerView; nothing here sets an adapter or items on it.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class ItemMemberGroupContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvHeaderTitle;

  private ItemMemberGroupContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMembers, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGroupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_group_container, parent, false);
    // Attaching is a separate step after inflation, so a null parent with attachToParent true
    // throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGroupContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Both children were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException for another root type.
      return new ItemMemberGroupContainerBinding((ConstraintLayout) rootView, rvMembers,
          tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
