/*
 * Binds the topic_conversation_item layout, whose ConstraintLayout root holds a SuperImageView and
 * three text views: title, content and tips. inflate builds the tree and passes it to bind, which
 * resolves superImg, tvContent, tvTips and tvTitle in that order. bind returns a binding only when
 * all four are found; otherwise it throws, naming the first id that was not found.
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

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.fhrinstruments.R;

public final class TopicConversationItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * Declared as SuperImageView, so the element with id superImg must be that class or a subclass,
    * or bind throws a ClassCastException.
    */
   @NonNull
   public final SuperImageView superImg;

   @NonNull
   public final TextView tvContent;

   @NonNull
   public final TextView tvTips;

   @NonNull
   public final TextView tvTitle;

   private TopicConversationItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull SuperImageView superImg, @NonNull TextView tvContent, @NonNull TextView tvTips,
       @NonNull TextView tvTitle) {
     this.rootView = rootView;
     this.superImg = superImg;
     this.tvContent = tvContent;
     this.tvTips = tvTips;
     this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TopicConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
     // Builds the item detached, with no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TopicConversationItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // false keeps the return value as the item's own root, so bind casts and searches the right
     // view.
     View root = inflater.inflate(R.layout.topic_conversation_item, parent, false);
     if (attachToParent) {
       // Throws a NullPointerException if attachToParent is true but parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TopicConversationItemBinding bind(@NonNull View rootView) {
     int id;
     missingId: {
       // Each lookup first stores its id, so a break reports exactly the element that was not
       // found.
       id = R.id.superImg;
       SuperImageView superImg = ViewBindings.findChildViewById(rootView, id);
       if (superImg == null) {
         break missingId;
       }

       id = R.id.tvContent;
       TextView tvContent = ViewBindings.findChildViewById(rootView, id);
       if (tvContent == null) {
         break missingId;
       }

       id = R.id.tvTips;
       TextView tvTips = ViewBindings.findChildViewById(rootView, id);
       if (tvTips == null) {
         break missingId;
       }

       id = R.id.tvTitle;
       TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
       // a ClassCastException.
       return new TopicConversationItemBinding((ConstraintLayout) rootView, superImg, tvContent,
           tvTips, tvTitle);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
