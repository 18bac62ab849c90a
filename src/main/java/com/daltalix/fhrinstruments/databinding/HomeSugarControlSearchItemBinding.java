/*
 * Gives typed access to the six required child views of the home_sugar_control_search_item layout,
 * whose root is a ConstraintLayout; tvContent is typed as HtmlTextView rather than a plain
 * TextView. Either inflate method inflates the layout and calls bind, and bind can also wrap a
 * root inflated elsewhere. bind builds the binding through the private constructor only after all
 * six lookups succeed, so getRoot and every public field are non-null on any returned instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class HomeSugarControlSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final HtmlTextView tvContent;

  @NonNull
  public final TextView tvItemclick;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  private HomeSugarControlSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull LinearLayout llTitle, @NonNull HtmlTextView tvContent,
      @NonNull TextView tvItemclick, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvItemclick = tvItemclick;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSugarControlSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is passed, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSugarControlSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The optional attach step follows and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.home_sugar_control_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSugarControlSearchItemBinding bind(@NonNull View rootView) {
    // Views are looked up among the root's children; the id of the first missing one is reported.
    int id;
    missingId: {
      // id tracks the lookup in progress. With tvItemclick missing, iv1, llTitle and tvContent are
      // found, the fourth check breaks, and the exception names tvItemclick.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      HtmlTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvItemclick;
      TextView tvItemclick = ViewBindings.findChildViewById(rootView, id);
      if (tvItemclick == null) {
        break missingId;
      }

      // tvTitle and tvTypeTitle have separate ids and are checked independently.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new HomeSugarControlSearchItemBinding((ConstraintLayout) rootView, iv1, llTitle,
          tvContent, tvItemclick, tvTitle, tvTypeTitle);
    }
    // This line is reachable only by a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
