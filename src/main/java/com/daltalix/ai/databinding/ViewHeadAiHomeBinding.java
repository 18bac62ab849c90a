/*
 * Binds the home header layout, rooted at a ConstraintLayout, to typed fields for its tag list,
 * notice area, logo, name and tip views. Both inflate overloads inflate the layout detached and
 * optionally add it to the parent, then call bind on the new root. bind looks up eleven required
 * children in a fixed order and jumps to a single error path on the first one that is missing. A
 * returned binding therefore has every field set.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.lihang.ShadowLayout;

public final class ViewHeadAiHomeBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout btnRefreshQuestMark;

  @NonNull
  public final ConstraintLayout guessContainer;

  @NonNull
  public final Button healthReportNoticeBtn;

  @NonNull
  public final RelativeLayout healthReportNoticeContainer;

  @NonNull
  public final ImageView ivHeadLogo;

  @NonNull
  public final RecyclerView recyclerViewHeadTags;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Holds a LinearLayout, not a TextView, so only LinearLayout and View methods apply to it.
   */
  @NonNull
  public final LinearLayout tvName2;

  @NonNull
  public final TextView tvQuestMark;

  @NonNull
  public final TextView tvTips;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ViewHeadAiHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout btnRefreshQuestMark, @NonNull ConstraintLayout guessContainer,
      @NonNull Button healthReportNoticeBtn, @NonNull RelativeLayout healthReportNoticeContainer,
      @NonNull ImageView ivHeadLogo, @NonNull RecyclerView recyclerViewHeadTags,
      @NonNull ConstraintLayout topContainer, @NonNull TextView tvName,
      @NonNull LinearLayout tvName2, @NonNull TextView tvQuestMark, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnRefreshQuestMark = btnRefreshQuestMark;
    this.guessContainer = guessContainer;
    this.healthReportNoticeBtn = healthReportNoticeBtn;
    this.healthReportNoticeContainer = healthReportNoticeContainer;
    this.ivHeadLogo = ivHeadLogo;
    this.recyclerViewHeadTags = recyclerViewHeadTags;
    this.topContainer = topContainer;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvQuestMark = tvQuestMark;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadAiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadAiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching is done separately by addView so
    // that attachToParent alone decides it, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_head_ai_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadAiHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order and stop at the first null; later IDs are then never checked,
    // so each call reports only one missing view.
    missingId: {
      id = R.id.btnRefreshQuestMark;
      ShadowLayout btnRefreshQuestMark = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshQuestMark == null) {
        break missingId;
      }

      id = R.id.guessContainer;
      ConstraintLayout guessContainer = ViewBindings.findChildViewById(rootView, id);
      if (guessContainer == null) {
        break missingId;
      }

      id = R.id.healthReportNoticeBtn;
      Button healthReportNoticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (healthReportNoticeBtn == null) {
        break missingId;
      }

      id = R.id.healthReportNoticeContainer;
      RelativeLayout healthReportNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (healthReportNoticeContainer == null) {
        break missingId;
      }

      id = R.id.ivHeadLogo;
      ImageView ivHeadLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLogo == null) {
        break missingId;
      }

      id = R.id.recyclerViewHeadTags;
      RecyclerView recyclerViewHeadTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeadTags == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      LinearLayout tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvQuestMark;
      TextView tvQuestMark = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestMark == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all eleven lookups pass, so a wrong
      // root type shows up as ClassCastException only when every child was found.
      return new ViewHeadAiHomeBinding((ConstraintLayout) rootView, btnRefreshQuestMark,
          guessContainer, healthReportNoticeBtn, healthReportNoticeContainer, ivHeadLogo,
          recyclerViewHeadTags, topContainer, tvName, tvName2, tvQuestMark, tvTips);
    }
    // Example: if recyclerViewHeadTags is missing, five lookups pass, the sixth breaks with id =
    // R.id.recyclerViewHeadTags, and the thrown NullPointerException reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
