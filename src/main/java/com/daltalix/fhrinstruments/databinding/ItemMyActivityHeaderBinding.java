/*
 * Wraps a header layout whose root is a single TextView, with no child lookups. bind checks for
 * null, then exposes that one view both as the root and as tvHeaderTitle; inflate just inflates
 * the layout and calls bind.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class ItemMyActivityHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHeaderTitle;

  private ItemMyActivityHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached; attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyActivityHeaderBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds in Java, which would otherwise produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title and the root are the same object, so changing the title's text changes the whole
    // header. A root that is not a TextView throws ClassCastException.
    TextView tvHeaderTitle = (TextView) rootView;

    return new ItemMyActivityHeaderBinding((TextView) rootView, tvHeaderTitle);
  }
}
