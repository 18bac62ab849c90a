/*
 * Binds activity_vaccin_pan_home: bind looks up five child views by id under a RelativeLayout root
 * and exposes them as non-null final fields. Both inflate variants end in bind. bind builds the
 * binding only after every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first absent id in its check order.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityVaccinPanHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView leftImg1;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topView;

  private ActivityVaccinPanHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView leftImg1, @NonNull LinearLayout llLeftImg1,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout topView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.leftImg1 = leftImg1;
    this.llLeftImg1 = llLeftImg1;
    this.recyclerView = recyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVaccinPanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVaccinPanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, because inflating with true would return the parent and bind
    // needs the new root; the root is then added by hand. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vaccin_pan_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVaccinPanHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only btnConfirm is present, the break happens at leftImg1 and the message
      // names leftImg1, even though later views are missing too.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityVaccinPanHomeBinding((RelativeLayout) rootView, btnConfirm, leftImg1,
          llLeftImg1, recyclerView, topView);
    }
    // getResourceName turns the id left by the break into its "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
