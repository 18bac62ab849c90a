/*
 * Binds the ai_chat_item layout to typed, non-null view fields so callers can reach each child
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child in a fixed order and builds the binding only when all of them are
 * present. The first missing id stops the lookups and raises a NullPointerException that names the
 * id. The private constructor is reached only from bind, and every field is final.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;
import com.lihang.ShadowLayout;

public final class AiChatItemBinding implements ViewBinding {
  /**
   * The root of the layout, kept private and exposed through getRoot; its FrameLayout type comes
   * from the cast in bind, so the layout's top element must be a FrameLayout or a subclass of one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields below are assigned once, in the constructor, from views bind has
   * already checked for null, so callers can use them without null checks for as long as this
   * binding lives.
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
   * Typed as a FrameLayout container rather than an ImageView, so the view under the btnTts id
   * must be a FrameLayout or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final FrameLayout btnTts;

  @NonNull
  public final ImageView btnUnLike;

  /**
   * Declared as a plain View, so any view class placed under the contentLine id binds here.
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
  public final SuperImageView leftImg;

  @NonNull
  public final SuperImageView leftImg2;

  @NonNull
  public final LinearLayout leftReceiver;

  @NonNull
  public final LinearLayout llFollowQuestionContent;

  @NonNull
  public final LinearLayout llRecommendTools;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LottieAnimationView lottieTts;

  @NonNull
  public final ShadowLayout mShadowLayout;

  @NonNull
  public final LinearLayout operateView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView receiverContent;

  @NonNull
  public final TextView receiverThinkContent;

  @NonNull
  public final LinearLayout rightSend;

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
  public final TextView tvFollowQuestion;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView uploadSize;

  @NonNull
  public final ImageView videoArrowImg;

  @NonNull
  public final LinearLayout videoConent;

  @NonNull
  public final RecyclerView videoRecycleView;

  /**
   * Private, so the only way to get an instance is bind (directly or through inflate), which
   * guarantees that no argument is null.
   */
  private AiChatItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowImg,
      @NonNull ImageView arrowImg2, @NonNull ImageView btnCopy, @NonNull ImageView btnLike,
      @NonNull ImageView btnRefresh, @NonNull FrameLayout btnTts, @NonNull ImageView btnUnLike,
      @NonNull View contentLine, @NonNull LinearLayout contentView,
      @NonNull LinearLayout fileContent, @NonNull TextView filename, @NonNull ImageView ivTts,
      @NonNull TextView lastEmptyHeight, @NonNull SuperImageView leftImg,
      @NonNull SuperImageView leftImg2, @NonNull LinearLayout leftReceiver,
      @NonNull LinearLayout llFollowQuestionContent, @NonNull LinearLayout llRecommendTools,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LottieAnimationView lottieTts, @NonNull ShadowLayout mShadowLayout,
      @NonNull LinearLayout operateView, @NonNull ProgressBar progressbar,
      @NonNull TextView receiverContent, @NonNull TextView receiverThinkContent,
      @NonNull LinearLayout rightSend, @NonNull RecyclerView rvTools, @NonNull TextView sendContent,
      @NonNull TextView thinkOrNetTitle, @NonNull TextView thinkTitle,
      @NonNull LinearLayout thinkView, @NonNull TextView tvFollowQuestion,
      @NonNull TextView tvTips1, @NonNull TextView uploadSize, @NonNull ImageView videoArrowImg,
      @NonNull LinearLayout videoConent, @NonNull RecyclerView videoRecycleView) {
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
    this.leftImg = leftImg;
    this.leftImg2 = leftImg2;
    this.leftReceiver = leftReceiver;
    this.llFollowQuestionContent = llFollowQuestionContent;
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
    this.tvFollowQuestion = tvFollowQuestion;
    this.tvTips1 = tvTips1;
    this.uploadSize = uploadSize;
    this.videoArrowImg = videoArrowImg;
    this.videoConent = videoConent;
    this.videoRecycleView = videoRecycleView;
  }

  /**
   * Returns the same root that was passed to bind, typed as FrameLayout instead of the interface's
   * View, so callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root therefore gets no layout params from a parent
   * until some caller adds it to one.
   */
  @NonNull
  public static AiChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, the addView call below throws.
   */
  @NonNull
  public static AiChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match parent while
    // keeping the root detached. Attaching happens below, so inflation and binding follow the same
    // path whatever the flag.
    View root = inflater.inflate(R.layout.ai_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails with the NullPointerException from bind if the inflated layout lacks any required id,
    // even after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout and which holds every id below. Calling it
   * on the root of another layout throws, either for the first missing id or in the final cast.
   */
  @NonNull
  public static AiChatItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.arrowImg;
      // ViewBindings.findChildViewById searches the children of rootView and not rootView itself,
      // so an id placed on the root element would count as missing.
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
      // The generic lookup adopts the type of the local it is assigned to. A view of a different
      // class under this id therefore throws ClassCastException here instead of reaching the null
      // check.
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

      // The resource id is iv_tts while the field is ivTts; search the layout for the underscore
      // form when renaming or moving this view.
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

      id = R.id.leftImg;
      SuperImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.leftImg2;
      SuperImageView leftImg2 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg2 == null) {
        break missingId;
      }

      id = R.id.leftReceiver;
      LinearLayout leftReceiver = ViewBindings.findChildViewById(rootView, id);
      if (leftReceiver == null) {
        break missingId;
      }

      id = R.id.llFollowQuestionContent;
      LinearLayout llFollowQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (llFollowQuestionContent == null) {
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

      // The resource id is lottie_tts while the field is lottieTts; the layout must hold a
      // LottieAnimationView (or subclass) under that id.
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
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvFollowQuestion;
      TextView tvFollowQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowQuestion == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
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

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.videoRecycleView;
      RecyclerView videoRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycleView == null) {
        break missingId;
      }

      // The cast is unchecked until runtime, so a root that is not a FrameLayout throws
      // ClassCastException here even though every child was found.
      return new AiChatItemBinding((FrameLayout) rootView, arrowImg, arrowImg2, btnCopy, btnLike,
          btnRefresh, btnTts, btnUnLike, contentLine, contentView, fileContent, filename, ivTts,
          lastEmptyHeight, leftImg, leftImg2, leftReceiver, llFollowQuestionContent, llRecommendTools,
          llTitle, llTitle2, lottieTts, mShadowLayout, operateView, progressbar, receiverContent,
          receiverThinkContent, rightSend, rvTools, sendContent, thinkOrNetTitle, thinkTitle,
          thinkView, tvFollowQuestion, tvTips1, uploadSize, videoArrowImg, videoConent,
          videoRecycleView);
    }
    // Example: if arrowImg, arrowImg2 and btnCopy are found but btnLike is not, id still holds the
    // btnLike id, and getResourceName turns it into a name of the form package:id/btnLike for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so callers that do not catch it crash at inflation time and never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
