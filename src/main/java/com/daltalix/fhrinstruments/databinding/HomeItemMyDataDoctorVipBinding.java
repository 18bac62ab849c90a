/*
 * Binds the home_item_my_data_doctor_vip layout to typed fields for its RelativeLayout root and
 * fifteen required child views. inflate builds the view tree from that layout resource and hands
 * the root to bind; callers may also call bind directly on a view they inflated themselves. bind
 * looks up every child by id and passes them, with the root, to the private constructor. If any
 * one is absent, bind throws NullPointerException naming that id, so a caller gets either a
 * complete binding or none.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.utils.CustomHomeItemlayout;

public final class HomeItemMyDataDoctorVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; the public fields below are views
   * that bind found by id under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDoctor;

  @NonNull
  public final ConstraintLayout threDoctoreCard;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMyDataTitle;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvThreeDoctorDescription;

  @NonNull
  public final TextView tvThreeDoctorSee;

  @NonNull
  public final TextView tvThreeDoctorTitle;

  @NonNull
  public final CustomHomeItemlayout tvThreeItemMydata;

  @NonNull
  public final CustomHomeItemlayout tvThreeItemMyvip;

  @NonNull
  public final CustomHomeItemlayout tvTwo1;

  @NonNull
  public final CustomHomeItemlayout tvTwo2;

  @NonNull
  public final CardView typeOneLayout;

  @NonNull
  public final LinearLayout typeThreeLayout;

  @NonNull
  public final LinearLayout typeTwoLayout;

  private HomeItemMyDataDoctorVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDoctor,
      @NonNull ConstraintLayout threDoctoreCard, @NonNull TextView tvDescription,
      @NonNull TextView tvMyDataTitle, @NonNull TextView tvSee,
      @NonNull TextView tvThreeDoctorDescription, @NonNull TextView tvThreeDoctorSee,
      @NonNull TextView tvThreeDoctorTitle, @NonNull CustomHomeItemlayout tvThreeItemMydata,
      @NonNull CustomHomeItemlayout tvThreeItemMyvip, @NonNull CustomHomeItemlayout tvTwo1,
      @NonNull CustomHomeItemlayout tvTwo2, @NonNull CardView typeOneLayout,
      @NonNull LinearLayout typeThreeLayout, @NonNull LinearLayout typeTwoLayout) {
    this.rootView = rootView;
    this.ivDoctor = ivDoctor;
    this.threDoctoreCard = threDoctoreCard;
    this.tvDescription = tvDescription;
    this.tvMyDataTitle = tvMyDataTitle;
    this.tvSee = tvSee;
    this.tvThreeDoctorDescription = tvThreeDoctorDescription;
    this.tvThreeDoctorSee = tvThreeDoctorSee;
    this.tvThreeDoctorTitle = tvThreeDoctorTitle;
    this.tvThreeItemMydata = tvThreeItemMydata;
    this.tvThreeItemMyvip = tvThreeItemMyvip;
    this.tvTwo1 = tvTwo1;
    this.tvTwo2 = tvTwo2;
    this.typeOneLayout = typeOneLayout;
    this.typeThreeLayout = typeThreeLayout;
    this.typeTwoLayout = typeTwoLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the type bind cast the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams for the root, so the
   * root's layout_ attributes from the XML are not used.
   */
  @NonNull
  public static HomeItemMyDataDoctorVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemMyDataDoctorVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false. The root then gets LayoutParams from
    // parent, yet inflate returns the layout's own root rather than parent, which is what bind
    // needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.home_item_my_data_doctor_vip, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemMyDataDoctorVipBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labelled block, skipping the return and
    // falling through to the throw after it. Lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = R.id.iv_doctor;
      ImageView ivDoctor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctor == null) {
        break missingId;
      }

      id = R.id.thre_doctore_card;
      ConstraintLayout threDoctoreCard = ViewBindings.findChildViewById(rootView, id);
      if (threDoctoreCard == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_my_data_title;
      TextView tvMyDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_three_doctor_description;
      TextView tvThreeDoctorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeDoctorDescription == null) {
        break missingId;
      }

      id = R.id.tv_three_doctor_see;
      TextView tvThreeDoctorSee = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeDoctorSee == null) {
        break missingId;
      }

      id = R.id.tv_three_doctor_title;
      TextView tvThreeDoctorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeDoctorTitle == null) {
        break missingId;
      }

      id = R.id.tv_three_item_mydata;
      CustomHomeItemlayout tvThreeItemMydata = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeItemMydata == null) {
        break missingId;
      }

      id = R.id.tv_three_item_myvip;
      CustomHomeItemlayout tvThreeItemMyvip = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeItemMyvip == null) {
        break missingId;
      }

      id = R.id.tv_two_1;
      CustomHomeItemlayout tvTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo1 == null) {
        break missingId;
      }

      id = R.id.tv_two_2;
      CustomHomeItemlayout tvTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo2 == null) {
        break missingId;
      }

      id = R.id.type_one_layout;
      CardView typeOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeOneLayout == null) {
        break missingId;
      }

      id = R.id.type_three_layout;
      LinearLayout typeThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeLayout == null) {
        break missingId;
      }

      id = R.id.type_two_layout;
      LinearLayout typeTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new HomeItemMyDataDoctorVipBinding((RelativeLayout) rootView, ivDoctor,
          threDoctoreCard, tvDescription, tvMyDataTitle, tvSee, tvThreeDoctorDescription,
          tvThreeDoctorSee, tvThreeDoctorTitle, tvThreeItemMydata, tvThreeItemMyvip, tvTwo1, tvTwo2,
          typeOneLayout, typeThreeLayout, typeTwoLayout);
    }
    // Turns the numeric id into its full resource name. For example, if iv_doctor is found but
    // thre_doctore_card is not, id still holds R.id.thre_doctore_card, and the message ends with
    // that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
