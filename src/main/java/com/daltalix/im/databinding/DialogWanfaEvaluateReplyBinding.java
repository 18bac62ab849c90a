/*
 * Gives typed access to the views of the DialogWanfaEvaluateReply dialog layout: a FrameLayout
 * root with an EditText, an ImageView, two TextViews and a plain View. Both inflate overloads pass
 * the inflated root to bind. bind resolves the six children in the order the fields are declared.
 * At the first id it cannot find it stops and throws a NullPointerException naming that id; when
 * all are present it returns a binding that holds every one of them.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class DialogWanfaEvaluateReplyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, the FrameLayout that contains every other bound
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so callers can reach only View methods on it without casting.
   */
  @NonNull
  public final View vRemarkIndicator;

  private DialogWanfaEvaluateReplyBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etRemark, @NonNull ImageView ivClose, @NonNull TextView tvRemarkLabel,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull View vRemarkIndicator) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.ivClose = ivClose;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vRemarkIndicator = vRemarkIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWanfaEvaluateReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWanfaEvaluateReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so parent supplies layout params only. The explicit addView runs
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wanfa_evaluate_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWanfaEvaluateReplyBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; this lets a single throw site report whichever
    // lookup failed.
    int id;
    missingId: {
      id = R.id.et_remark;
      // Each result is null-checked before the next lookup. Order matters only for which missing
      // id gets reported when several are absent.
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_remark_indicator;
      View vRemarkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vRemarkIndicator == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise this cast throws
      // ClassCastException.
      return new DialogWanfaEvaluateReplyBinding((FrameLayout) rootView, etRemark, ivClose,
          tvRemarkLabel, tvSubmit, tvTitle, vRemarkIndicator);
    }
    // Only reached through a break; the id's resource name makes the exception identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
