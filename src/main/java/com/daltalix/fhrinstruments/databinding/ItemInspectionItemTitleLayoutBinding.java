/*
 * Holds typed references to six views of the item_inspection_item_title_layout resource, whose
 * root is a ConstraintLayout; one of them is a FontPaddingTextView. inflate creates the root and
 * passes it to bind. bind finds defultView, gestationalWeekTip, gestationalWeekTv,
 * gestationalWeekView, inspetorCon and viewLine in that order. An instance is built only when all
 * six lookups succeed; otherwise bind throws naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.shoppingmall.view.FontPaddingTextView;

public final class ItemInspectionItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View defultView;

  @NonNull
  public final TextView gestationalWeekTip;

  @NonNull
  public final FontPaddingTextView gestationalWeekTv;

  @NonNull
  public final View gestationalWeekView;

  @NonNull
  public final ConstraintLayout inspetorCon;

  @NonNull
  public final View viewLine;

  /**
   * Private and only stores references, so each instance comes from bind with every view already
   * checked.
   */
  private ItemInspectionItemTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View defultView, @NonNull TextView gestationalWeekTip,
      @NonNull FontPaddingTextView gestationalWeekTv, @NonNull View gestationalWeekView,
      @NonNull ConstraintLayout inspetorCon, @NonNull View viewLine) {
    this.rootView = rootView;
    this.defultView = defultView;
    this.gestationalWeekTip = gestationalWeekTip;
    this.gestationalWeekTv = gestationalWeekTv;
    this.gestationalWeekView = gestationalWeekView;
    this.inspetorCon = inspetorCon;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that parent, while attaching is
    // always left to the addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionItemTitleLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.defultView;
      View defultView = ViewBindings.findChildViewById(rootView, id);
      if (defultView == null) {
        break missingId;
      }

      id = R.id.gestationalWeekTip;
      TextView gestationalWeekTip = ViewBindings.findChildViewById(rootView, id);
      if (gestationalWeekTip == null) {
        break missingId;
      }

      id = R.id.gestationalWeekTv;
      // findChildViewById is generic, so the result is typed by this assignment; a view with this
      // id but of another class would throw ClassCastException here.
      FontPaddingTextView gestationalWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (gestationalWeekTv == null) {
        break missingId;
      }

      id = R.id.gestationalWeekView;
      View gestationalWeekView = ViewBindings.findChildViewById(rootView, id);
      if (gestationalWeekView == null) {
        break missingId;
      }

      id = R.id.inspetorCon;
      ConstraintLayout inspetorCon = ViewBindings.findChildViewById(rootView, id);
      if (inspetorCon == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemInspectionItemTitleLayoutBinding((ConstraintLayout) rootView, defultView,
          gestationalWeekTip, gestationalWeekTv, gestationalWeekView, inspetorCon, viewLine);
    }
    // Reached only by a break; id holds the lookup that failed, e.g. R.id.viewLine when only
    // viewLine is absent, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
