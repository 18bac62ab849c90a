/*
 * Binds the tab_item_health_plan_detail layout, whose ConstraintLayout root must hold the two text
 * views tv_day and tv_weekday. inflate builds the tree and hands it to bind; bind looks up both
 * ids under the root and either returns a binding with both fields set or throws, naming the
 * missing id.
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

public final class TabItemHealthPlanDetailBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView tvDay;

   @NonNull
   public final TextView tvWeekday;

   private TabItemHealthPlanDetailBinding(@NonNull ConstraintLayout rootView,
       @NonNull TextView tvDay, @NonNull TextView tvWeekday) {
     this.rootView = rootView;
     this.tvDay = tvDay;
     this.tvWeekday = tvWeekday;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TabItemHealthPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
     // Builds a detached root with no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TabItemHealthPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes false so the returned view is the layout's root; attaching is done separately just
     // below.
     View root = inflater.inflate(R.layout.tab_item_health_plan_detail, parent, false);
     if (attachToParent) {
       // Throws a NullPointerException when attachToParent is true and parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TabItemHealthPlanDetailBinding bind(@NonNull View rootView) {
     int id;
     // Each lookup sets id first, so a break reports the id that failed; tv_day is checked before
     // tv_weekday, so if both are missing, tv_day is named.
     missingId: {
       id = R.id.tv_day;
       TextView tvDay = ViewBindings.findChildViewById(rootView, id);
       if (tvDay == null) {
         break missingId;
       }

       id = R.id.tv_weekday;
       TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
       if (tvWeekday == null) {
         break missingId;
       }

       // The cast needs the root to be a ConstraintLayout, or a ClassCastException is thrown.
       return new TabItemHealthPlanDetailBinding((ConstraintLayout) rootView, tvDay, tvWeekday);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
