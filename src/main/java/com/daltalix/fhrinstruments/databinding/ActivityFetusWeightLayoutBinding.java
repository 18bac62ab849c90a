/*
 * Binds the views of the activity_fetus_weight_layout resource to typed final fields, so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up all fifteen child views in a fixed order, and the private
 * constructor only stores what bind found. Every one of those ids must be present: the first
 * absent one stops the lookups and becomes an exception, so a partly filled binding is never
 * returned. The root itself must be a RelativeLayout, because bind casts it before constructing
 * the binding.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityFetusWeightLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach the root only
   * through the ViewBinding interface method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btHistory;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final ImageView btnProblem;

  @NonNull
  public final LinearLayout groupConversation;

  @NonNull
  public final ImageView leftImg1;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final TextView manualRecording;

  @NonNull
  public final NestedScrollView recyclerView;

  @NonNull
  public final TableLayout tableNumberDoses;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvEfw;

  @NonNull
  public final TextView tvEfwP;

  @NonNull
  public final TextView tvTableTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWeek;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the life
   * of the binding. The arguments follow the same order as the lookups.
   */
  private ActivityFetusWeightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btHistory, @NonNull LinearLayout btnGuide, @NonNull ImageView btnProblem,
      @NonNull LinearLayout groupConversation, @NonNull ImageView leftImg1,
      @NonNull LinearLayout llLeftImg1, @NonNull TextView manualRecording,
      @NonNull NestedScrollView recyclerView, @NonNull TableLayout tableNumberDoses,
      @NonNull FrameLayout topView, @NonNull TextView tvEfw, @NonNull TextView tvEfwP,
      @NonNull TextView tvTableTips, @NonNull TextView tvTips, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.btHistory = btHistory;
    this.btnGuide = btnGuide;
    this.btnProblem = btnProblem;
    this.groupConversation = groupConversation;
    this.leftImg1 = leftImg1;
    this.llLeftImg1 = llLeftImg1;
    this.manualRecording = manualRecording;
    this.recyclerView = recyclerView;
    this.tableNumberDoses = tableNumberDoses;
    this.topView = topView;
    this.tvEfw = tvEfw;
    this.tvEfwP = tvEfwP;
    this.tvTableTips = tvTableTips;
    this.tvTips = tvTips;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetusWeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetusWeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so a given parent is used only to build layout
    // params for the root. Attaching is done separately below, and a true attachToParent with a
    // null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fetus_weight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFetusWeightLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the missing view.
    // For example, if bt_history is found but btnGuide is not, the block ends with id equal to
    // R.id.btnGuide and the later ids are never checked.
    missingId: {
      id = R.id.bt_history;
      // findChildViewById searches below rootView, and its result is cast to the declared type. A
      // view of another class at this id throws ClassCastException here instead of breaking out.
      TextView btHistory = ViewBindings.findChildViewById(rootView, id);
      if (btHistory == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      LinearLayout btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btnProblem;
      ImageView btnProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnProblem == null) {
        break missingId;
      }

      id = R.id.groupConversation;
      LinearLayout groupConversation = ViewBindings.findChildViewById(rootView, id);
      if (groupConversation == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.manual_recording;
      TextView manualRecording = ViewBindings.findChildViewById(rootView, id);
      if (manualRecording == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NestedScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tableNumberDoses;
      TableLayout tableNumberDoses = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberDoses == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvEfw;
      TextView tvEfw = ViewBindings.findChildViewById(rootView, id);
      if (tvEfw == null) {
        break missingId;
      }

      id = R.id.tvEfwP;
      TextView tvEfwP = ViewBindings.findChildViewById(rootView, id);
      if (tvEfwP == null) {
        break missingId;
      }

      id = R.id.tvTableTips;
      TextView tvTableTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityFetusWeightLayoutBinding((RelativeLayout) rootView, btHistory, btnGuide,
          btnProblem, groupConversation, leftImg1, llLeftImg1, manualRecording, recyclerView,
          tableNumberDoses, topView, tvEfw, tvEfwP, tvTableTips, tvTips, tvWeek);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so in the
    // example above the message ends in id/btnGuide. It throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown rather than returned as null, so every binding a caller holds has
    // all its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
