/*
 * Binds the views of R.layout.dialog_find_fetalheart, a ConstraintLayout root, to typed fields.
 * These include a nested ConstraintLayout (dialogTop), an FHRSeekBar and several TextViews.
 * Callers get an instance through inflate, which inflates the layout and passes the root on, or
 * through bind with a root they inflated themselves. bind checks each required child id in
 * alphabetical field order and throws a NullPointerException naming the first one missing.
 * Otherwise it passes all views to the private constructor, so no field of a built instance is
 * null.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.fetalheart.view.FHRSeekBar;

public final class DialogFindFetalheartBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout; it is distinct from dialogTop, which is a nested ConstraintLayout
   * found by id below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonFetal;

  /**
   * Field names are camelCase forms of the layout ids: buttonLine comes from R.id.button_line,
   * dialogTop from R.id.dialog_top and prematureHeartAnim from R.id.premature_heart_anim.
   */
  @NonNull
  public final View buttonLine;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout dialogTop;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final ImageView prematureHeartAnim;

  /**
   * Declared as FHRSeekBar, so the view with id sbProgress must be that type for bind's assignment
   * to pass its cast.
   */
  @NonNull
  public final FHRSeekBar sbProgress;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRangeTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View views;

  /**
   * Called only from bind, once every view argument has been found.
   */
  private DialogFindFetalheartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonFetal, @NonNull View buttonLine, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull ConstraintLayout dialogTop,
      @NonNull LinearLayout llListen, @NonNull ImageView prematureHeartAnim,
      @NonNull FHRSeekBar sbProgress, @NonNull TextView submit, @NonNull TextView tvContent,
      @NonNull TextView tvRangeTime, @NonNull TextView tvTitle, @NonNull TextView tvTotalTime,
      @NonNull View views) {
    this.rootView = rootView;
    this.buttonFetal = buttonFetal;
    this.buttonLine = buttonLine;
    this.cancel = cancel;
    this.content = content;
    this.dialogTop = dialogTop;
    this.llListen = llListen;
    this.prematureHeartAnim = prematureHeartAnim;
    this.sbProgress = sbProgress;
    this.submit = submit;
    this.tvContent = tvContent;
    this.tvRangeTime = tvRangeTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.views = views;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindFetalheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindFetalheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only supplies layout params for the root here; the root is
    // attached below only when requested.
    View root = inflater.inflate(R.layout.dialog_find_fetalheart, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout; a different root type throws
   * ClassCastException, but only after all fourteen lookups succeed.
   */
  @NonNull
  public static DialogFindFetalheartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Order matters only for the error: with cancel and views both absent, cancel is found missing
    // first and is the id reported.
    missingId: {
      id = R.id.buttonFetal;
      TextView buttonFetal = ViewBindings.findChildViewById(rootView, id);
      if (buttonFetal == null) {
        break missingId;
      }

      id = R.id.button_line;
      View buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The search covers rootView's descendants and does not match rootView itself, so the nested
      // dialog_top must exist even though the root is also a ConstraintLayout.
      id = R.id.dialog_top;
      ConstraintLayout dialogTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogTop == null) {
        break missingId;
      }

      id = R.id.llListen;
      LinearLayout llListen = ViewBindings.findChildViewById(rootView, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.premature_heart_anim;
      ImageView prematureHeartAnim = ViewBindings.findChildViewById(rootView, id);
      if (prematureHeartAnim == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      FHRSeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvRangeTime;
      TextView tvRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      return new DialogFindFetalheartBinding((ConstraintLayout) rootView, buttonFetal, buttonLine,
          cancel, content, dialogTop, llListen, prematureHeartAnim, sbProgress, submit, tvContent,
          tvRangeTime, tvTitle, tvTotalTime, views);
    }
    // id holds the failed lookup's id, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
