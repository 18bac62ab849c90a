/*
 * Binds the dialog_pregnancy_guide layout, exposing its two QMUIAlphaTextView fields, btnCancle
 * and btnPrgnancy, over a LinearLayout root. Callers either inflate through one of the inflate
 * overloads, which delegate to bind, or call bind on an existing root. bind checks btnCancle
 * before btnPrgnancy and returns only once both are found.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;
import com.daltalix.common.widget.alpha.QMUIAlphaTextView;

public final class DialogPregnancyGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIAlphaTextView btnCancle;

  @NonNull
  public final QMUIAlphaTextView btnPrgnancy;

  private DialogPregnancyGuideBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIAlphaTextView btnCancle, @NonNull QMUIAlphaTextView btnPrgnancy) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnPrgnancy = btnPrgnancy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPregnancyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPregnancyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added to parent just
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pregnancy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPregnancyGuideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves it at the view that was not found. With
      // btnCancle missing, the error names btnCancle and btnPrgnancy is never searched.
      id = R.id.btnCancle;
      QMUIAlphaTextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnPrgnancy;
      QMUIAlphaTextView btnPrgnancy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrgnancy == null) {
        break missingId;
      }

      // This succeeds only if rootView is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogPregnancyGuideBinding((LinearLayout) rootView, btnCancle, btnPrgnancy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
