/*
 * Holds typed references to the views of the view_consent_agree layout, so callers reach the check
 * box, the agreement row and the link text without looking them up again. Both inflate overloads
 * build the layout and pass its root to bind; a caller with an already inflated root calls bind
 * directly. bind finds each child by id and builds the holder only once all three exist. The root
 * must be a LinearLayout, and getRoot returns it.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of view_consent_agree: the agreement row with its check box and the link to the consent
 * text.
 */
public final class ViewConsentAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvJumpUrl;

  private ViewConsentAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxAgreement, @NonNull LinearLayout llAgreement,
      @NonNull TextView tvJumpUrl) {
    this.rootView = rootView;
    this.checkboxAgreement = checkboxAgreement;
    this.llAgreement = llAgreement;
    this.tvJumpUrl = tvJumpUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsentAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsentAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. When
    // attaching is asked for, it is done by hand right after.
    View root = inflater.inflate(R.layout.view_consent_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsentAgreeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. When any lookup returns null, the break lands on the
    // throw below, and the message carries the resource name of that first missing view.
    missingId: {
      id = R.id.checkbox_agreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tvJumpUrl;
      TextView tvJumpUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpUrl == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout ends in a ClassCastException rather
      // than the missing-view error.
      return new ViewConsentAgreeBinding((LinearLayout) rootView, checkboxAgreement, llAgreement,
          tvJumpUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
