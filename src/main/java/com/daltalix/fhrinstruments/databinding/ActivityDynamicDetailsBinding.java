/*
 * Gives typed access to the views of the activity_dynamic_details layout through one object, with
 * each child reachable as a public final field and the ConstraintLayout root available from
 * getRoot. Both inflate overloads inflate the layout and then call bind. bind looks up each
 * required ID under the root in a fixed order, stops at the first ID it cannot find and throws a
 * NullPointerException naming it. As a result, every view field in a returned binding is non-null.
 * The ilContent field is not a view but a nested ItemDynamicYearReportLayoutBinding, built from
 * the included view found under that ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.NestedScrollView;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the inflated
 * hierarchy through getRoot.
 */
public final class ActivityDynamicDetailsBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, cast to ConstraintLayout; it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final ConstraintLayout collectionConstraintLayout;

  @NonNull
  public final ImageView collectionImg;

  @NonNull
  public final TextView collectionTv;

  @NonNull
  public final ConstraintLayout commentConstraintLayout;

  @NonNull
  public final ImageView commentImg;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView edTextImg;

  @NonNull
  public final ConstraintLayout empthCon;

  @NonNull
  public final ConstraintLayout fabulousConstraintLayout;

  @NonNull
  public final ImageView fabulousImg;

  @NonNull
  public final TextView fabulousTv;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SuperImageView headPortrait;

  @NonNull
  public final ImageView headerImg;

  /**
   * A binding rather than a view: the children of the included layout are reached through this
   * object's own fields, and the included root through its getRoot.
   */
  @NonNull
  public final ItemDynamicYearReportLayoutBinding ilContent;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ImageView officialImg;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ConstraintLayout topicConstraintLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private ActivityDynamicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomConstraintLayout,
      @NonNull ConstraintLayout collectionConstraintLayout, @NonNull ImageView collectionImg,
      @NonNull TextView collectionTv, @NonNull ConstraintLayout commentConstraintLayout,
      @NonNull ImageView commentImg, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView commentTv, @NonNull TextView edTextImg, @NonNull ConstraintLayout empthCon,
      @NonNull ConstraintLayout fabulousConstraintLayout, @NonNull ImageView fabulousImg,
      @NonNull TextView fabulousTv, @NonNull FrameLayout flContent, @NonNull Guideline guideline,
      @NonNull SuperImageView headPortrait, @NonNull ImageView headerImg,
      @NonNull ItemDynamicYearReportLayoutBinding ilContent,
      @NonNull NestedScrollView nestedScrollview, @NonNull ImageView officialImg,
      @NonNull ImageView searchImg, @NonNull ConstraintLayout topicConstraintLayout,
      @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvFollow,
      @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.collectionConstraintLayout = collectionConstraintLayout;
    this.collectionImg = collectionImg;
    this.collectionTv = collectionTv;
    this.commentConstraintLayout = commentConstraintLayout;
    this.commentImg = commentImg;
    this.commentRecyclerView = commentRecyclerView;
    this.commentTv = commentTv;
    this.edTextImg = edTextImg;
    this.empthCon = empthCon;
    this.fabulousConstraintLayout = fabulousConstraintLayout;
    this.fabulousImg = fabulousImg;
    this.fabulousTv = fabulousTv;
    this.flContent = flContent;
    this.guideline = guideline;
    this.headPortrait = headPortrait;
    this.headerImg = headerImg;
    this.ilContent = ilContent;
    this.nestedScrollview = nestedScrollview;
    this.officialImg = officialImg;
    this.searchImg = searchImg;
    this.topicConstraintLayout = topicConstraintLayout;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-generated layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asks to attach. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind could not cast that to
    // ConstraintLayout. The parent is still passed so that its layout params are applied to the
    // root.
    View root = inflater.inflate(R.layout.activity_dynamic_details, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a null parent here fails
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block used as a jump target. Each failed lookup breaks out with id still holding
    // the ID it was searching for. A complete run returns from inside the block, so the lines
    // after it run only when a view is missing. For example, if only tvTime is absent, the break
    // happens with id equal to R.id.tvTime, and the exception names that resource.
    missingId: {
      id = R.id.bottomConstraintLayout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      // Because lookups run in this order, the first missing ID in the order is the one reported,
      // even when several are absent.
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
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

      id = R.id.collectionTv;
      TextView collectionTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionTv == null) {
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

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentTv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.edTextImg;
      TextView edTextImg = ViewBindings.findChildViewById(rootView, id);
      if (edTextImg == null) {
        break missingId;
      }

      id = R.id.empthCon;
      ConstraintLayout empthCon = ViewBindings.findChildViewById(rootView, id);
      if (empthCon == null) {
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

      id = R.id.fabulousTv;
      TextView fabulousTv = ViewBindings.findChildViewById(rootView, id);
      if (fabulousTv == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.ilContent;
      // Looked up as a plain View because only the included layout's root is needed here; its own
      // children are resolved by the nested bind call.
      View ilContent = ViewBindings.findChildViewById(rootView, id);
      if (ilContent == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw its own missing-view exception. Because
      // it runs before the lookups below, a missing child of the included layout is reported ahead
      // of any later missing ID in this layout.
      ItemDynamicYearReportLayoutBinding binding_ilContent = ItemDynamicYearReportLayoutBinding.bind(ilContent);

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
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
      ConstraintLayout topicConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicConstraintLayout == null) {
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

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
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

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other root type fails
      // here with a ClassCastException rather than a missing-ID message.
      return new ActivityDynamicDetailsBinding((ConstraintLayout) rootView,
          bottomConstraintLayout, collectionConstraintLayout, collectionImg, collectionTv,
          commentConstraintLayout, commentImg, commentRecyclerView, commentTv, edTextImg, empthCon,
          fabulousConstraintLayout, fabulousImg, fabulousTv, flContent, guideline, headPortrait,
          headerImg, binding_ilContent, nestedScrollview, officialImg, searchImg,
          topicConstraintLayout, tvComment, tvContent, tvFollow, tvNickname, tvTime, tvTitle,
          tvTopic);
    }
    // getResourceName turns the numeric ID into its package-qualified "type/name" form. Since id
    // is assigned before every lookup, it always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as an unchecked NullPointerException, so callers of inflate or
    // bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
