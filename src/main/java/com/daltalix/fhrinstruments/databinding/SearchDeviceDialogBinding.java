/*
 * Exposes the dialog layout's root ConstraintLayout and four child views as fields for dialog
 * code. inflate builds the layout and delegates to bind. bind looks up each ID in turn and throws
 * a NullPointerException naming the first ID it cannot find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.utils.NestedScrollWebView;
import com.daltalix.fhrinstruments.R;

/**
 * Binds R.layout.search_device_dialog. content is a NestedScrollWebView from
 * com.daltalix.common.utils, so this layout depends on that module.
 */
public final class SearchDeviceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollWebView content;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ConstraintLayout imageCons;

  @NonNull
  public final TextView name;

  /**
   * Private, so a binding can only come from bind, after all four views were found.
   */
  private SearchDeviceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollWebView content, @NonNull ImageView imageClose,
      @NonNull ConstraintLayout imageCons, @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.imageClose = imageClose;
    this.imageCons = imageCons;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root rather than the parent. A true
    // attachToParent then adds the root to parent, which must be non-null for that.
    View root = inflater.inflate(R.layout.search_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDeviceDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.content;
      NestedScrollWebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageCons;
      ConstraintLayout imageCons = ViewBindings.findChildViewById(rootView, id);
      if (imageCons == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a ConstraintLayout.
      return new SearchDeviceDialogBinding((ConstraintLayout) rootView, content, imageClose,
          imageCons, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
