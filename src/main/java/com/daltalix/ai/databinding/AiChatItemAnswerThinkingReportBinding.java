/*
 * Holds typed references to the views of the ai_chat_item_answer_thinking_report layout so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes it to bind, which finds all 24 child views by ID and hands them, with the
 * root, to the private constructor. bind can also be called directly on a view already inflated
 * from the same layout. Every reference is final, and getRoot returns the FrameLayout that callers
 * place in their own hierarchy. If any required ID is absent, no instance is made and bind throws,
 * naming the first missing ID.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

/**
 * Instances come only from bind, because the constructor is private, so a live binding always has
 * every view field filled.
 */
public final class AiChatItemAnswerThinkingReportBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * is FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is marked non-null because bind throws rather than construct a binding
   * with a missing view, so callers need no null checks.
   */
  @NonNull
  public final Button aiHealthReportDetailBtn;

  @NonNull
  public final TextView aiHealthReportRiskLevel;

  @NonNull
  public final ImageView aiHealthReportRiskLevelIcon;

  @NonNull
  public final TextView aiHealthReportSummary;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView deepThinkIcon;

  @NonNull
  public final TextView deepThinkTitle;

  @NonNull
  public final ImageView firstDot;

  /**
   * The four rows (first, second, third, forth) each pair an ImageView dot with a TextView inside
   * a RelativeLayout; the fields keep the layout's own spelling, including "forth".
   */
  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final ImageView forthDot;

  @NonNull
  public final RelativeLayout forthRow;

  @NonNull
  public final TextView forthText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final LinearLayout reportContent;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout thinkingContent;

  @NonNull
  public final ImageView thirdDot;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final TextView thirdText;

  /**
   * Only copies the arguments; all lookup and validation happen in bind before this runs.
   */
  private AiChatItemAnswerThinkingReportBinding(@NonNull FrameLayout rootView,
      @NonNull Button aiHealthReportDetailBtn, @NonNull TextView aiHealthReportRiskLevel,
      @NonNull ImageView aiHealthReportRiskLevelIcon, @NonNull TextView aiHealthReportSummary,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView deepThinkIcon,
      @NonNull TextView deepThinkTitle, @NonNull ImageView firstDot,
      @NonNull RelativeLayout firstRow, @NonNull TextView firstText,
      @NonNull ImageView footerImage, @NonNull ImageView forthDot, @NonNull RelativeLayout forthRow,
      @NonNull TextView forthText, @NonNull RelativeLayout headerLayout,
      @NonNull ConstraintLayout motionLayout, @NonNull LinearLayout reportContent,
      @NonNull ImageView secondDot, @NonNull RelativeLayout secondRow,
      @NonNull TextView secondText, @NonNull LinearLayout thinkingContent,
      @NonNull ImageView thirdDot, @NonNull RelativeLayout thirdRow,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.aiHealthReportDetailBtn = aiHealthReportDetailBtn;
    this.aiHealthReportRiskLevel = aiHealthReportRiskLevel;
    this.aiHealthReportRiskLevelIcon = aiHealthReportRiskLevelIcon;
    this.aiHealthReportSummary = aiHealthReportSummary;
    this.contentContainer = contentContainer;
    this.deepThinkIcon = deepThinkIcon;
    this.deepThinkTitle = deepThinkTitle;
    this.firstDot = firstDot;
    this.firstRow = firstRow;
    this.firstText = firstText;
    this.footerImage = footerImage;
    this.forthDot = forthDot;
    this.forthRow = forthRow;
    this.forthText = forthText;
    this.headerLayout = headerLayout;
    this.motionLayout = motionLayout;
    this.reportContent = reportContent;
    this.secondDot = secondDot;
    this.secondRow = secondRow;
    this.secondText = secondText;
    this.thinkingContent = thinkingContent;
    this.thirdDot = thirdDot;
    this.thirdRow = thirdRow;
    this.thirdText = thirdText;
  }

  /**
   * Returns the same FrameLayout on every call, so a caller can use it, for example, as a list
   * item view or an activity's content view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
   * from a parent until someone adds it.
   */
  @NonNull
  public static AiChatItemAnswerThinkingReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws a NullPointerException.
   */
  @NonNull
  public static AiChatItemAnswerThinkingReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets a non-null parent supply layout params,
    // and makes inflate return the layout root instead of the parent, so bind receives the
    // FrameLayout.
    View root = inflater.inflate(R.layout.ai_chat_item_answer_thinking_report, parent, false);
    // Attaching by hand, after inflation, gives the same result as inflating straight into the
    // parent while keeping the returned view the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; it searches the root's descendants for each ID, so
   * a root from another layout fails either here or at the FrameLayout cast.
   */
  @NonNull
  public static AiChatItemAnswerThinkingReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path; id
    // still holds the ID of the last lookup, which is the one that failed.
    missingId: {
      // IDs are checked in a fixed order, so when several views are missing only the first in this
      // order appears in the error message.
      id = R.id.aiHealthReportDetailBtn;
      Button aiHealthReportDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportDetailBtn == null) {
        break missingId;
      }

      id = R.id.aiHealthReportRiskLevel;
      TextView aiHealthReportRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportRiskLevel == null) {
        break missingId;
      }

      id = R.id.aiHealthReportRiskLevelIcon;
      ImageView aiHealthReportRiskLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportRiskLevelIcon == null) {
        break missingId;
      }

      id = R.id.aiHealthReportSummary;
      TextView aiHealthReportSummary = ViewBindings.findChildViewById(rootView, id);
      if (aiHealthReportSummary == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deepThinkIcon;
      ImageView deepThinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (deepThinkIcon == null) {
        break missingId;
      }

      id = R.id.deepThinkTitle;
      TextView deepThinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepThinkTitle == null) {
        break missingId;
      }

      // Resource IDs here use underscores (first_dot, forth_dot, second_dot, third_dot) while the
      // Java fields are camelCase; renaming one in the layout changes the R.id constant this line
      // needs.
      id = R.id.first_dot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.firstRow;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.footerImage;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.forth_dot;
      ImageView forthDot = ViewBindings.findChildViewById(rootView, id);
      if (forthDot == null) {
        break missingId;
      }

      id = R.id.forthRow;
      RelativeLayout forthRow = ViewBindings.findChildViewById(rootView, id);
      if (forthRow == null) {
        break missingId;
      }

      id = R.id.forthText;
      TextView forthText = ViewBindings.findChildViewById(rootView, id);
      if (forthText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.reportContent;
      LinearLayout reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.second_dot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.secondRow;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thinkingContent;
      LinearLayout thinkingContent = ViewBindings.findChildViewById(rootView, id);
      if (thinkingContent == null) {
        break missingId;
      }

      id = R.id.third_dot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      RelativeLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view; a root that is not a FrameLayout throws
      // ClassCastException here instead of the NullPointerException below.
      return new AiChatItemAnswerThinkingReportBinding((FrameLayout) rootView,
          aiHealthReportDetailBtn, aiHealthReportRiskLevel, aiHealthReportRiskLevelIcon,
          aiHealthReportSummary, contentContainer, deepThinkIcon, deepThinkTitle, firstDot,
          firstRow, firstText, footerImage, forthDot, forthRow, forthText, headerLayout,
          motionLayout, reportContent, secondDot, secondRow, secondText, thinkingContent, thirdDot,
          thirdRow, thirdText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example a name
    // ending in id/firstText, so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to match the non-null contract of the fields; a caller
    // catching it gets the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
