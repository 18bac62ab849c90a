/*
 * Binds the chat answer item layout. inflate builds the view tree from
 * R.layout.ai_chat_item_answer, bind looks up each required child by id, and the private
 * constructor stores the root and every found child in final fields. Control runs from inflate to
 * bind to the constructor, or starts at bind for a tree the caller already inflated. The fields
 * are set once and never reassigned, so callers read them directly after binding and use getRoot
 * to reach the top LinearLayout. A failed lookup stops binding with a NullPointerException naming
 * the missing id, so a half-filled binding is never returned.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daltalix.ai.R;
import com.daltalix.ai.widget.AiHealthArchiveCardView;
import com.daltalix.ai.widget.AiSourceCardView;
import com.daltalix.ai.widget.AiThinkCardView;
import com.lihang.ShadowLayout;

/**
 * 助手数据提示UI
 */
public final class AiChatItemAnswerBinding implements ViewBinding {
  /**
   * Top of the item tree. It is private, so outside code reaches it only through getRoot. bind
   * fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final TextView btnPsychologicalCrisisIntervention;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView btnUnLike;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AiHealthArchiveCardView healthArchiveCardView;

  @NonNull
  public final TextView lastEmptyHeight;

  @NonNull
  public final LinearLayout leftReceiver;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llRecommendTools;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final LinearLayout operateView;

  /**
   * point0 is a plain View while point1 to point4 are ImageViews. bind looks each one up with its
   * own type, so the layout must keep these classes.
   */
  @NonNull
  public final View point0;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final TextView receiverContent;

  @NonNull
  public final ShadowLayout reportProgress;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final AiSourceCardView sourceCardView;

  @NonNull
  public final AiThinkCardView thinkCardView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView videoArrowImg;

  @NonNull
  public final LinearLayout videoConent;

  @NonNull
  public final RecyclerView videoRecycleView;

  @NonNull
  public final View viewThinkDivider;

  /**
   * Private, so bind is the only way in, and bind passes a non-null view for every parameter. The
   * argument order must match the call in bind exactly: several neighbours share a type (line1 to
   * line3, tv1 to tv4), so a swap would still compile but would wire the wrong views.
   */
  private AiChatItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView btnLike, @NonNull TextView btnPsychologicalCrisisIntervention,
      @NonNull ImageView btnRefresh, @NonNull ImageView btnUnLike,
      @NonNull LinearLayout contentView, @NonNull AiHealthArchiveCardView healthArchiveCardView,
      @NonNull TextView lastEmptyHeight, @NonNull LinearLayout leftReceiver, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull LinearLayout llRecommendTools,
      @NonNull ShadowLayout mShadowLayout, @NonNull LinearLayout operateView, @NonNull View point0,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull ImageView point3,
      @NonNull ImageView point4, @NonNull LottieAnimationView progressbar,
      @NonNull TextView receiverContent, @NonNull ShadowLayout reportProgress,
      @NonNull RecyclerView rvCards, @NonNull RecyclerView rvTools,
      @NonNull AiSourceCardView sourceCardView, @NonNull AiThinkCardView thinkCardView,
      @NonNull TextView tips, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tvTips, @NonNull ImageView videoArrowImg,
      @NonNull LinearLayout videoConent, @NonNull RecyclerView videoRecycleView,
      @NonNull View viewThinkDivider) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnLike = btnLike;
    this.btnPsychologicalCrisisIntervention = btnPsychologicalCrisisIntervention;
    this.btnRefresh = btnRefresh;
    this.btnUnLike = btnUnLike;
    this.contentView = contentView;
    this.healthArchiveCardView = healthArchiveCardView;
    this.lastEmptyHeight = lastEmptyHeight;
    this.leftReceiver = leftReceiver;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llRecommendTools = llRecommendTools;
    this.mShadowLayout = mShadowLayout;
    this.operateView = operateView;
    this.point0 = point0;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.progressbar = progressbar;
    this.receiverContent = receiverContent;
    this.reportProgress = reportProgress;
    this.rvCards = rvCards;
    this.rvTools = rvTools;
    this.sourceCardView = sourceCardView;
    this.thinkCardView = thinkCardView;
    this.tips = tips;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvTips = tvTips;
    this.videoArrowImg = videoArrowImg;
    this.videoConent = videoConent;
    this.videoRecycleView = videoRecycleView;
    this.viewThinkDivider = viewThinkDivider;
  }

  /**
   * Returns the same root instance bind received. Every field refers to a view under it, so this
   * is the view a caller must place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a container
   * itself. With no parent, the inflater has no container from which to build the root's layout
   * parameters.
   */
  @NonNull
  public static AiChatItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static AiChatItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attach is always false here. The inflater can then build the
    // root's layout parameters from the parent, while the return value stays the item root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.ai_chat_item_answer, parent, false);
    // Adding the root by hand after inflation gives the same tree as attaching during inflate, but
    // root keeps pointing at the item.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout and every id
   * below is present under it. Each lookup result is assigned to a local of the field's type. If a
   * view in the layout has a class that doesn't match that type, bind throws ClassCastException
   * instead of returning.
   */
  @NonNull
  public static AiChatItemAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first null. With several ids missing,
      // only the earliest one in this sequence is reported. For example, if both btnLike and tv3
      // are absent, the message names btnLike.
      id = R.id.btnCopy;
      // findChildViewById searches the views under rootView, so the root itself is not matched
      // even if it carries this id.
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      // This id, like rv_cards, is written with underscores in the layout, while the field uses
      // camel case. Renaming either id in the layout must be mirrored in the R.id constant used
      // here.
      id = R.id.btn_psychological_crisis_intervention;
      TextView btnPsychologicalCrisisIntervention = ViewBindings.findChildViewById(rootView, id);
      if (btnPsychologicalCrisisIntervention == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnUnLike;
      ImageView btnUnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLike == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.healthArchiveCardView;
      AiHealthArchiveCardView healthArchiveCardView = ViewBindings.findChildViewById(rootView, id);
      if (healthArchiveCardView == null) {
        break missingId;
      }

      id = R.id.lastEmptyHeight;
      TextView lastEmptyHeight = ViewBindings.findChildViewById(rootView, id);
      if (lastEmptyHeight == null) {
        break missingId;
      }

      id = R.id.leftReceiver;
      LinearLayout leftReceiver = ViewBindings.findChildViewById(rootView, id);
      if (leftReceiver == null) {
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

      id = R.id.llRecommendTools;
      LinearLayout llRecommendTools = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTools == null) {
        break missingId;
      }

      id = R.id.mShadowLayout;
      ShadowLayout mShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout == null) {
        break missingId;
      }

      id = R.id.operateView;
      LinearLayout operateView = ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.point0;
      View point0 = ViewBindings.findChildViewById(rootView, id);
      if (point0 == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.progressbar;
      LottieAnimationView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.receiverContent;
      TextView receiverContent = ViewBindings.findChildViewById(rootView, id);
      if (receiverContent == null) {
        break missingId;
      }

      id = R.id.reportProgress;
      ShadowLayout reportProgress = ViewBindings.findChildViewById(rootView, id);
      if (reportProgress == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.sourceCardView;
      AiSourceCardView sourceCardView = ViewBindings.findChildViewById(rootView, id);
      if (sourceCardView == null) {
        break missingId;
      }

      id = R.id.thinkCardView;
      AiThinkCardView thinkCardView = ViewBindings.findChildViewById(rootView, id);
      if (thinkCardView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.videoArrowImg;
      ImageView videoArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (videoArrowImg == null) {
        break missingId;
      }

      id = R.id.videoConent;
      LinearLayout videoConent = ViewBindings.findChildViewById(rootView, id);
      if (videoConent == null) {
        break missingId;
      }

      id = R.id.videoRecycleView;
      RecyclerView videoRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycleView == null) {
        break missingId;
      }

      id = R.id.viewThinkDivider;
      View viewThinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewThinkDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast to LinearLayout comes last,
      // so a root of another class throws ClassCastException only after all child lookups have
      // succeeded.
      return new AiChatItemAnswerBinding((LinearLayout) rootView, btnCopy, btnLike,
          btnPsychologicalCrisisIntervention, btnRefresh, btnUnLike, contentView,
          healthArchiveCardView, lastEmptyHeight, leftReceiver, line1, line2, line3,
          llRecommendTools, mShadowLayout, operateView, point0, point1, point2, point3, point4,
          progressbar, receiverContent, reportProgress, rvCards, rvTools, sourceCardView,
          thinkCardView, tips, tv1, tv2, tv3, tv4, tvTips, videoArrowImg, videoConent,
          videoRecycleView, viewThinkDivider);
    }
    // id still holds the constant of the lookup that failed. getResourceName turns it into the
    // package:type/entry form, so a missing btnCopy gives a name ending in id/btnCopy.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. It means the inflated layout
    // lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
