/*
 * Binds the inflated my-dynanmic header layout, whose root is a ConstraintLayout, to twenty-two
 * typed child fields. Four of them are ConstraintLayout containers, collectionCon, fansCon,
 * followCon and myDynamicCon, each with a Num and a Tv TextView; the rest are header, official and
 * SuperImageView images, a synopsis block, an EmptyStateView and two more TextViews. Both inflate
 * overloads end in bind, which looks up each id in a fixed order and either builds the instance
 * with every view or throws a NullPointerException naming the first id not found. No field is
 * filled from the root itself: every child comes from an id lookup.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.EmptyStateView;
import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class ActivityMyDynanmicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the collection pair below; bind looks it up before collectionNum and
   * collectionTv, so if the whole group is absent, the error names this id.
   */
  @NonNull
  public final ConstraintLayout collectionCon;

  @NonNull
  public final TextView collectionNum;

  @NonNull
  public final TextView collectionTv;

  @NonNull
  public final ConstraintLayout conConstraintLayout;

  /**
   * The same R.id.emptyStateView constant is used by the my-device binding; the lookup is limited
   * to this binding's root, so the two layouts do not interfere.
   */
  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ConstraintLayout fansCon;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final ConstraintLayout followCon;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final TextView followTv;

  /**
   * Found as a plain ImageView, while superImg below is the SuperImageView type; each lookup is
   * typed to its own field.
   */
  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ConstraintLayout myDynamicCon;

  @NonNull
  public final TextView myDynamicNum;

  @NonNull
  public final TextView myDynamicTv;

  @NonNull
  public final ImageView officialImg;

  /**
   * Typed to the custom SuperImageView, so whatever view carries the superImg id must be of that
   * class for the assignment to hold.
   */
  @NonNull
  public final SuperImageView superImg;

  @NonNull
  public final ConstraintLayout synopsisConstraintLayout;

  @NonNull
  public final TextView synopsisContent;

  @NonNull
  public final TextView synopsisTitle;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvFollow;

  /**
   * Private: instances come only from bind, which passes the root cast to ConstraintLayout and
   * then the twenty-two children in alphabetical field order.
   */
  private ActivityMyDynanmicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collectionCon, @NonNull TextView collectionNum,
      @NonNull TextView collectionTv, @NonNull ConstraintLayout conConstraintLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull ConstraintLayout fansCon,
      @NonNull TextView fansNum, @NonNull TextView fansTv, @NonNull ConstraintLayout followCon,
      @NonNull TextView followNum, @NonNull TextView followTv, @NonNull ImageView headerImg,
      @NonNull ConstraintLayout myDynamicCon, @NonNull TextView myDynamicNum,
      @NonNull TextView myDynamicTv, @NonNull ImageView officialImg,
      @NonNull SuperImageView superImg, @NonNull ConstraintLayout synopsisConstraintLayout,
      @NonNull TextView synopsisContent, @NonNull TextView synopsisTitle, @NonNull TextView tvDynamic,
      @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.collectionCon = collectionCon;
    this.collectionNum = collectionNum;
    this.collectionTv = collectionTv;
    this.conConstraintLayout = conConstraintLayout;
    this.emptyStateView = emptyStateView;
    this.fansCon = fansCon;
    this.fansNum = fansNum;
    this.fansTv = fansTv;
    this.followCon = followCon;
    this.followNum = followNum;
    this.followTv = followTv;
    this.headerImg = headerImg;
    this.myDynamicCon = myDynamicCon;
    this.myDynamicNum = myDynamicNum;
    this.myDynamicTv = myDynamicTv;
    this.officialImg = officialImg;
    this.superImg = superImg;
    this.synopsisConstraintLayout = synopsisConstraintLayout;
    this.synopsisContent = synopsisContent;
    this.synopsisTitle = synopsisTitle;
    this.tvDynamic = tvDynamic;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDynanmicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller adds getRoot to a container, or uses the
    // three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDynanmicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the explicit addView
    // attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_dynanmic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened when bind runs, so if bind throws, the root is still in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyDynanmicHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Lookups run container, then number, then label for collection, fans, follow and myDynamic,
    // with emptyStateView after conConstraintLayout; for example, if followNum is missing but
    // followCon exists, nine lookups succeed and the message names the followNum resource.
    missingId: {
      id = R.id.collectionCon;
      ConstraintLayout collectionCon = ViewBindings.findChildViewById(rootView, id);
      if (collectionCon == null) {
        break missingId;
      }

      id = R.id.collectionNum;
      TextView collectionNum = ViewBindings.findChildViewById(rootView, id);
      if (collectionNum == null) {
        break missingId;
      }

      id = R.id.collectionTv;
      TextView collectionTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionTv == null) {
        break missingId;
      }

      id = R.id.conConstraintLayout;
      ConstraintLayout conConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (conConstraintLayout == null) {
        break missingId;
      }

      // Searching continues past the first four only while each earlier id was found; a break here
      // leaves id set to the emptyStateView constant for the message.
      id = R.id.emptyStateView;
      EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.fansCon;
      ConstraintLayout fansCon = ViewBindings.findChildViewById(rootView, id);
      if (fansCon == null) {
        break missingId;
      }

      id = R.id.fansNum;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.fansTv;
      TextView fansTv = ViewBindings.findChildViewById(rootView, id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.followCon;
      ConstraintLayout followCon = ViewBindings.findChildViewById(rootView, id);
      if (followCon == null) {
        break missingId;
      }

      id = R.id.followNum;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.followTv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.myDynamicCon;
      ConstraintLayout myDynamicCon = ViewBindings.findChildViewById(rootView, id);
      if (myDynamicCon == null) {
        break missingId;
      }

      id = R.id.myDynamicNum;
      TextView myDynamicNum = ViewBindings.findChildViewById(rootView, id);
      if (myDynamicNum == null) {
        break missingId;
      }

      id = R.id.myDynamicTv;
      TextView myDynamicTv = ViewBindings.findChildViewById(rootView, id);
      if (myDynamicTv == null) {
        break missingId;
      }

      // The two image lookups and the synopsis lookups that follow are independent of the four
      // groups above; the order only decides which missing id is reported first.
      id = R.id.officialImg;
      ImageView officialImg = ViewBindings.findChildViewById(rootView, id);
      if (officialImg == null) {
        break missingId;
      }

      id = R.id.superImg;
      SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
      if (superImg == null) {
        break missingId;
      }

      // The synopsis container is looked up before synopsisContent and synopsisTitle, mirroring
      // the four counter groups.
      id = R.id.synopsisConstraintLayout;
      ConstraintLayout synopsisConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (synopsisConstraintLayout == null) {
        break missingId;
      }

      id = R.id.synopsisContent;
      TextView synopsisContent = ViewBindings.findChildViewById(rootView, id);
      if (synopsisContent == null) {
        break missingId;
      }

      id = R.id.synopsisTitle;
      TextView synopsisTitle = ViewBindings.findChildViewById(rootView, id);
      if (synopsisTitle == null) {
        break missingId;
      }

      id = R.id.tvDynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twenty-two lookups succeed; a root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ActivityMyDynanmicHeaderBinding((ConstraintLayout) rootView, collectionCon,
          collectionNum, collectionTv, conConstraintLayout, emptyStateView, fansCon, fansNum,
          fansTv, followCon, followNum, followTv, headerImg, myDynamicCon, myDynamicNum,
          myDynamicTv, officialImg, superImg, synopsisConstraintLayout, synopsisContent,
          synopsisTitle, tvDynamic, tvFollow);
    }
    // id still holds the constant from the failed lookup, so the message ends with that entry, for
    // example id/tvFollow when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
