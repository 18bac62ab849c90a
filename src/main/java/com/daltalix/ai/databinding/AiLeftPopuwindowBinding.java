/*
 * Binds a popup layout whose CardView root holds two TableRow actions and two TextViews. Both
 * inflate methods end in bind, which resolves all four children by id in a fixed order and stops
 * at the first one missing. The holder keeps them in final public fields, and it is created only
 * when every child is present.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

/**
 * ViewBinding for {@code ai_left_popuwindow.xml}.
 */
public final class AiLeftPopuwindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TableRow btnDelete;

  @NonNull
  public final TableRow btnRename;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private AiLeftPopuwindowBinding(@NonNull CardView rootView, @NonNull TableRow btnDelete,
      @NonNull TableRow btnRename, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiLeftPopuwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiLeftPopuwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens in addView below, and that call
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_left_popuwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiLeftPopuwindowBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnDelete, btnRename, tv1, tv2, and id is reassigned before each. If
    // both rows are found but tv1 is not, the exception names tv1 and tv2 is never searched for.
    missingId: {
      id = R.id.btnDelete;
      TableRow btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRename;
      TableRow btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children resolve. A root of another type
      // throws ClassCastException here.
      return new AiLeftPopuwindowBinding((CardView) rootView, btnDelete, btnRename, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
