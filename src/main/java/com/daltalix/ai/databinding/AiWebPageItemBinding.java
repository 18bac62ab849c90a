/*
 * Binds the web-page result item, a LinearLayout root holding a SuperImageView icon and five
 * TextViews for site, title, body, time and rank. Both inflate methods end in bind, which looks up
 * all six children by id in a fixed order. bind returns a complete holder or throws for the first
 * id it cannot resolve. The holder's fields are final and are set once through the private
 * constructor.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;
import com.daltalix.common.widget.SuperImageView;

/**
 * ViewBinding for {@code ai_web_page_item.xml}.
 */
public final class AiWebPageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final SuperImageView netIcon;

  @NonNull
  public final TextView netTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvRank;

  private AiWebPageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView contentTitle, @NonNull SuperImageView netIcon, @NonNull TextView netTitle,
      @NonNull TextView time, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.content = content;
    this.contentTitle = contentTitle;
    this.netIcon = netIcon;
    this.netTitle = netTitle;
    this.time = time;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWebPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWebPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is left to the addView call
    // below. A null parent together with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.ai_web_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWebPageItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is content, contentTitle, netIcon, netTitle, time, tvRank, and id is
    // reassigned before each lookup. If the first four resolve and time is missing, the break
    // leaves id at R.id.time, and tvRank is never searched for.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.netIcon;
      SuperImageView netIcon = ViewBindings.findChildViewById(rootView, id);
      if (netIcon == null) {
        break missingId;
      }

      id = R.id.netTitle;
      TextView netTitle = ViewBindings.findChildViewById(rootView, id);
      if (netTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed. A root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new AiWebPageItemBinding((LinearLayout) rootView, content, contentTitle, netIcon,
          netTitle, time, tvRank);
    }
    // The message names the first missing view by its resource name, taken from the id left in id
    // when the block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
