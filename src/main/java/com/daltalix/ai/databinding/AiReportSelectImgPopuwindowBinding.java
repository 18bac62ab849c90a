/*
 * Binds an image-selection popup whose ShadowLayout root holds two TableRow actions and two
 * TextViews. Both inflate methods finish in bind, which looks up the four children in a fixed
 * order and fills the shadow layout field from the root itself. A holder is built only when every
 * required view is found; otherwise bind throws naming the first missing id.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

/**
 * ViewBinding for {@code ai_report_select_img_popuwindow.xml}.
 */
public final class AiReportSelectImgPopuwindowBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TableRow btnDelete;

  @NonNull
  public final TableRow btnRename;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private AiReportSelectImgPopuwindowBinding(@NonNull ShadowLayout rootView,
      @NonNull TableRow btnDelete, @NonNull TableRow btnRename,
      @NonNull ShadowLayout mShadowLayout, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.mShadowLayout = mShadowLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiReportSelectImgPopuwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiReportSelectImgPopuwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach stays false. The addView call below attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_report_select_img_popuwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiReportSelectImgPopuwindowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, in the order btnDelete, btnRename, tv1, tv2. If btnDelete and
    // btnRename resolve but tv2 does not, the message names tv2.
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

      // The shadow layout is the root, so it is cast instead of looked up. This cast runs between
      // the row and text lookups, so a root of the wrong type throws ClassCastException before tv1
      // is searched for.
      ShadowLayout mShadowLayout = (ShadowLayout) rootView;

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

      return new AiReportSelectImgPopuwindowBinding((ShadowLayout) rootView, btnDelete, btnRename,
          mShadowLayout, tv1, tv2);
    }
    // getResourceName converts the id held at the break into a readable name, and that name is
    // joined to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
