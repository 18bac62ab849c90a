/*
 * Binds the topic_dynamic_item layout, whose ConstraintLayout root holds an ImageView closeImg and
 * a SuperImageView superImg. inflate builds the tree and calls bind. bind looks up closeImg and
 * then superImg under the root. It returns a binding if both are found, or throws naming the first
 * id that is missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class TopicDynamicItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView closeImg;

   @NonNull
   public final SuperImageView superImg;

   private TopicDynamicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImg,
       @NonNull SuperImageView superImg) {
     this.rootView = rootView;
     this.closeImg = closeImg;
     this.superImg = superImg;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TopicDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and does not attach.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TopicDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false makes the inflater return the item's root, not parent; attaching is done by the
     // addView below.
     View root = inflater.inflate(R.layout.topic_dynamic_item, parent, false);
     if (attachToParent) {
       // parent must be non-null when attachToParent is true, or a NullPointerException is thrown
       // here.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TopicDynamicItemBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // closeImg is checked first, so if both views are missing the error names closeImg.
       id = R.id.closeImg;
       ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
       if (closeImg == null) {
         break missingId;
       }

       id = R.id.superImg;
       SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
       if (superImg == null) {
         break missingId;
       }

       // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
       return new TopicDynamicItemBinding((ConstraintLayout) rootView, closeImg, superImg);
     }
     // Converts the id of the failed lookup into its resource name for the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
