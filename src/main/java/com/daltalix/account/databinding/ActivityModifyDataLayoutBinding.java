/*
 * Binds the layout activity_modify_data_layout to typed references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up fourteen child views by id
 * and passes them, with the root, to the private constructor. The fields are final and set once,
 * so a binding describes exactly one inflated tree and every field is non-null once construction
 * succeeds. If any id is absent, bind throws instead of returning a partial object, and getRoot
 * returns the ConstraintLayout root for the caller to display.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.widget.SuperImageView;

public final class ActivityModifyDataLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final SuperImageView ivPic;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * Declared as Space, unlike line1 to line3, so bind needs a Space under R.id.line4. A view of
   * another type there fails with a ClassCastException at the typed assignment, not with the
   * missing-view message.
   */
  @NonNull
  public final Space line4;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitleNickname;

  @NonNull
  public final TextView tvTitlePhone;

  @NonNull
  public final TextView tvTitlePic;

  @NonNull
  public final TextView tvTitleUid;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final View viewBg;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is stored unchanged in the field of the same name.
   */
  private ActivityModifyDataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull SuperImageView ivPic, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull Space line4, @NonNull TextView tvNickname,
      @NonNull TextView tvPhone, @NonNull TextView tvTitleNickname, @NonNull TextView tvTitlePhone,
      @NonNull TextView tvTitlePic, @NonNull TextView tvTitleUid, @NonNull TextView tvUid,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivPic = ivPic;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvTitleNickname = tvTitleNickname;
    this.tvTitlePhone = tvTitlePhone;
    this.tvTitlePic = tvTitlePic;
    this.tvTitleUid = tvTitleUid;
    this.tvUid = tvUid;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root element from a
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root. With true it would return parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_modify_data_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDataLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Any break here skips the return and falls through to the throw below, with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.iv_1;
      // findChildViewById searches the views under rootView for the id and yields null when none
      // matches, which sends control out of the block.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      SuperImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      Space line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title_nickname;
      TextView tvTitleNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNickname == null) {
        break missingId;
      }

      id = R.id.tv_title_phone;
      TextView tvTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhone == null) {
        break missingId;
      }

      id = R.id.tv_title_pic;
      TextView tvTitlePic = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePic == null) {
        break missingId;
      }

      id = R.id.tv_title_uid;
      TextView tvTitleUid = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUid == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast needs the layout root to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityModifyDataLayoutBinding((ConstraintLayout) rootView, iv1, ivPic, line1,
          line2, line3, line4, tvNickname, tvPhone, tvTitleNickname, tvTitlePhone, tvTitlePic,
          tvTitleUid, tvUid, viewBg);
    }
    // Example: if tv_phone is absent, id was last set to R.id.tv_phone, so the message names that
    // resource in getResourceName's package:type/entry form, and the later lookups from
    // tv_title_nickname on are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
