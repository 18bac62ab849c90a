/*
 * Gives typed access to the activity_emotion_result layout: a FrameLayout root that must contain
 * one required ImageView with the id close. inflate builds the tree and passes it to bind, which
 * returns the binding, or throws a NullPointerException naming close when that view is absent.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ActivityEmotionResultBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView close;

  private ActivityEmotionResultBinding(FrameLayout rootView, ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityEmotionResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEmotionResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. addView attaches the tree when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_emotion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEmotionResultBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.close;
      // A view found under close but not an ImageView throws ClassCastException on this
      // assignment.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws ClassCastException.
      return new ActivityEmotionResultBinding((FrameLayout) rootView, close);
    }
    // close is the only lookup, so the message here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
