/*
 * Binds the eight required children of one list row built from the angel_doctor_ps_list_item
 * layout, with a LinearLayout as its root. Both inflate overloads end in bind, which resolves
 * every child by id in a fixed order and only then calls the private constructor, so a returned
 * binding never holds a null view. The first id that cannot be found is turned into its resource
 * name and thrown as a NullPointerException.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.FlowLayout;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class AngelDoctorPsListItemBinding implements ViewBinding {
  /**
   * This is the root LinearLayout that getRoot returns; it is a different view from llIslike,
   * which bind looks up as a child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final SuperImageView headpic;

  @NonNull
  public final ImageView ivIslike;

  /**
   * The LinearLayout that holds ivIslike and tvLikeNum; it is declared separately so it can be
   * handled as one unit.
   */
  @NonNull
  public final LinearLayout llIslike;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperImageView videoCover;

  private AngelDoctorPsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowlayout, @NonNull SuperImageView headpic, @NonNull ImageView ivIslike,
      @NonNull LinearLayout llIslike, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull SuperImageView videoCover) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.headpic = headpic;
    this.ivIslike = ivIslike;
    this.llIslike = llIslike;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AngelDoctorPsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the resulting view is neither attached nor sized
    // by parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AngelDoctorPsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is never asked to attach, so it returns the inflated row rather than parent, which
    // keeps the LinearLayout cast in bind valid.
    View root = inflater.inflate(R.layout.angel_doctor_ps_list_item, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same result as attaching it; a null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AngelDoctorPsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // first missing view; the code after the block runs only on that failure path.
    missingId: {
      id = R.id.flowlayout;
      FlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.headpic;
      SuperImageView headpic = ViewBindings.findChildViewById(rootView, id);
      if (headpic == null) {
        break missingId;
      }

      id = R.id.ivIslike;
      ImageView ivIslike = ViewBindings.findChildViewById(rootView, id);
      if (ivIslike == null) {
        break missingId;
      }

      id = R.id.llIslike;
      LinearLayout llIslike = ViewBindings.findChildViewById(rootView, id);
      if (llIslike == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoCover;
      // headpic and videoCover share the SuperImageView type but are distinct ids, so both must be
      // present.
      SuperImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new AngelDoctorPsListItemBinding((LinearLayout) rootView, flowlayout, headpic, ivIslike,
          llIslike, tvLikeNum, tvName, tvTitle, videoCover);
    }
    // Example: if only tvTitle is missing, the earlier lookups succeed, id ends as R.id.tvTitle,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
