/*
 * Holds typed references to the views of the fragment_my layout, so callers can reach each button
 * and text view without doing their own lookups. An instance comes from either inflate overload or
 * from bind. Inflate builds the view tree and hands its root to bind, which looks up each required
 * child by id and passes them all to the private constructor. Every reference is final and set
 * once, so an instance stays tied to the one tree it was built from, and a fresh inflation needs a
 * new instance.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, exposed only through getRoot. bind casts the supplied view
   * to NestedScrollView, so this binding only fits a layout whose outermost element is that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like each public view field below, this is found by bind under its own id and is never null
   * once construction succeeds, because bind throws before reaching the constructor if any lookup
   * fails.
   */
  @NonNull
  public final TextView blueConnect;

  @NonNull
  public final TextView blueName;

  @NonNull
  public final Button buy;

  @NonNull
  public final TextView dietRecord;

  @NonNull
  public final TextView fetalHeartRateMonitoring;

  @NonNull
  public final TextView fetalMovement;

  @NonNull
  public final TextView healthRecords;

  @NonNull
  public final TextView jaundice;

  @NonNull
  public final LinearLayout llStatusbar;

  @NonNull
  public final TextView medicationRecord;

  @NonNull
  public final Button myCoupon;

  @NonNull
  public final Button myDevice;

  @NonNull
  public final Button myLogin;

  @NonNull
  public final Button myOrder;

  @NonNull
  public final Button mySelect;

  @NonNull
  public final Button searchDevice;

  @NonNull
  public final View statusbar;

  @NonNull
  public final View statusbars;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvRisk;

  /**
   * The constructor is private so that every instance goes through bind and its per-id checks. The
   * arguments arrive in the same order in which bind looks the views up.
   */
  private FragmentMyBinding(@NonNull NestedScrollView rootView, @NonNull TextView blueConnect,
      @NonNull TextView blueName, @NonNull Button buy, @NonNull TextView dietRecord,
      @NonNull TextView fetalHeartRateMonitoring, @NonNull TextView fetalMovement,
      @NonNull TextView healthRecords, @NonNull TextView jaundice, @NonNull LinearLayout llStatusbar,
      @NonNull TextView medicationRecord, @NonNull Button myCoupon, @NonNull Button myDevice,
      @NonNull Button myLogin, @NonNull Button myOrder, @NonNull Button mySelect,
      @NonNull Button searchDevice, @NonNull View statusbar, @NonNull View statusbars,
      @NonNull TextView temperature, @NonNull TextView textview, @NonNull TextView tvRisk) {
    this.rootView = rootView;
    this.blueConnect = blueConnect;
    this.blueName = blueName;
    this.buy = buy;
    this.dietRecord = dietRecord;
    this.fetalHeartRateMonitoring = fetalHeartRateMonitoring;
    this.fetalMovement = fetalMovement;
    this.healthRecords = healthRecords;
    this.jaundice = jaundice;
    this.llStatusbar = llStatusbar;
    this.medicationRecord = medicationRecord;
    this.myCoupon = myCoupon;
    this.myDevice = myDevice;
    this.myLogin = myLogin;
    this.myOrder = myOrder;
    this.mySelect = mySelect;
    this.searchDevice = searchDevice;
    this.statusbar = statusbar;
    this.statusbars = statusbars;
    this.temperature = temperature;
    this.textview = textview;
    this.tvRisk = tvRisk;
  }

  /**
   * Returns the same NestedScrollView passed to the constructor, typed narrower than a plain View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false, so it returns the layout's own root rather than the
   * parent, which is what bind needs; a given parent still supplies layout params. Attaching is
   * then done by hand. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first absent one. A view of the wrong
   * type under a matching id is not caught by the null checks; it fails with a ClassCastException
   * when findViewById's generic result is assigned.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named.
    int id;
    // Each lookup first stores its id, so when break leaves this block, id holds exactly the one
    // that returned null. For example, if blueConnect and blueName are found but buy is not, id is
    // R.id.buy and no later view is looked up.
    missingId: {
      id = R.id.blueConnect;
      // findViewById searches rootView itself and its descendants and returns the first match it
      // meets.
      TextView blueConnect = rootView.findViewById(R.id.blueConnect);
      if (blueConnect == null) {
        break missingId;
      }

      id = R.id.blueName;
      TextView blueName = rootView.findViewById(R.id.blueName);
      if (blueName == null) {
        break missingId;
      }

      id = R.id.buy;
      Button buy = rootView.findViewById(R.id.buy);
      if (buy == null) {
        break missingId;
      }

      id = R.id.dietRecord;
      TextView dietRecord = rootView.findViewById(R.id.dietRecord);
      if (dietRecord == null) {
        break missingId;
      }

      id = R.id.fetal_heart_rate_monitoring;
      TextView fetalHeartRateMonitoring = rootView.findViewById(R.id.fetal_heart_rate_monitoring);
      if (fetalHeartRateMonitoring == null) {
        break missingId;
      }

      id = R.id.fetalMovement;
      TextView fetalMovement = rootView.findViewById(R.id.fetalMovement);
      if (fetalMovement == null) {
        break missingId;
      }

      id = R.id.healthRecords;
      TextView healthRecords = rootView.findViewById(R.id.healthRecords);
      if (healthRecords == null) {
        break missingId;
      }

      id = R.id.jaundice;
      TextView jaundice = rootView.findViewById(R.id.jaundice);
      if (jaundice == null) {
        break missingId;
      }

      id = R.id.ll_statusbar;
      LinearLayout llStatusbar = rootView.findViewById(R.id.ll_statusbar);
      if (llStatusbar == null) {
        break missingId;
      }

      id = R.id.medicationRecord;
      TextView medicationRecord = rootView.findViewById(R.id.medicationRecord);
      if (medicationRecord == null) {
        break missingId;
      }

      id = R.id.my_coupon;
      Button myCoupon = rootView.findViewById(R.id.my_coupon);
      if (myCoupon == null) {
        break missingId;
      }

      id = R.id.my_device;
      Button myDevice = rootView.findViewById(R.id.my_device);
      if (myDevice == null) {
        break missingId;
      }

      id = R.id.my_login;
      Button myLogin = rootView.findViewById(R.id.my_login);
      if (myLogin == null) {
        break missingId;
      }

      id = R.id.my_order;
      Button myOrder = rootView.findViewById(R.id.my_order);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.my_select;
      Button mySelect = rootView.findViewById(R.id.my_select);
      if (mySelect == null) {
        break missingId;
      }

      id = R.id.search_device;
      Button searchDevice = rootView.findViewById(R.id.search_device);
      if (searchDevice == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = rootView.findViewById(R.id.statusbar);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.statusbars;
      View statusbars = rootView.findViewById(R.id.statusbars);
      if (statusbars == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(R.id.temperature);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(R.id.textview);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_risk;
      TextView tvRisk = rootView.findViewById(R.id.tv_risk);
      if (tvRisk == null) {
        break missingId;
      }

      // Reached only once all twenty-one lookups succeed. Because the cast comes last, a missing
      // child is reported ahead of a wrong root type; a root that is not a NestedScrollView then
      // throws ClassCastException.
      return new FragmentMyBinding((NestedScrollView) rootView, blueConnect, blueName, buy,
          dietRecord, fetalHeartRateMonitoring, fetalMovement, healthRecords, jaundice, llStatusbar,
          medicationRecord, myCoupon, myDevice, myLogin, myOrder, mySelect, searchDevice, statusbar,
          statusbars, temperature, textview, tvRisk);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException naming the view, for example the resource name of
    // buy when that lookup failed; no partial binding is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
