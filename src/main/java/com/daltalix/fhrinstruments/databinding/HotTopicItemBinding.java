/*
 * Binds the hot_topic_item layout, a LinearLayout holding two TextViews reached as historyLabel
 * and historyName. Either inflate overload produces the view and passes it to bind. bind finds
 * both children by ID, or throws a NullPointerException naming the first one missing. The object
 * keeps only these references.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class HotTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyLabel;

  @NonNull
  public final TextView historyName;

  private HotTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView historyLabel,
      @NonNull TextView historyName) {
    this.rootView = rootView;
    this.historyLabel = historyLabel;
    this.historyName = historyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and its root layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static HotTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_topic_item, parent, false);
    // Attaching is a separate step after inflation and calls addView on parent, which must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the child that was not found.
    // history_label is checked before history_name.
    missingId: {
      id = R.id.history_label;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.history_name;
      TextView historyName = ViewBindings.findChildViewById(rootView, id);
      if (historyName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HotTopicItemBinding((LinearLayout) rootView, historyLabel, historyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
