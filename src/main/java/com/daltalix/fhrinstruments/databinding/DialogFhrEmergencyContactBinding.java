/*
 * Binds the views of R.layout.dialog_fhr_emergency_contact to typed fields, so callers reach them
 * without their own findViewById calls. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and hand the new root to bind, or they pass an already inflated root
 * straight to bind. bind looks up each required child id in a fixed order. It stops at the first
 * id it cannot find and throws with that id's resource name. Only when every lookup succeeds does
 * it call the private constructor, so a built instance never holds a null view.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaTextView;
import com.daltalix.fhrinstruments.R;

public final class DialogFhrEmergencyContactBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is set once by the constructor from bind's lookups. Each name is the
   * camelCase form of its layout id; for example, ediNo1 comes from R.id.edi_no1.
   */
  @NonNull
  public final QMUIAlphaTextView cannelTv;

  @NonNull
  public final EditText ecNameEt;

  @NonNull
  public final EditText ecPhoneEt;

  @NonNull
  public final ImageView ecRelaImg;

  @NonNull
  public final View ecRelaLine;

  @NonNull
  public final LinearLayout ecRelaLl;

  @NonNull
  public final TextView ecRelaTv;

  @NonNull
  public final EditText ediNo1;

  @NonNull
  public final EditText ediNo2;

  @NonNull
  public final EditText ediNo3;

  @NonNull
  public final EditText ediNo4;

  @NonNull
  public final QMUIAlphaTextView goBuyTv;

  @NonNull
  public final LinearLayout llHeare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  @NonNull
  public final TextView xibeiVisibility1;

  @NonNull
  public final TextView xibeiVisibility2;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private DialogFhrEmergencyContactBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIAlphaTextView cannelTv, @NonNull EditText ecNameEt, @NonNull EditText ecPhoneEt,
      @NonNull ImageView ecRelaImg, @NonNull View ecRelaLine, @NonNull LinearLayout ecRelaLl,
      @NonNull TextView ecRelaTv, @NonNull EditText ediNo1, @NonNull EditText ediNo2,
      @NonNull EditText ediNo3, @NonNull EditText ediNo4, @NonNull QMUIAlphaTextView goBuyTv,
      @NonNull LinearLayout llHeare, @NonNull RecyclerView recyclerView, @NonNull View view,
      @NonNull TextView xibeiVisibility1, @NonNull TextView xibeiVisibility2) {
    this.rootView = rootView;
    this.cannelTv = cannelTv;
    this.ecNameEt = ecNameEt;
    this.ecPhoneEt = ecPhoneEt;
    this.ecRelaImg = ecRelaImg;
    this.ecRelaLine = ecRelaLine;
    this.ecRelaLl = ecRelaLl;
    this.ecRelaTv = ecRelaTv;
    this.ediNo1 = ediNo1;
    this.ediNo2 = ediNo2;
    this.ediNo3 = ediNo3;
    this.ediNo4 = ediNo4;
    this.goBuyTv = goBuyTv;
    this.llHeare = llHeare;
    this.recyclerView = recyclerView;
    this.view = view;
    this.xibeiVisibility1 = xibeiVisibility1;
    this.xibeiVisibility2 = xibeiVisibility2;
  }

  /**
   * Returns the root held since construction; every public field was found among its descendants.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static DialogFhrEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFhrEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_fhr_emergency_contact, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a root already inflated from this layout. rootView must be a
   * FrameLayout, or the cast at the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static DialogFhrEmergencyContactBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Lookups run in alphabetical field order, so when several ids are missing only the first is
    // reported. For example, with ecPhoneEt and view both absent, the message names ecPhoneEt.
    missingId: {
      id = R.id.cannelTv;
      QMUIAlphaTextView cannelTv = ViewBindings.findChildViewById(rootView, id);
      if (cannelTv == null) {
        break missingId;
      }

      id = R.id.ecNameEt;
      EditText ecNameEt = ViewBindings.findChildViewById(rootView, id);
      if (ecNameEt == null) {
        break missingId;
      }

      id = R.id.ecPhoneEt;
      EditText ecPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (ecPhoneEt == null) {
        break missingId;
      }

      id = R.id.ecRelaImg;
      ImageView ecRelaImg = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaImg == null) {
        break missingId;
      }

      id = R.id.ecRelaLine;
      View ecRelaLine = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaLine == null) {
        break missingId;
      }

      id = R.id.ecRelaLl;
      LinearLayout ecRelaLl = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaLl == null) {
        break missingId;
      }

      id = R.id.ecRelaTv;
      TextView ecRelaTv = ViewBindings.findChildViewById(rootView, id);
      if (ecRelaTv == null) {
        break missingId;
      }

      id = R.id.edi_no1;
      EditText ediNo1 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo1 == null) {
        break missingId;
      }

      id = R.id.edi_no2;
      EditText ediNo2 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo2 == null) {
        break missingId;
      }

      id = R.id.edi_no3;
      EditText ediNo3 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo3 == null) {
        break missingId;
      }

      id = R.id.edi_no4;
      EditText ediNo4 = ViewBindings.findChildViewById(rootView, id);
      if (ediNo4 == null) {
        break missingId;
      }

      id = R.id.goBuyTv;
      QMUIAlphaTextView goBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (goBuyTv == null) {
        break missingId;
      }

      id = R.id.llHeare;
      LinearLayout llHeare = ViewBindings.findChildViewById(rootView, id);
      if (llHeare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.xibeiVisibility1;
      TextView xibeiVisibility1 = ViewBindings.findChildViewById(rootView, id);
      if (xibeiVisibility1 == null) {
        break missingId;
      }

      id = R.id.xibeiVisibility2;
      TextView xibeiVisibility2 = ViewBindings.findChildViewById(rootView, id);
      if (xibeiVisibility2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no constructor argument is null.
      return new DialogFhrEmergencyContactBinding((FrameLayout) rootView, cannelTv, ecNameEt,
          ecPhoneEt, ecRelaImg, ecRelaLine, ecRelaLl, ecRelaTv, ediNo1, ediNo2, ediNo3, ediNo4,
          goBuyTv, llHeare, recyclerView, view, xibeiVisibility1, xibeiVisibility2);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a readable name of the form package followed by :id/goBuyTv.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no try block at call sites, and a layout lacking any
    // required id fails here at bind time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
