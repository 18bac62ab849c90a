/*
 * Inflates or wraps the dialog_basics_tips_voice layout and hands out its root plus six typed
 * child views. Both inflate overloads return the result of bind. bind checks the children one by
 * one and stops at the first that is missing. Every field is required and set once in the private
 * constructor, so a binding exists only if all six views were found.
 */
package com.daltalix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.R;

/**
 * Views of dialog_basics_tips_voice: title, the animated voice icon, and either the submit button
 * or the left/right pair in llDouble.
 */
public final class DialogBasicsTipsVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnimVoice;

  /**
   * bind requires this container and submit to both exist, whichever of them the dialog uses. A
   * view hidden with visibility GONE is still found by id, but removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final LinearLayout llDouble;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogBasicsTipsVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimVoice, @NonNull LinearLayout llDouble, @NonNull TextView submit,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAnimVoice = ivAnimVoice;
    this.llDouble = llDouble;
    this.submit = submit;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater gives the inflated root no LayoutParams, so its layout_
   * attributes from the XML take effect only once some parent adds the view.
   */
  @NonNull
  public static DialogBasicsTipsVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicsTipsVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_basics_tips_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicsTipsVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivAnimVoice, llDouble, submit, tvLeft, tvRight, tvTitle. The first
    // null jumps past the return with id still set to that lookup's id.
    missingId: {
      // The field names differ from the resource ids here: iv_anim_voice maps to ivAnimVoice, and
      // tv_left and tv_right map to tvLeft and tvRight. Search by the resource id when editing the
      // layout.
      id = R.id.iv_anim_voice;
      ImageView ivAnimVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimVoice == null) {
        break missingId;
      }

      id = R.id.llDouble;
      LinearLayout llDouble = ViewBindings.findChildViewById(rootView, id);
      if (llDouble == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new DialogBasicsTipsVoiceBinding((ConstraintLayout) rootView, ivAnimVoice, llDouble,
          submit, tvLeft, tvRight, tvTitle);
    }
    // With tv_right missing, id is R.id.tv_right, and the NullPointerException message is the
    // fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
