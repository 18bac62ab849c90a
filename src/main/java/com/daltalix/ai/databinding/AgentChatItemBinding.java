/*
 * Wraps the agent_chat_item layout in an object whose final fields point at its named child views.
 * Either inflate overload inflates the layout and hands the root to bind. bind can also be called
 * directly on a root that was inflated elsewhere. bind looks up every required id under the root
 * in a fixed order, and it calls the private constructor only when all of them are found, so a
 * returned instance never holds a null view. A missing id ends in a NullPointerException naming
 * that id, and no state exists beyond the fields set once at construction.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lihang.ShadowLayout;

/**
 * Instances can only come from bind, because the constructor is private; each field is assigned
 * once and never changes, so one binding stays tied to one inflated root.
 */
public final class AgentChatItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the child whose id matches its name, except that ivTts and lottieTts come
   * from iv_tts and lottie_tts. The declared class is what bind assigns the lookup result to, so a
   * layout view of another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final ImageView arrowImg2;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnRefresh;

  /**
   * Unlike the other btn fields, btnTts is a FrameLayout, so code that treats it as an ImageView
   * would not compile.
   */
  @NonNull
  public final FrameLayout btnTts;

  @NonNull
  public final ImageView btnUnLike;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View contentLine;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout fileContent;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView ivTts;

  @NonNull
  public final TextView lastEmptyHeight;

  @NonNull
  public final LinearLayout leftReceiver;

  @NonNull
  public final LinearLayout llRecommendTools;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  /**
   * lottieTts and progressbar are both Lottie animation views; the binding only holds them and
   * starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieTts;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final LinearLayout operateView;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final TextView receiverContent;

  @NonNull
  public final TextView receiverThinkContent;

  @NonNull
  public final LinearLayout rightSend;

  /**
   * rvTools and videoRecycleView are bound without an adapter or layout manager; the binding
   * attaches neither.
   */
  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView sendContent;

  @NonNull
  public final TextView thinkOrNetTitle;

  @NonNull
  public final TextView thinkTitle;

  @NonNull
  public final LinearLayout thinkView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView uploadSize;

  @NonNull
  public final ImageView videoArrowImg;

  @NonNull
  public final LinearLayout videoConent;

  @NonNull
  public final RecyclerView videoRecycleView;

  /**
   * Many parameters share a type, so the order here must match the argument list in bind exactly;
   * swapping two ImageViews would still compile but wire each field to the wrong view.
   */
  private AgentChatItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowImg,
      @NonNull ImageView arrowImg2, @NonNull ImageView btnCopy, @NonNull ImageView btnLike,
      @NonNull ImageView btnRefresh, @NonNull FrameLayout btnTts, @NonNull ImageView btnUnLike,
      @NonNull View contentLine, @NonNull LinearLayout contentView, @NonNull LinearLayout fileContent,
      @NonNull TextView filename, @NonNull ImageView ivTts, @NonNull TextView lastEmptyHeight,
      @NonNull LinearLayout leftReceiver, @NonNull LinearLayout llRecommendTools,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LottieAnimationView lottieTts, @NonNull ShadowLayout mShadowLayout,
      @NonNull LinearLayout operateView, @NonNull LottieAnimationView progressbar,
      @NonNull TextView receiverContent, @NonNull TextView receiverThinkContent,
      @NonNull LinearLayout rightSend, @NonNull RecyclerView rvTools, @NonNull TextView sendContent,
      @NonNull TextView thinkOrNetTitle, @NonNull TextView thinkTitle,
      @NonNull LinearLayout thinkView, @NonNull TextView tvTips, @NonNull TextView uploadSize,
      @NonNull ImageView videoArrowImg, @NonNull LinearLayout videoConent,
      @NonNull RecyclerView videoRecycleView) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.arrowImg2 = arrowImg2;
    this.btnCopy = btnCopy;
    this.btnLike = btnLike;
    this.btnRefresh = btnRefresh;
    this.btnTts = btnTts;
    this.btnUnLike = btnUnLike;
    this.contentLine = contentLine;
    this.contentView = contentView;
    this.fileContent = fileContent;
    this.filename = filename;
    this.ivTts = ivTts;
    this.lastEmptyHeight = lastEmptyHeight;
    this.leftReceiver = leftReceiver;
    this.llRecommendTools = llRecommendTools;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.lottieTts = lottieTts;
    this.mShadowLayout = mShadowLayout;
    this.operateView = operateView;
    this.progressbar = progressbar;
    this.receiverContent = receiverContent;
    this.receiverThinkContent = receiverThinkContent;
    this.rightSend = rightSend;
    this.rvTools = rvTools;
    this.sendContent = sendContent;
    this.thinkOrNetTitle = thinkOrNetTitle;
    this.thinkTitle = thinkTitle;
    this.thinkView = thinkView;
    this.tvTips = tvTips;
    this.uploadSize = uploadSize;
    this.videoArrowImg = videoArrowImg;
    this.videoConent = videoConent;
    this.videoRecycleView = videoRecycleView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root element's layout_ attributes;
   * whoever adds the view later must supply LayoutParams.
   */
  @NonNull
  public static AgentChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only supplies LayoutParams, and the
    // inflater returns the inflated root rather than parent, which bind needs for its FrameLayout
    // cast.
    View root = inflater.inflate(R.layout.agent_chat_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing every id checked below; calling bind twice on the
   * same root yields two bindings pointing at the same views.
   */
  @NonNull
  public static AgentChatItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its resource name is reported.
    int id;
    // Each check stores its id in id before the lookup, so after any break id still holds the id
    // that was not found.
    missingId: {
      id = R.id.arrowImg;
      // findChildViewById searches the root's descendants and returns null when nothing carries
      // the id; it does not match rootView itself.
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.arrowImg2;
      ImageView arrowImg2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg2 == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnTts;
      FrameLayout btnTts = ViewBindings.findChildViewById(rootView, id);
      if (btnTts == null) {
        break missingId;
      }

      id = R.id.btnUnLike;
      ImageView btnUnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLike == null) {
        break missingId;
      }

      id = R.id.contentLine;
      View contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fileContent;
      LinearLayout fileContent = ViewBindings.findChildViewById(rootView, id);
      if (fileContent == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      // The resource is named iv_tts, so a failure here reports iv_tts, not ivTts; lottie_tts
      // below behaves the same way.
      id = R.id.iv_tts;
      ImageView ivTts = ViewBindings.findChildViewById(rootView, id);
      if (ivTts == null) {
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

      id = R.id.llRecommendTools;
      LinearLayout llRecommendTools = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTools == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTitle2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.lottie_tts;
      LottieAnimationView lottieTts = ViewBindings.findChildViewById(rootView, id);
      if (lottieTts == null) {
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

      id = R.id.receiverThinkContent;
      TextView receiverThinkContent = ViewBindings.findChildViewById(rootView, id);
      if (receiverThinkContent == null) {
        break missingId;
      }

      id = R.id.rightSend;
      LinearLayout rightSend = ViewBindings.findChildViewById(rootView, id);
      if (rightSend == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.sendContent;
      TextView sendContent = ViewBindings.findChildViewById(rootView, id);
      if (sendContent == null) {
        break missingId;
      }

      id = R.id.thinkOrNetTitle;
      TextView thinkOrNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (thinkOrNetTitle == null) {
        break missingId;
      }

      id = R.id.thinkTitle;
      TextView thinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (thinkTitle == null) {
        break missingId;
      }

      id = R.id.thinkView;
      LinearLayout thinkView = ViewBindings.findChildViewById(rootView, id);
      if (thinkView == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.uploadSize;
      TextView uploadSize = ViewBindings.findChildViewById(rootView, id);
      if (uploadSize == null) {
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
      // This is the last check; the binding is built only when this lookup also succeeds.
      RecyclerView videoRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycleView == null) {
        break missingId;
      }

      // When rootView is not a FrameLayout, this cast throws ClassCastException instead of the
      // NullPointerException below.
      return new AgentChatItemBinding((FrameLayout) rootView, arrowImg, arrowImg2, btnCopy, btnLike,
          btnRefresh, btnTts, btnUnLike, contentLine, contentView, fileContent, filename, ivTts,
          lastEmptyHeight, leftReceiver, llRecommendTools, llTitle, llTitle2, lottieTts,
          mShadowLayout, operateView, progressbar, receiverContent, receiverThinkContent,
          rightSend, rvTools, sendContent, thinkOrNetTitle, thinkTitle, thinkView, tvTips,
          uploadSize, videoArrowImg, videoConent, videoRecycleView);
    }
    // getResourceName gives the package:type/entry form. For example, if btnLike is absent, id is
    // R.id.btnLike and the message ends in :id/btnLike, preceded by the package.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the failure surfaces at bind time instead of as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
