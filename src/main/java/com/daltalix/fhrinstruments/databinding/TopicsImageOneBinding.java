/*
 * Binds the topics_image_one layout: a QMUIAlphaConstraintLayout root with a single SuperImageView
 * child. The inflate overloads create the tree and delegate to bind. bind resolves the child by ID
 * and fails with a NullPointerException naming that ID if it is absent.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.SuperImageView;
import com.daltalix.common.widget.alpha.QMUIAlphaConstraintLayout;
import com.daltalix.fhrinstruments.R;

public final class TopicsImageOneBinding implements ViewBinding {
  @NonNull
  private final QMUIAlphaConstraintLayout rootView;

  @NonNull
  public final SuperImageView oneImage;

  private TopicsImageOneBinding(@NonNull QMUIAlphaConstraintLayout rootView,
      @NonNull SuperImageView oneImage) {
    this.rootView = rootView;
    this.oneImage = oneImage;
  }

  @Override
  @NonNull
  public QMUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag give a detached root whose layout_* attributes are not
    // applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done manually afterwards. For that
    // reason attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.topics_image_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsImageOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // oneImage is the only required child, so the error path always reports R.id.oneImage.
    missingId: {
      id = R.id.oneImage;
      SuperImageView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      // A root that is not a QMUIAlphaConstraintLayout causes a ClassCastException here instead of
      // the missing-view exception.
      return new TopicsImageOneBinding((QMUIAlphaConstraintLayout) rootView, oneImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
