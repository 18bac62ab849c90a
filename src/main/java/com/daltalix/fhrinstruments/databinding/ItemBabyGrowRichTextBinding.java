/*
 * Binds the item_baby_grow_rich_text layout, whose only view is an HtmlTextView from the
 * org.sufficientlysecure.htmltextview library. As a result, the root and tvWebView are one object.
 * inflate creates the view and bind wraps it after a null check, with no ID lookups.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemBabyGrowRichTextBinding implements ViewBinding {
  @NonNull
  private final HtmlTextView rootView;

  @NonNull
  public final HtmlTextView tvWebView;

  private ItemBabyGrowRichTextBinding(@NonNull HtmlTextView rootView,
      @NonNull HtmlTextView tvWebView) {
    this.rootView = rootView;
    this.tvWebView = tvWebView;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBabyGrowRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBabyGrowRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_baby_grow_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBabyGrowRichTextBinding bind(@NonNull View rootView) {
    // With no children to find, this check is the only validation performed; a null view fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly and becomes tvWebView. It throws ClassCastException if the
    // layout's root is not an HtmlTextView.
    HtmlTextView tvWebView = (HtmlTextView) rootView;

    return new ItemBabyGrowRichTextBinding((HtmlTextView) rootView, tvWebView);
  }
}
