/*
 * Holds typed references to the six children of the ai_angel_doctor_ps_video_list_item layout,
 * whose root is a LinearLayout. inflate inflates that layout and passes the root to bind. bind
 * checks each id in turn and builds the instance only when all six are present; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.widget.FlowLayout;
import com.daltalix.common.widget.SuperImageView;

public final class AiAngelDoctorPsVideoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * FlowLayout and SuperImageView come from the app's common widget package. bind assigns lookups
   * straight to these types, so the layout must use those classes or their subclasses.
   */
  @NonNull
  public final FlowLayout flowlayout;

  @NonNull
  public final SuperImageView headpic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SuperImageView videoCover;

  /**
   * Only bind calls this. headpic and videoCover share a type, as do the three TextViews, so
   * argument order decides which view each field gets.
   */
  private AiAngelDoctorPsVideoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowlayout, @NonNull SuperImageView headpic, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull SuperImageView videoCover) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.headpic = headpic;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAngelDoctorPsVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiAngelDoctorPsVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching is done by hand below so that the returned
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.ai_angel_doctor_ps_video_list_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAngelDoctorPsVideoListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoCover;
      SuperImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is any other class.
      return new AiAngelDoctorPsVideoListItemBinding((LinearLayout) rootView, flowlayout, headpic,
          tvName, tvTime, tvTitle, videoCover);
    }
    // For example, with tvTime absent the block breaks with id set to R.id.tvTime, and the message
    // names the :id/tvTime resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
