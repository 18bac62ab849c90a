/*
 * Wraps one inflated item layout and exposes its views as typed final fields, so callers reach
 * each view without their own lookups. The inflate overloads build the view tree from
 * R.layout.fragment_focus_topics_content_item and pass its root to bind. bind looks up every
 * required view by ID, stops at the first one that is absent and throws, and otherwise passes all
 * of them to the private constructor. Because the constructor is private, bind is the only way an
 * instance is made, so every field refers to a view that was present when bind ran.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class FragmentFocusTopicsContentItemBinding implements ViewBinding {
  /**
   * The root of the tree and the object getRoot returns. The constraintLayout field below refers
   * to this same object, because bind fills both from its rootView argument.
   */
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collectionCon;

  @NonNull
  public final ConstraintLayout collectionConstraintLayout;

  @NonNull
  public final ImageView collectionImg;

  @NonNull
  public final ConstraintLayout commentConstraintLayout;

  @NonNull
  public final ImageView commentImg;

  @NonNull
  public final ConstraintLayout consTop;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout fabulousCon;

  @NonNull
  public final ConstraintLayout fabulousConstraintLayout;

  @NonNull
  public final ImageView fabulousImg;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final SuperImageView headPortrait;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ImageView imgCode;

  /**
   * Declared as plain View, so a view of any class that carries the line ID satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout moreConstraintLayout;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final ImageView officialImg;

  @NonNull
  public final ImageView searchImg;

  /**
   * Like tvFollow, this field uses an alpha widget class, so the layout must declare that class
   * (or a subclass) under this ID or bind fails with ClassCastException.
   */
  @NonNull
  public final QMUIAlphaConstraintLayout topicConstraintLayout;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFabulous;

  @NonNull
  public final QMUIAlphaTextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Only stores references and performs no checks, relying on bind to have found every view first.
   * Many parameters share a type, such as the several ConstraintLayouts, so swapping two arguments
   * in the call inside bind would still compile and silently mix up the fields.
   */
  private FragmentFocusTopicsContentItemBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull ConstraintLayout collectionCon,
      @NonNull ConstraintLayout collectionConstraintLayout, @NonNull ImageView collectionImg,
      @NonNull ConstraintLayout commentConstraintLayout, @NonNull ImageView commentImg,
      @NonNull ConstraintLayout consTop, @NonNull QMUIAlphaConstraintLayout constraintLayout,
      @NonNull ConstraintLayout fabulousCon, @NonNull ConstraintLayout fabulousConstraintLayout,
      @NonNull ImageView fabulousImg, @NonNull FrameLayout flContent,
      @NonNull SuperImageView headPortrait, @NonNull ImageView headerImg,
      @NonNull ImageView imgCode, @NonNull View line,
      @NonNull ConstraintLayout moreConstraintLayout, @NonNull ImageView moreImg,
      @NonNull ImageView officialImg, @NonNull ImageView searchImg,
      @NonNull QMUIAlphaConstraintLayout topicConstraintLayout, @NonNull TextView tvCollection,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvFabulous,
      @NonNull QMUIAlphaTextView tvFollow, @NonNull TextView tvNickname,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTitle, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.collectionCon = collectionCon;
    this.collectionConstraintLayout = collectionConstraintLayout;
    this.collectionImg = collectionImg;
    this.commentConstraintLayout = commentConstraintLayout;
    this.commentImg = commentImg;
    this.consTop = consTop;
    this.constraintLayout = constraintLayout;
    this.fabulousCon = fabulousCon;
    this.fabulousConstraintLayout = fabulousConstraintLayout;
    this.fabulousImg = fabulousImg;
    this.flContent = flContent;
    this.headPortrait = headPortrait;
    this.headerImg = headerImg;
    this.imgCode = imgCode;
    this.line = line;
    this.moreConstraintLayout = moreConstraintLayout;
    this.moreImg = moreImg;
    this.officialImg = officialImg;
    this.searchImg = searchImg;
    this.topicConstraintLayout = topicConstraintLayout;
    this.tvCollection = tvCollection;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFabulous = tvFabulous;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  /**
   * Returns the stored root, which is the same object held in constraintLayout.
   */
  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against,
   * and the root is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentFocusTopicsContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false, so parent only supplies
   * layout parameters for the root; attaching, when asked for, is done by the explicit addView.
   * parent may be null only when attachToParent is false; with null and true, parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentFocusTopicsContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_focus_topics_content_item, parent, false);
    // Attaching happens before bind, so if a view is missing, bind throws after the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID in lookup order. For example, if both
   * flContent and tvTitle were absent, the flContent check runs first and breaks out, so the
   * message names flContent and tvTitle is never searched. Each assignment from the generic lookup
   * also throws ClassCastException if the view found is not of the declared class.
   */
  @NonNull
  public static FragmentFocusTopicsContentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Any failed check leaves the labelled block with id still holding the ID being searched. The
    // block's only normal exit is the return, so reaching the code after it always means a view
    // was missing.
    missingId: {
      id = R.id.collectionCon;
      ConstraintLayout collectionCon = ViewBindings.findChildViewById(rootView, id);
      if (collectionCon == null) {
        break missingId;
      }

      id = R.id.collectionConstraintLayout;
      ConstraintLayout collectionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.collectionImg;
      ImageView collectionImg = ViewBindings.findChildViewById(rootView, id);
      if (collectionImg == null) {
        break missingId;
      }

      id = R.id.commentConstraintLayout;
      ConstraintLayout commentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.commentImg;
      ImageView commentImg = ViewBindings.findChildViewById(rootView, id);
      if (commentImg == null) {
        break missingId;
      }

      // The layout ID uses an underscore while the field is consTop; renaming the ID in the layout
      // changes this R.id constant.
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      // The root is cast here, between lookups and without an ID. If the six lookups above
      // succeeded but rootView is not a QMUIAlphaConstraintLayout, bind fails here with
      // ClassCastException instead of reporting a missing view, even when a later view is also
      // absent.
      QMUIAlphaConstraintLayout constraintLayout = (QMUIAlphaConstraintLayout) rootView;

      id = R.id.fabulousCon;
      ConstraintLayout fabulousCon = ViewBindings.findChildViewById(rootView, id);
      if (fabulousCon == null) {
        break missingId;
      }

      id = R.id.fabulousConstraintLayout;
      ConstraintLayout fabulousConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabulousConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fabulousImg;
      ImageView fabulousImg = ViewBindings.findChildViewById(rootView, id);
      if (fabulousImg == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.headPortrait;
      SuperImageView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.imgCode;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreConstraintLayout;
      ConstraintLayout moreConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreConstraintLayout == null) {
        break missingId;
      }

      id = R.id.moreImg;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.officialImg;
      ImageView officialImg = ViewBindings.findChildViewById(rootView, id);
      if (officialImg == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.topicConstraintLayout;
      QMUIAlphaConstraintLayout topicConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFabulous;
      TextView tvFabulous = ViewBindings.findChildViewById(rootView, id);
      if (tvFabulous == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      QMUIAlphaTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The same root is cast again for the rootView parameter, so rootView and constraintLayout
      // end up as one object.
      return new FragmentFocusTopicsContentItemBinding((QMUIAlphaConstraintLayout) rootView,
          collectionCon, collectionConstraintLayout, collectionImg, commentConstraintLayout,
          commentImg, consTop, constraintLayout, fabulousCon, fabulousConstraintLayout, fabulousImg,
          flContent, headPortrait, headerImg, imgCode, line, moreConstraintLayout, moreImg,
          officialImg, searchImg, topicConstraintLayout, tvCollection, tvComment, tvContent,
          tvFabulous, tvFollow, tvNickname, tvPublishTime, tvTitle, tvTopic);
    }
    // getResourceName turns the numeric ID into a package:type/entry name ending in, for example,
    // id/tvTopic, which makes the message readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
