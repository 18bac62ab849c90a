/*
 * Gives typed access to the twelve child views of the vaccin_plan_add_item layout under a
 * ConstraintLayout root. These are text views, an image, several plain views, a LinearLayout and a
 * Space. Either inflate overload produces the tree and passes it to bind. bind resolves the
 * children one by one in a fixed sequence and constructs the object only when all twelve exist. As
 * soon as one lookup returns null, the remaining lookups are skipped and a NullPointerException
 * names that ID. Callers reach the children through the public fields and insert getRoot into
 * their container.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class VaccinPlanAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view with this ID must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnAddOrRemove;

  @NonNull
  public final ImageView ivBaby;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final LinearLayout llcontent;

  /**
   * The field type is Space, so the assignment in bind throws ClassCastException if the layout
   * uses another widget for point1.
   */
  @NonNull
  public final Space point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View topviewline;

  @NonNull
  public final TextView tvContentDes;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after every lookup returned a non-null view.
   */
  private VaccinPlanAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddOrRemove, @NonNull ImageView ivBaby, @NonNull View lineBottom,
      @NonNull View lineTop, @NonNull LinearLayout llcontent, @NonNull Space point1,
      @NonNull View point2, @NonNull View topviewline, @NonNull TextView tvContentDes,
      @NonNull TextView tvContentName, @NonNull TextView tvContentTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddOrRemove = btnAddOrRemove;
    this.ivBaby = ivBaby;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.llcontent = llcontent;
    this.point1 = point1;
    this.point2 = point2;
    this.topviewline = topviewline;
    this.tvContentDes = tvContentDes;
    this.tvContentName = tvContentName;
    this.tvContentTime = tvContentTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccinPlanAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root whose layout_* attributes are not applied until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccinPlanAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent only supplies layout parameters, and
    // addView attaches it afterwards when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vaccin_plan_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaccinPlanAddItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go from btnAddOrRemove to tvTitle in the order below, and id is updated before each
    // one. For example, if point1 and tvContentTime are both absent, the block exits at point1 and
    // the message names only that ID.
    missingId: {
      id = R.id.btnAddOrRemove;
      TextView btnAddOrRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrRemove == null) {
        break missingId;
      }

      id = R.id.ivBaby;
      ImageView ivBaby = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.llcontent;
      LinearLayout llcontent = ViewBindings.findChildViewById(rootView, id);
      if (llcontent == null) {
        break missingId;
      }

      id = R.id.point1;
      // findChildViewById returns a generic type, so the check that this view really is a Space
      // happens at this assignment and throws ClassCastException if it is not.
      Space point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.topviewline;
      View topviewline = ViewBindings.findChildViewById(rootView, id);
      if (topviewline == null) {
        break missingId;
      }

      id = R.id.tvContentDes;
      TextView tvContentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDes == null) {
        break missingId;
      }

      id = R.id.tvContentName;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tvContentTime;
      TextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only when all twelve children are present.
      return new VaccinPlanAddItemBinding((ConstraintLayout) rootView, btnAddOrRemove, ivBaby,
          lineBottom, lineTop, llcontent, point1, point2, topviewline, tvContentDes, tvContentName,
          tvContentTime, tvTitle);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, such as one ending in
    // id/llcontent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
