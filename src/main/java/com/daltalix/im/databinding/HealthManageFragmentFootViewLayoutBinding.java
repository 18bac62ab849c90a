/*
 * Binds a LinearLayout holding a title and a RecyclerView for the health management list's footer
 * view. Either inflate overload ends in bind, which looks up both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class HealthManageFragmentFootViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private HealthManageFragmentFootViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView title) {
    this.rootView = rootView;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout params for the root are not resolved; the caller adds the view to a
   * container later.
   */
  @NonNull
  public static HealthManageFragmentFootViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthManageFragmentFootViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind, and parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.health_manage_fragment_foot_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthManageFragmentFootViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches only beneath rootView, so a view with this ID elsewhere in the window does not
      // count.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind receives a LinearLayout.
      return new HealthManageFragmentFootViewLayoutBinding((LinearLayout) rootView, rv, title);
    }
    // Example: with rv missing, id is still R.id.rv, so the exception names that resource even if
    // title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
