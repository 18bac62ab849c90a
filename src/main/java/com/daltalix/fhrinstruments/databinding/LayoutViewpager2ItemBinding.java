/*
 * Binds the layout_viewpager2_item layout to typed view fields. Both inflate overloads inflate the
 * layout detached and pass its root to bind, which looks up fourteen required children by ID in a
 * fixed order and then constructs the binding, or throws naming the first ID it could not find.
 * bind can also be called directly on a view inflated elsewhere; every field then points into the
 * tree returned by getRoot.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.SampleCoverAngelVideo;

public final class LayoutViewpager2ItemBinding implements ViewBinding {
  /**
   * Root of the item; bind stores it only after every child lookup has succeeded, so no instance
   * holds a partial set of views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnComment;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  /**
   * Bound from the layout ID video_item_player, so searching the layout for the field name will
   * not find it.
   */
  @NonNull
  public final SampleCoverAngelVideo videoItemPlayer;

  private LayoutViewpager2ItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnComment, @NonNull ImageView btnFavorite, @NonNull ImageView btnLike,
      @NonNull ImageView btnShare, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull TextView tvCommentCount, @NonNull TextView tvDes,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvShareCount, @NonNull SampleCoverAngelVideo videoItemPlayer) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnFavorite = btnFavorite;
    this.btnLike = btnLike;
    this.btnShare = btnShare;
    this.llComment = llComment;
    this.llFavorite = llFavorite;
    this.llLike = llLike;
    this.llShare = llShare;
    this.tvCommentCount = tvCommentCount;
    this.tvDes = tvDes;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.videoItemPlayer = videoItemPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpager2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes from XML; pass the
    // container through the three-argument form when those should apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewpager2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent while
    // still taking LayoutParams from parent, so bind below always receives the item root.
    View root = inflater.inflate(R.layout.layout_viewpager2_item, parent, false);
    // parent is dereferenced only in this branch, so it may be null when attachToParent is false
    // but must be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewpager2ItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search, so a break leaves it holding the ID that failed and skips
    // the later lookups; for example, if btnLike is missing, btnComment and btnFavorite resolve,
    // id ends as R.id.btnLike and the message below names btnLike.
    missingId: {
      id = R.id.btnComment;
      ImageView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFavoriteCount;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.video_item_player;
      SampleCoverAngelVideo videoItemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all fourteen children were
      // found, so a wrong root type surfaces as a ClassCastException rather than the missing-ID
      // message.
      return new LayoutViewpager2ItemBinding((RelativeLayout) rootView, btnComment, btnFavorite,
          btnLike, btnShare, llComment, llFavorite, llLike, llShare, tvCommentCount, tvDes,
          tvFavoriteCount, tvLikeCount, tvShareCount, videoItemPlayer);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message shows which
    // layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
