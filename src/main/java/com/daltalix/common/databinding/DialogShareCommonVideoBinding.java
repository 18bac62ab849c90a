/*
 * Binds dialog_share_common_video, holding nine children over a LinearLayout root. They are the
 * image and text pairs dingdingImg/dingdingTv, wechatMomentsImg/wechatMomentsTv and
 * wetChatImg/wetChatTv, the container wetChatConstraintLayout, and tvCancel and tvTitle. inflate
 * passes the inflated root to bind, which looks each child up in declaration order and throws on
 * the first one absent. bind checks only that each id is present with a matching type, so any
 * LinearLayout root holding all nine ids would bind too.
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

public final class DialogShareCommonVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dingdingImg;

  @NonNull
  public final TextView dingdingTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView wechatMomentsImg;

  @NonNull
  public final TextView wechatMomentsTv;

  @NonNull
  public final ConstraintLayout wetChatConstraintLayout;

  @NonNull
  public final ImageView wetChatImg;

  @NonNull
  public final TextView wetChatTv;

  /**
   * Several parameters share a type, for example dingdingTv, tvCancel, tvTitle, wechatMomentsTv
   * and wetChatTv. Their order must match the call in bind, since a swap still compiles but binds
   * the wrong views.
   */
  private DialogShareCommonVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dingdingImg, @NonNull TextView dingdingTv, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull ImageView wechatMomentsImg,
      @NonNull TextView wechatMomentsTv, @NonNull ConstraintLayout wetChatConstraintLayout,
      @NonNull ImageView wetChatImg, @NonNull TextView wetChatTv) {
    this.rootView = rootView;
    this.dingdingImg = dingdingImg;
    this.dingdingTv = dingdingTv;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.wechatMomentsImg = wechatMomentsImg;
    this.wechatMomentsTv = wechatMomentsTv;
    this.wetChatConstraintLayout = wetChatConstraintLayout;
    this.wetChatImg = wetChatImg;
    this.wetChatTv = wetChatTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCommonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCommonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so parent only supplies layout params; when attachToParent
    // is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_common_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCommonVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent view. If dingdingImg is found but dingdingTv is not, id
      // is left at R.id.dingdingTv, and the message ends in id/dingdingTv.
      id = R.id.dingdingImg;
      ImageView dingdingImg = ViewBindings.findChildViewById(rootView, id);
      if (dingdingImg == null) {
        break missingId;
      }

      id = R.id.dingdingTv;
      TextView dingdingTv = ViewBindings.findChildViewById(rootView, id);
      if (dingdingTv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wechatMomentsImg;
      ImageView wechatMomentsImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsImg == null) {
        break missingId;
      }

      id = R.id.wechatMomentsTv;
      TextView wechatMomentsTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsTv == null) {
        break missingId;
      }

      id = R.id.wetChatConstraintLayout;
      // The view under this id must be a ConstraintLayout, not just any layout, or the typed
      // assignment throws ClassCastException.
      ConstraintLayout wetChatConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (wetChatConstraintLayout == null) {
        break missingId;
      }

      id = R.id.wetChatImg;
      ImageView wetChatImg = ViewBindings.findChildViewById(rootView, id);
      if (wetChatImg == null) {
        break missingId;
      }

      id = R.id.wetChatTv;
      TextView wetChatTv = ViewBindings.findChildViewById(rootView, id);
      if (wetChatTv == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed; the cast then requires the root
      // itself to be a LinearLayout.
      return new DialogShareCommonVideoBinding((LinearLayout) rootView, dingdingImg, dingdingTv,
          tvCancel, tvTitle, wechatMomentsImg, wechatMomentsTv, wetChatConstraintLayout, wetChatImg,
          wetChatTv);
    }
    // getResourceName maps the failing int id to its package:type/entry name, so the thrown
    // message identifies which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
