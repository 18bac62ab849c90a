/*
 * Gives typed, direct access to the views of the stimulation_args layout so callers can skip
 * repeated id lookups. A caller gets an instance from inflate, which builds the view tree and
 * passes it to bind, or calls bind on a tree it already has. bind resolves each required id under
 * the root in a fixed order. It then either returns a binding with every field set or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.alpha.QMUIAlphaLinearLayout;
import com.daltalix.fhrinstruments.R;

public final class StimulationArgsBinding implements ViewBinding {
   /**
    * Reachable only through getRoot(); it is the same object as constraintStimulationArgs, because
    * bind casts the root for both.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Declared as a LinearLayout, so the element with id constraint must be a LinearLayout or
    * subclass, or bind fails with a ClassCastException when it assigns the lookup result.
    */
   @NonNull
   public final LinearLayout constraint;

   @NonNull
   public final ConstraintLayout constraintRunning;

   /**
    * Not looked up by id: bind uses the root view itself, so this field and getRoot() return one
    * object.
    */
   @NonNull
   public final ConstraintLayout constraintStimulationArgs;

   @NonNull
   public final ConstraintLayout constraintStop;

   @NonNull
   public final ConstraintLayout constraintTime;

   @NonNull
   public final ImageView ivAnimLeft;

   @NonNull
   public final ImageView ivAnimRight;

   @NonNull
   public final ImageView ivMinusA;

   /**
    * Typed as QMUIAlphaLinearLayout, while ivMinusBBtn below is a plain LinearLayout; each field's
    * type must match the class of the matching element in the layout.
    */
   @NonNull
   public final QMUIAlphaLinearLayout ivMinusABtn;

   @NonNull
   public final ImageView ivMinusB;

   @NonNull
   public final LinearLayout ivMinusBBtn;

   @NonNull
   public final ImageView ivPlusA;

   @NonNull
   public final QMUIAlphaLinearLayout ivPlusABtn;

   @NonNull
   public final ImageView ivPlusB;

   @NonNull
   public final QMUIAlphaLinearLayout ivPlusBBtn;

   @NonNull
   public final ImageView ivTimeMinus;

   @NonNull
   public final ImageView ivTimePlus;

   @NonNull
   public final LinearLayout llA;

   @NonNull
   public final LinearLayout llB;

   /**
    * pb and progressBar are two separate views, found under the ids pb and progress_bar.
    */
   @NonNull
   public final ProgressBar pb;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView tvTime;

   @NonNull
   public final TextView tvValueA;

   @NonNull
   public final TextView tvValueB;

   private StimulationArgsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout constraint,
       @NonNull ConstraintLayout constraintRunning, @NonNull ConstraintLayout constraintStimulationArgs,
       @NonNull ConstraintLayout constraintStop, @NonNull ConstraintLayout constraintTime,
       @NonNull ImageView ivAnimLeft, @NonNull ImageView ivAnimRight, @NonNull ImageView ivMinusA,
       @NonNull QMUIAlphaLinearLayout ivMinusABtn, @NonNull ImageView ivMinusB,
       @NonNull LinearLayout ivMinusBBtn, @NonNull ImageView ivPlusA,
       @NonNull QMUIAlphaLinearLayout ivPlusABtn, @NonNull ImageView ivPlusB,
       @NonNull QMUIAlphaLinearLayout ivPlusBBtn, @NonNull ImageView ivTimeMinus,
       @NonNull ImageView ivTimePlus, @NonNull LinearLayout llA, @NonNull LinearLayout llB,
       @NonNull ProgressBar pb, @NonNull ProgressBar progressBar, @NonNull TextView tvTime,
       @NonNull TextView tvValueA, @NonNull TextView tvValueB) {
     this.rootView = rootView;
     this.constraint = constraint;
     this.constraintRunning = constraintRunning;
     this.constraintStimulationArgs = constraintStimulationArgs;
     this.constraintStop = constraintStop;
     this.constraintTime = constraintTime;
     this.ivAnimLeft = ivAnimLeft;
     this.ivAnimRight = ivAnimRight;
     this.ivMinusA = ivMinusA;
     this.ivMinusABtn = ivMinusABtn;
     this.ivMinusB = ivMinusB;
     this.ivMinusBBtn = ivMinusBBtn;
     this.ivPlusA = ivPlusA;
     this.ivPlusABtn = ivPlusABtn;
     this.ivPlusB = ivPlusB;
     this.ivPlusBBtn = ivPlusBBtn;
     this.ivTimeMinus = ivTimeMinus;
     this.ivTimePlus = ivTimePlus;
     this.llA = llA;
     this.llB = llB;
     this.pb = pb;
     this.progressBar = progressBar;
     this.tvTime = tvTime;
     this.tvValueA = tvValueA;
     this.tvValueB = tvValueB;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static StimulationArgsBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent and false mean the root gets no layout params from a parent and is attached
     // nowhere.
     return inflate(inflater, null, false);
   }

   /**
    * parent may be null only when attachToParent is false; otherwise parent.addView below throws a
    * NullPointerException.
    */
   @NonNull
   public static StimulationArgsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Always passes false so that the inflater only takes layout params from parent and returns
     // the layout's own root. With true, LayoutInflater would return parent, and bind would then
     // search and cast the wrong view.
     View root = inflater.inflate(R.layout.stimulation_args, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // The tree is built before bind runs, so a missing id fails here and not on a later field
     // access.
     return bind(root);
   }

   @NonNull
   public static StimulationArgsBinding bind(@NonNull View rootView) {
     // Set just before each lookup, so when a break leaves the block this still holds the id of
     // the view that was not found.
     int id;
     // A break from this labeled block skips the return and lands on the throw after it; the block
     // has no other exit, because it ends in a return.
     missingId: {
       id = R.id.constraint;
       // findChildViewById searches the views below rootView, not rootView itself, and returns
       // null when nothing matches.
       LinearLayout constraint = ViewBindings.findChildViewById(rootView, id);
       if (constraint == null) {
         break missingId;
       }

       id = R.id.constraint_running;
       ConstraintLayout constraintRunning = ViewBindings.findChildViewById(rootView, id);
       if (constraintRunning == null) {
         break missingId;
       }

       // The root is cast without a lookup, and id is not changed here. A root that is not a
       // ConstraintLayout throws a ClassCastException at this line, not the missing-view error.
       ConstraintLayout constraintStimulationArgs = (ConstraintLayout) rootView;

       id = R.id.constraint_stop;
       ConstraintLayout constraintStop = ViewBindings.findChildViewById(rootView, id);
       if (constraintStop == null) {
         break missingId;
       }

       id = R.id.constraint_time;
       ConstraintLayout constraintTime = ViewBindings.findChildViewById(rootView, id);
       if (constraintTime == null) {
         break missingId;
       }

       id = R.id.iv_anim_left;
       ImageView ivAnimLeft = ViewBindings.findChildViewById(rootView, id);
       if (ivAnimLeft == null) {
         break missingId;
       }

       id = R.id.iv_anim_right;
       ImageView ivAnimRight = ViewBindings.findChildViewById(rootView, id);
       if (ivAnimRight == null) {
         break missingId;
       }

       id = R.id.ivMinusA;
       ImageView ivMinusA = ViewBindings.findChildViewById(rootView, id);
       if (ivMinusA == null) {
         break missingId;
       }

       id = R.id.ivMinusABtn;
       QMUIAlphaLinearLayout ivMinusABtn = ViewBindings.findChildViewById(rootView, id);
       if (ivMinusABtn == null) {
         break missingId;
       }

       id = R.id.ivMinusB;
       ImageView ivMinusB = ViewBindings.findChildViewById(rootView, id);
       if (ivMinusB == null) {
         break missingId;
       }

       id = R.id.ivMinusBBtn;
       // Unlike the other three +/- button containers, this one is found as a plain LinearLayout.
       LinearLayout ivMinusBBtn = ViewBindings.findChildViewById(rootView, id);
       if (ivMinusBBtn == null) {
         break missingId;
       }

       id = R.id.ivPlusA;
       ImageView ivPlusA = ViewBindings.findChildViewById(rootView, id);
       if (ivPlusA == null) {
         break missingId;
       }

       id = R.id.ivPlusABtn;
       QMUIAlphaLinearLayout ivPlusABtn = ViewBindings.findChildViewById(rootView, id);
       if (ivPlusABtn == null) {
         break missingId;
       }

       id = R.id.ivPlusB;
       ImageView ivPlusB = ViewBindings.findChildViewById(rootView, id);
       if (ivPlusB == null) {
         break missingId;
       }

       id = R.id.ivPlusBBtn;
       QMUIAlphaLinearLayout ivPlusBBtn = ViewBindings.findChildViewById(rootView, id);
       if (ivPlusBBtn == null) {
         break missingId;
       }

       id = R.id.ivTimeMinus;
       ImageView ivTimeMinus = ViewBindings.findChildViewById(rootView, id);
       if (ivTimeMinus == null) {
         break missingId;
       }

       id = R.id.ivTimePlus;
       ImageView ivTimePlus = ViewBindings.findChildViewById(rootView, id);
       if (ivTimePlus == null) {
         break missingId;
       }

       id = R.id.ll_a;
       LinearLayout llA = ViewBindings.findChildViewById(rootView, id);
       if (llA == null) {
         break missingId;
       }

       id = R.id.ll_b;
       LinearLayout llB = ViewBindings.findChildViewById(rootView, id);
       if (llB == null) {
         break missingId;
       }

       id = R.id.pb;
       ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
       if (pb == null) {
         break missingId;
       }

       id = R.id.progress_bar;
       ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = R.id.tvTime;
       TextView tvTime = ViewBindings.findChildViewById(rootView, id);
       if (tvTime == null) {
         break missingId;
       }

       // Lookups run in a fixed order, and only the first miss is reported. Example: if every id
       // before tv_valueA is found and tv_valueA is not, id equals R.id.tv_valueA at the break,
       // and the message ends with the resource name of that id.
       id = R.id.tv_valueA;
       TextView tvValueA = ViewBindings.findChildViewById(rootView, id);
       if (tvValueA == null) {
         break missingId;
       }

       id = R.id.tv_valueB;
       TextView tvValueB = ViewBindings.findChildViewById(rootView, id);
       if (tvValueB == null) {
         break missingId;
       }

       // Reached only when all lookups have succeeded; the root passed here is the same object as
       // constraintStimulationArgs.
       return new StimulationArgsBinding((ConstraintLayout) rootView, constraint, constraintRunning,
           constraintStimulationArgs, constraintStop, constraintTime, ivAnimLeft, ivAnimRight, ivMinusA,
           ivMinusABtn, ivMinusB, ivMinusBBtn, ivPlusA, ivPlusABtn, ivPlusB, ivPlusBBtn, ivTimeMinus,
           ivTimePlus, llA, llB, pb, progressBar, tvTime, tvValueA, tvValueB);
     }
     // getResourceName turns the numeric id into its package:type/entry name, so the error names
     // the layout element and not a number.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
