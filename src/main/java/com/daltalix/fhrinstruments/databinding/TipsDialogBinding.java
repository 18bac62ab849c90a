/*
 * Binds the tips_dialog layout: a RelativeLayout root holding a message, a tip text, a button row
 * and two text views named NegativeButton and PositiveButton. inflate builds the tree, then bind
 * looks up the five ids under the root in a fixed order. bind returns a binding only when all five
 * are found. Otherwise it throws, naming the first id that came back null.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class TipsDialogBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Declared as a TextView even though the name suggests a button, so the element with id
    * NegativeButton must be a TextView or subclass.
    */
   @NonNull
   public final TextView NegativeButton;

   @NonNull
   public final TextView PositiveButton;

   /**
    * Found under ll_button as a LinearLayout.
    */
   @NonNull
   public final LinearLayout llButton;

   @NonNull
   public final TextView tvMsg;

   @NonNull
   public final TextView tvTip;

   private TipsDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView NegativeButton,
       @NonNull TextView PositiveButton, @NonNull LinearLayout llButton, @NonNull TextView tvMsg,
       @NonNull TextView tvTip) {
     this.rootView = rootView;
     this.NegativeButton = NegativeButton;
     this.PositiveButton = PositiveButton;
     this.llButton = llButton;
     this.tvMsg = tvMsg;
     this.tvTip = tvTip;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent, so the root is neither attached nor given parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes false so bind receives the dialog layout's root rather than parent.
     View root = inflater.inflate(R.layout.tips_dialog, parent, false);
     if (attachToParent) {
       // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
       // thrown.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TipsDialogBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Lookups run in the order NegativeButton, PositiveButton, ll_button, tv_msg, tv_tip.
       // Example: if only tv_msg and tv_tip are missing, the break happens with id equal to
       // R.id.tv_msg, and that is the name reported.
       id = R.id.NegativeButton;
       TextView NegativeButton = ViewBindings.findChildViewById(rootView, id);
       if (NegativeButton == null) {
         break missingId;
       }

       id = R.id.PositiveButton;
       TextView PositiveButton = ViewBindings.findChildViewById(rootView, id);
       if (PositiveButton == null) {
         break missingId;
       }

       id = R.id.ll_button;
       LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
       if (llButton == null) {
         break missingId;
       }

       id = R.id.tv_msg;
       TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
       if (tvMsg == null) {
         break missingId;
       }

       id = R.id.tv_tip;
       TextView tvTip = ViewBindings.findChildViewById(rootView, id);
       if (tvTip == null) {
         break missingId;
       }

       // Casting requires the root to be a RelativeLayout, or a ClassCastException is thrown.
       return new TipsDialogBinding((RelativeLayout) rootView, NegativeButton, PositiveButton,
           llButton, tvMsg, tvTip);
     }
     // Turns the saved id into its resource name for the error message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
