/*
 * Binds the view_complete_pregnancy_info layout to sixteen typed child fields under a
 * ConstraintLayout root. inflate creates the tree, adds it to a parent only when asked, and passes
 * the root to bind. bind resolves each child by ID in a fixed order and passes them all to the
 * private constructor. The first absent ID aborts the whole binding with a NullPointerException
 * naming that ID. No instance is ever partly filled.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.view.CommonNumberPicker;
import com.daltalix.fhrinstruments.R;

public final class ViewCompletePregnancyInfoBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout EutociaContainer;

  /**
   * Typed as plain View, so any view class carrying this ID is accepted without a cast check.
   */
  @NonNull
  public final View birthLine;

  @NonNull
  public final RelativeLayout cesareanContainer;

  @NonNull
  public final RelativeLayout earlyContainer;

  /**
   * The same CommonNumberPicker type as the four ediNo fields, but bound from its own ID.
   */
  @NonNull
  public final CommonNumberPicker earlyCount;

  /**
   * Like birthLine, a plain View with no class check on lookup.
   */
  @NonNull
  public final View earlyLine;

  /**
   * ediNo1 to ediNo4 are bound from the IDs edi_no1 to edi_no4; the field names drop the
   * underscore.
   */
  @NonNull
  public final CommonNumberPicker ediNo1;

  @NonNull
  public final CommonNumberPicker ediNo2;

  @NonNull
  public final CommonNumberPicker ediNo3;

  @NonNull
  public final CommonNumberPicker ediNo4;

  /**
   * Also a plain View, accepted whatever its class.
   */
  @NonNull
  public final View eutociaLine;

  /**
   * The five star fields are TextViews, so a view with one of these IDs but another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView starBirth;

  @NonNull
  public final TextView starEarly;

  @NonNull
  public final TextView starPregnant;

  @NonNull
  public final TextView starXiBeiCesarean;

  @NonNull
  public final TextView starXiBeiEutocia;

  private ViewCompletePregnancyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout EutociaContainer, @NonNull View birthLine,
      @NonNull RelativeLayout cesareanContainer, @NonNull RelativeLayout earlyContainer,
      @NonNull CommonNumberPicker earlyCount, @NonNull View earlyLine,
      @NonNull CommonNumberPicker ediNo1, @NonNull CommonNumberPicker ediNo2,
      @NonNull CommonNumberPicker ediNo3, @NonNull CommonNumberPicker ediNo4,
      @NonNull View eutociaLine, @NonNull TextView starBirth, @NonNull TextView starEarly,
      @NonNull TextView starPregnant, @NonNull TextView starXiBeiCesarean,
      @NonNull TextView starXiBeiEutocia) {
    this.rootView = rootView;
    this.EutociaContainer = EutociaContainer;
    this.birthLine = birthLine;
    this.cesareanContainer = cesareanContainer;
    this.earlyContainer = earlyContainer;
    this.earlyCount = earlyCount;
    this.earlyLine = earlyLine;
    this.ediNo1 = ediNo1;
    this.ediNo2 = ediNo2;
    this.ediNo3 = ediNo3;
    this.ediNo4 = ediNo4;
    this.eutociaLine = eutociaLine;
    this.starBirth = starBirth;
    this.starEarly = starEarly;
    this.starPregnant = starPregnant;
    this.starXiBeiCesarean = starXiBeiCesarean;
    this.starXiBeiEutocia = starXiBeiEutocia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompletePregnancyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompletePregnancyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params; addView
    // below attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_complete_pregnancy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups run in the order of the fields. If edi_no3 and starBirth are both absent,
   * edi_no3 is reported because it comes first, and nothing after it is looked up.
   */
  @NonNull
  public static ViewCompletePregnancyInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.EutociaContainer;
      RelativeLayout EutociaContainer = ViewBindings.findChildViewById(rootView, id);
      if (EutociaContainer == null) {
        break missingId;
      }

      id = R.id.birthLine;
      // No typed check happens here, since the local is a plain View.
      View birthLine = ViewBindings.findChildViewById(rootView, id);
      if (birthLine == null) {
        break missingId;
      }

      id = R.id.cesareanContainer;
      RelativeLayout cesareanContainer = ViewBindings.findChildViewById(rootView, id);
      if (cesareanContainer == null) {
        break missingId;
      }

      id = R.id.earlyContainer;
      RelativeLayout earlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (earlyContainer == null) {
        break missingId;
      }

      id = R.id.earlyCount;
      CommonNumberPicker earlyCount = ViewBindings.findChildViewById(rootView, id);
      if (earlyCount == null) {
        break missingId;
      }

      id = R.id.earlyLine;
      View earlyLine = ViewBindings.findChildViewById(rootView, id);
      if (earlyLine == null) {
        break missingId;
      }

      // The lookup ID uses the underscore form edi_no1, while the local and field are ediNo1.
      id = R.id.edi_no1;
      CommonNumberPicker ediNo1 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo1 == null) {
        break missingId;
      }

      id = R.id.edi_no2;
      CommonNumberPicker ediNo2 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo2 == null) {
        break missingId;
      }

      id = R.id.edi_no3;
      CommonNumberPicker ediNo3 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo3 == null) {
        break missingId;
      }

      id = R.id.edi_no4;
      CommonNumberPicker ediNo4 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo4 == null) {
        break missingId;
      }

      id = R.id.eutociaLine;
      View eutociaLine = ViewBindings.findChildViewById(rootView, id);
      if (eutociaLine == null) {
        break missingId;
      }

      id = R.id.starBirth;
      TextView starBirth = ViewBindings.findChildViewById(rootView, id);
      if (starBirth == null) {
        break missingId;
      }

      id = R.id.starEarly;
      TextView starEarly = ViewBindings.findChildViewById(rootView, id);
      if (starEarly == null) {
        break missingId;
      }

      id = R.id.starPregnant;
      TextView starPregnant = ViewBindings.findChildViewById(rootView, id);
      if (starPregnant == null) {
        break missingId;
      }

      id = R.id.starXiBeiCesarean;
      TextView starXiBeiCesarean = ViewBindings.findChildViewById(rootView, id);
      if (starXiBeiCesarean == null) {
        break missingId;
      }

      id = R.id.starXiBeiEutocia;
      TextView starXiBeiEutocia = ViewBindings.findChildViewById(rootView, id);
      if (starXiBeiEutocia == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root must also be a ConstraintLayout,
      // or this cast throws.
      return new ViewCompletePregnancyInfoBinding((ConstraintLayout) rootView, EutociaContainer,
          birthLine, cesareanContainer, earlyContainer, earlyCount, earlyLine, ediNo1, ediNo2,
          ediNo3, ediNo4, eutociaLine, starBirth, starEarly, starPregnant, starXiBeiCesarean,
          starXiBeiEutocia);
    }
    // getResourceName yields a package:type/name string, for example one ending in id/edi_no3,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
