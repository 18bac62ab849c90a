/*
 * Gives typed access to the views of activity_fillorder_pay_item. inflate builds the view tree and
 * passes its root to bind. bind looks up four children by id and throws if any is absent. The
 * result keeps the LinearLayout root and the four views as final fields, set once by the private
 * constructor, so every instance comes from bind.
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

public final class ActivityFillorderPayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final ImageView paySelete;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final View payView;

  private ActivityFillorderPayItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView payIcon, @NonNull ImageView paySelete, @NonNull TextView payTitle,
      @NonNull View payView) {
    this.rootView = rootView;
    this.payIcon = payIcon;
    this.paySelete = paySelete;
    this.payTitle = payTitle;
    this.payView = payView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillorderPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillorderPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the root by hand only when asked, so bind always gets
    // the layout's own root and never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fillorder_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillorderPayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the search, so a break leaves id naming the view that
    // was missing. The lookups run in a fixed order and the first absent view decides the message.
    missingId: {
      id = R.id.pay_icon;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.pay_selete;
      ImageView paySelete = ViewBindings.findChildViewById(rootView, id);
      if (paySelete == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.pay_view;
      View payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      // If all four children are found but the root is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      return new ActivityFillorderPayItemBinding((LinearLayout) rootView, payIcon, paySelete,
          payTitle, payView);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name, so a
    // missing pay_title is reported by that name and not by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
