/*
 * Gives typed, final references to the root ConstraintLayout and the 27 child views of the
 * item_baby_information_item layout, so callers don't repeat ID lookups. Both inflate overloads
 * inflate that layout without attaching it, optionally add it to a parent, and pass the root to
 * bind. bind looks up every child in a fixed order and builds the instance only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing ID. After that the
 * object just holds these references, and getRoot returns the inflated root.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;

/**
 * Instances come only from bind because the constructor is private. All view fields are final and
 * non-null, so a binding stays tied to the one view tree it was built from.
 */
public final class ItemBabyInformationItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView babyBottom;

  @NonNull
  public final TextView babyBottomAdd;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final TextView highRiskLabel;

  @NonNull
  public final TextView tvBindingHospital;

  @NonNull
  public final TextView tvBindingHospitalt;

  @NonNull
  public final TextView tvBothDate;

  @NonNull
  public final TextView tvBothDatet;

  /**
   * Typed as plain View, like the other fields ending in v, so any view class with this ID passes
   * bind. The TextView and EditText fields need a matching class instead, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final View tvBothDatev;

  /**
   * One of three EditText fields, with tvName and tvPregnancyWeight, so its text can be edited by
   * the user. The other text fields are TextViews.
   */
  @NonNull
  public final EditText tvExpectedChildbirth;

  @NonNull
  public final TextView tvExpectedChildbirtht;

  @NonNull
  public final View tvExpectedChildbirthv;

  @NonNull
  public final TextView tvGestationalAge;

  @NonNull
  public final TextView tvGestationalAget;

  @NonNull
  public final View tvGestationalAgev;

  @NonNull
  public final TextView tvHistoryPregnancy;

  @NonNull
  public final TextView tvHistoryPregnancyt;

  @NonNull
  public final View tvHistoryPregnancyv;

  @NonNull
  public final TextView tvLastMenstruation;

  @NonNull
  public final TextView tvLastMenstruationt;

  @NonNull
  public final View tvLastMenstruationv;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvNamet;

  @NonNull
  public final View tvNamev;

  @NonNull
  public final EditText tvPregnancyWeight;

  @NonNull
  public final TextView tvPregnancyWeightt;

  @NonNull
  public final View tvPregnancyWeightv;

  /**
   * Takes the 27 children in the same order bind finds them. It only stores the references and
   * does no checks of its own, relying on bind to have rejected missing views.
   */
  private ItemBabyInformationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView babyBottom, @NonNull TextView babyBottomAdd, @NonNull TextView babyName,
      @NonNull TextView highRiskLabel, @NonNull TextView tvBindingHospital,
      @NonNull TextView tvBindingHospitalt, @NonNull TextView tvBothDate,
      @NonNull TextView tvBothDatet, @NonNull View tvBothDatev,
      @NonNull EditText tvExpectedChildbirth, @NonNull TextView tvExpectedChildbirtht,
      @NonNull View tvExpectedChildbirthv, @NonNull TextView tvGestationalAge,
      @NonNull TextView tvGestationalAget, @NonNull View tvGestationalAgev,
      @NonNull TextView tvHistoryPregnancy, @NonNull TextView tvHistoryPregnancyt,
      @NonNull View tvHistoryPregnancyv, @NonNull TextView tvLastMenstruation,
      @NonNull TextView tvLastMenstruationt, @NonNull View tvLastMenstruationv,
      @NonNull EditText tvName, @NonNull TextView tvNamet, @NonNull View tvNamev,
      @NonNull EditText tvPregnancyWeight, @NonNull TextView tvPregnancyWeightt,
      @NonNull View tvPregnancyWeightv) {
    this.rootView = rootView;
    this.babyBottom = babyBottom;
    this.babyBottomAdd = babyBottomAdd;
    this.babyName = babyName;
    this.highRiskLabel = highRiskLabel;
    this.tvBindingHospital = tvBindingHospital;
    this.tvBindingHospitalt = tvBindingHospitalt;
    this.tvBothDate = tvBothDate;
    this.tvBothDatet = tvBothDatet;
    this.tvBothDatev = tvBothDatev;
    this.tvExpectedChildbirth = tvExpectedChildbirth;
    this.tvExpectedChildbirtht = tvExpectedChildbirtht;
    this.tvExpectedChildbirthv = tvExpectedChildbirthv;
    this.tvGestationalAge = tvGestationalAge;
    this.tvGestationalAget = tvGestationalAget;
    this.tvGestationalAgev = tvGestationalAgev;
    this.tvHistoryPregnancy = tvHistoryPregnancy;
    this.tvHistoryPregnancyt = tvHistoryPregnancyt;
    this.tvHistoryPregnancyv = tvHistoryPregnancyv;
    this.tvLastMenstruation = tvLastMenstruation;
    this.tvLastMenstruationt = tvLastMenstruationt;
    this.tvLastMenstruationv = tvLastMenstruationv;
    this.tvName = tvName;
    this.tvNamet = tvNamet;
    this.tvNamev = tvNamev;
    this.tvPregnancyWeight = tvPregnancyWeight;
    this.tvPregnancyWeightt = tvPregnancyWeightt;
    this.tvPregnancyWeightv = tvPregnancyWeightv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters declared on the layout's root are not
    // resolved against any container. Use the three-argument form when the view will go into a
    // known parent.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout parameters for that parent, even though the
   * inflater never attaches the view itself.
   */
  @NonNull
  public static ItemBabyInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent; bind needs that root.
    View root = inflater.inflate(R.layout.item_baby_information_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same checks as any other view passed to bind.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, not only one just inflated here.
   * Lookups run in field-declaration order, which decides which ID is reported when several are
   * missing.
   */
  @NonNull
  public static ItemBabyInformationItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each id is set before its lookup so that, if the lookup returns null, the exception names
      // this exact view.
      id = R.id.babyBottom;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // with the right ID but the wrong class throws ClassCastException instead of the
      // missing-view error.
      TextView babyBottom = ViewBindings.findChildViewById(rootView, id);
      if (babyBottom == null) {
        break missingId;
      }

      id = R.id.babyBottomAdd;
      TextView babyBottomAdd = ViewBindings.findChildViewById(rootView, id);
      if (babyBottomAdd == null) {
        break missingId;
      }

      id = R.id.babyName;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.highRiskLabel;
      TextView highRiskLabel = ViewBindings.findChildViewById(rootView, id);
      if (highRiskLabel == null) {
        break missingId;
      }

      id = R.id.tvBindingHospital;
      TextView tvBindingHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingHospital == null) {
        break missingId;
      }

      id = R.id.tvBindingHospitalt;
      TextView tvBindingHospitalt = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingHospitalt == null) {
        break missingId;
      }

      id = R.id.tvBothDate;
      TextView tvBothDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBothDate == null) {
        break missingId;
      }

      id = R.id.tvBothDatet;
      TextView tvBothDatet = ViewBindings.findChildViewById(rootView, id);
      if (tvBothDatet == null) {
        break missingId;
      }

      id = R.id.tvBothDatev;
      View tvBothDatev = ViewBindings.findChildViewById(rootView, id);
      if (tvBothDatev == null) {
        break missingId;
      }

      id = R.id.tvExpectedChildbirth;
      EditText tvExpectedChildbirth = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedChildbirth == null) {
        break missingId;
      }

      id = R.id.tvExpectedChildbirtht;
      TextView tvExpectedChildbirtht = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedChildbirtht == null) {
        break missingId;
      }

      id = R.id.tvExpectedChildbirthv;
      View tvExpectedChildbirthv = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedChildbirthv == null) {
        break missingId;
      }

      id = R.id.tvGestationalAge;
      TextView tvGestationalAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGestationalAge == null) {
        break missingId;
      }

      id = R.id.tvGestationalAget;
      TextView tvGestationalAget = ViewBindings.findChildViewById(rootView, id);
      if (tvGestationalAget == null) {
        break missingId;
      }

      id = R.id.tvGestationalAgev;
      View tvGestationalAgev = ViewBindings.findChildViewById(rootView, id);
      if (tvGestationalAgev == null) {
        break missingId;
      }

      id = R.id.tvHistoryPregnancy;
      TextView tvHistoryPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPregnancy == null) {
        break missingId;
      }

      id = R.id.tvHistoryPregnancyt;
      TextView tvHistoryPregnancyt = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPregnancyt == null) {
        break missingId;
      }

      id = R.id.tvHistoryPregnancyv;
      View tvHistoryPregnancyv = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPregnancyv == null) {
        break missingId;
      }

      id = R.id.tvLastMenstruation;
      TextView tvLastMenstruation = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMenstruation == null) {
        break missingId;
      }

      id = R.id.tvLastMenstruationt;
      TextView tvLastMenstruationt = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMenstruationt == null) {
        break missingId;
      }

      id = R.id.tvLastMenstruationv;
      View tvLastMenstruationv = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMenstruationv == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNamet;
      TextView tvNamet = ViewBindings.findChildViewById(rootView, id);
      if (tvNamet == null) {
        break missingId;
      }

      id = R.id.tvNamev;
      View tvNamev = ViewBindings.findChildViewById(rootView, id);
      if (tvNamev == null) {
        break missingId;
      }

      id = R.id.tvPregnancyWeight;
      EditText tvPregnancyWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyWeight == null) {
        break missingId;
      }

      id = R.id.tvPregnancyWeightt;
      TextView tvPregnancyWeightt = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyWeightt == null) {
        break missingId;
      }

      id = R.id.tvPregnancyWeightv;
      View tvPregnancyWeightv = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnancyWeightv == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The root cast runs after the children are
      // found, so a root that is not a ConstraintLayout fails with ClassCastException only once
      // every child is present.
      return new ItemBabyInformationItemBinding((ConstraintLayout) rootView, babyBottom,
          babyBottomAdd, babyName, highRiskLabel, tvBindingHospital, tvBindingHospitalt, tvBothDate,
          tvBothDatet, tvBothDatev, tvExpectedChildbirth, tvExpectedChildbirtht,
          tvExpectedChildbirthv, tvGestationalAge, tvGestationalAget, tvGestationalAgev,
          tvHistoryPregnancy, tvHistoryPregnancyt, tvHistoryPregnancyv, tvLastMenstruation,
          tvLastMenstruationt, tvLastMenstruationv, tvName, tvNamet, tvNamev, tvPregnancyWeight,
          tvPregnancyWeightt, tvPregnancyWeightv);
    }
    // Example: if tvGestationalAge is absent, the first twelve lookups succeed, id holds
    // R.id.tvGestationalAge, and getResourceName gives the name in package:id/tvGestationalAge
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller always gets a fully bound object or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
