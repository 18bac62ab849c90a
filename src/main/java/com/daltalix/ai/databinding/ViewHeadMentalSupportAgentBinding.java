/*
 * Holds typed references to the sixteen child views of the view_head_mental_support_agent layout,
 * whose root is a LinearLayout. The inflate overloads create the tree from that layout and pass
 * its root to bind. bind searches for each id in a fixed order and builds the binding only when
 * every lookup succeeded, so no public field is ever null on a returned instance. A missing id
 * makes bind throw a NullPointerException naming that id. bind also accepts any LinearLayout root
 * inflated elsewhere that contains all sixteen ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;

public final class ViewHeadMentalSupportAgentBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardExplore;

  @NonNull
  public final LinearLayout cardHistory;

  @NonNull
  public final LinearLayout cardLesson;

  @NonNull
  public final LinearLayout cardSayMood;

  /**
   * Typed as plain View, so any view class under this id satisfies bind, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View defaultHeight;

  /**
   * Typed as SuperImageView, so the generic lookup in bind inserts a cast; a view of another class
   * under headpic fails there with ClassCastException instead of returning null.
   */
  @NonNull
  public final SuperImageView headpic;

  /**
   * history_divided and historyDividingLine are two distinct ids, and bind requires both.
   */
  @NonNull
  public final LinearLayout historyDivided;

  @NonNull
  public final LinearLayout historyDividingLine;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final ImageView ivStress;

  @NonNull
  public final TextView tvDesTips;

  @NonNull
  public final TextView tvDesTipsBg;

  @NonNull
  public final TextView tvHistoryOrRefresh;

  @NonNull
  public final TextView tvSubTips;

  private ViewHeadMentalSupportAgentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardExplore, @NonNull LinearLayout cardHistory,
      @NonNull LinearLayout cardLesson, @NonNull LinearLayout cardSayMood,
      @NonNull View defaultHeight, @NonNull SuperImageView headpic,
      @NonNull LinearLayout historyDivided, @NonNull LinearLayout historyDividingLine,
      @NonNull ImageView ivCompany, @NonNull ImageView ivMood, @NonNull ImageView ivSleep,
      @NonNull ImageView ivStress, @NonNull TextView tvDesTips, @NonNull TextView tvDesTipsBg,
      @NonNull TextView tvHistoryOrRefresh, @NonNull TextView tvSubTips) {
    this.rootView = rootView;
    this.cardExplore = cardExplore;
    this.cardHistory = cardHistory;
    this.cardLesson = cardLesson;
    this.cardSayMood = cardSayMood;
    this.defaultHeight = defaultHeight;
    this.headpic = headpic;
    this.historyDivided = historyDivided;
    this.historyDividingLine = historyDividingLine;
    this.ivCompany = ivCompany;
    this.ivMood = ivMood;
    this.ivSleep = ivSleep;
    this.ivStress = ivStress;
    this.tvDesTips = tvDesTips;
    this.tvDesTipsBg = tvDesTipsBg;
    this.tvHistoryOrRefresh = tvHistoryOrRefresh;
    this.tvSubTips = tvSubTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadMentalSupportAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no layout params from a container and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadMentalSupportAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated root, not parent, comes back from LayoutInflater,
    // while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.view_head_mental_support_agent, parent, false);
    // A true flag with a null parent throws at addView, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ViewHeadMentalSupportAgentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break from any lookup skips the constructor call and falls through to the throw after this
    // block.
    missingId: {
      // Lookups follow this order; with the first four cards present and defaultHeight absent, id
      // ends as R.id.defaultHeight and the eleven later lookups never run.
      id = R.id.cardExplore;
      LinearLayout cardExplore = ViewBindings.findChildViewById(rootView, id);
      if (cardExplore == null) {
        break missingId;
      }

      id = R.id.cardHistory;
      LinearLayout cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = R.id.cardLesson;
      LinearLayout cardLesson = ViewBindings.findChildViewById(rootView, id);
      if (cardLesson == null) {
        break missingId;
      }

      id = R.id.cardSayMood;
      LinearLayout cardSayMood = ViewBindings.findChildViewById(rootView, id);
      if (cardSayMood == null) {
        break missingId;
      }

      id = R.id.defaultHeight;
      View defaultHeight = ViewBindings.findChildViewById(rootView, id);
      if (defaultHeight == null) {
        break missingId;
      }

      id = R.id.headpic;
      SuperImageView headpic = ViewBindings.findChildViewById(rootView, id);
      if (headpic == null) {
        break missingId;
      }

      id = R.id.history_divided;
      LinearLayout historyDivided = ViewBindings.findChildViewById(rootView, id);
      if (historyDivided == null) {
        break missingId;
      }

      id = R.id.historyDividingLine;
      LinearLayout historyDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (historyDividingLine == null) {
        break missingId;
      }

      id = R.id.ivCompany;
      ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.ivSleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.ivStress;
      ImageView ivStress = ViewBindings.findChildViewById(rootView, id);
      if (ivStress == null) {
        break missingId;
      }

      id = R.id.tvDesTips;
      TextView tvDesTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTips == null) {
        break missingId;
      }

      id = R.id.tvDesTipsBg;
      TextView tvDesTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTipsBg == null) {
        break missingId;
      }

      id = R.id.tvHistoryOrRefresh;
      TextView tvHistoryOrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryOrRefresh == null) {
        break missingId;
      }

      id = R.id.tvSubTips;
      TextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      // Only reached when all sixteen children were found; a non-LinearLayout root throws
      // ClassCastException at this cast.
      return new ViewHeadMentalSupportAgentBinding((LinearLayout) rootView, cardExplore, cardHistory,
          cardLesson, cardSayMood, defaultHeight, headpic, historyDivided, historyDividingLine,
          ivCompany, ivMood, ivSleep, ivStress, tvDesTips, tvDesTipsBg, tvHistoryOrRefresh,
          tvSubTips);
    }
    // id still holds the first missing child, which getResourceName resolves into a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
