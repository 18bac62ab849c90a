/*
 * Binds the tablayout_item layout: a LinearLayout root holding an ImageView tab_indicator and a
 * TextView tab_text. The inflate overloads build the tree and call bind, which resolves both ids
 * under the root and returns a binding with both fields set, or throws with the name of the first
 * id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class TablayoutItemBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView tabIndicator;

   @NonNull
   public final TextView tabText;

   private TablayoutItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIndicator,
       @NonNull TextView tabText) {
     this.rootView = rootView;
     this.tabIndicator = tabIndicator;
     this.tabText = tabText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent and no attaching, so the returned root has no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false here keeps the inflater returning the layout's own root instead of parent; when
     // asked, addView attaches it afterwards.
     View root = inflater.inflate(R.layout.tablayout_item, parent, false);
     if (attachToParent) {
       // A null parent with attachToParent set to true fails here with a NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TablayoutItemBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // id is updated before each lookup so that the error after the block names the view that
       // was missing.
       id = R.id.tab_indicator;
       ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
       if (tabIndicator == null) {
         break missingId;
       }

       id = R.id.tab_text;
       TextView tabText = ViewBindings.findChildViewById(rootView, id);
       if (tabText == null) {
         break missingId;
       }

       // The root must be a LinearLayout, or this cast throws a ClassCastException.
       return new TablayoutItemBinding((LinearLayout) rootView, tabIndicator, tabText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
