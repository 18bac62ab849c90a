/*
 * Binds the temperature_decimalscaleruler layout, whose RelativeLayout root holds one
 * DecimalScaleRulerView with id ruler_weight. inflate builds the tree and calls bind. bind uses
 * the root directly as reRuler and looks up only the ruler. It returns a binding if the ruler is
 * found, or throws naming ruler_weight if it is not.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.view.DecimalScaleRulerView;

public final class TemperatureDecimalscalerulerBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * The same object as the root, since bind casts rootView for it rather than looking up an id.
    */
   @NonNull
   public final RelativeLayout reRuler;

   @NonNull
   public final DecimalScaleRulerView rulerWeight;

   private TemperatureDecimalscalerulerBinding(@NonNull RelativeLayout rootView,
       @NonNull RelativeLayout reRuler, @NonNull DecimalScaleRulerView rulerWeight) {
     this.rootView = rootView;
     this.reRuler = reRuler;
     this.rulerWeight = rulerWeight;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TemperatureDecimalscalerulerBinding inflate(@NonNull LayoutInflater inflater) {
     // Detached inflation: no parent, so no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TemperatureDecimalscalerulerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false keeps the returned view as the layout's root; attaching, if asked for, happens by
     // addView.
     View root = inflater.inflate(R.layout.temperature_decimalscaleruler, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TemperatureDecimalscalerulerBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Casts before id is first set. A root that is not a RelativeLayout throws a
       // ClassCastException here, and the break path is only reached after id has been assigned
       // below.
       RelativeLayout reRuler = (RelativeLayout) rootView;

       id = R.id.ruler_weight;
       // Only descendants of the root are searched; a null result means the element is missing or
       // sits at the root.
       DecimalScaleRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
       if (rulerWeight == null) {
         break missingId;
       }

       // Both reRuler and the root argument are the same RelativeLayout.
       return new TemperatureDecimalscalerulerBinding((RelativeLayout) rootView, reRuler, rulerWeight);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
