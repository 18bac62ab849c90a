/*
 * Holds typed references to the item_knowlage_comment_layout_1 resource, whose root is a
 * LinearLayout, with the layoutUserInfo view wrapped in an
 * ItemKnowlageCommentLayoutCommonUserInfoBinding. inflate creates the root and passes it to bind.
 * bind finds btnExpantComment, the layoutUserInfo view and tvExpant in that order, and wraps
 * layoutUserInfo in the nested binding before moving on. A missing view makes bind throw with that
 * view's id in the message.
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

public final class ItemKnowlageCommentLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnExpantComment;

  /**
   * The nested binding that bind builds from the layoutUserInfo view, rather than the view itself.
   */
  @NonNull
  public final ItemKnowlageCommentLayoutCommonUserInfoBinding layoutUserInfo;

  @NonNull
  public final TextView tvExpant;

  private ItemKnowlageCommentLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnExpantComment,
      @NonNull ItemKnowlageCommentLayoutCommonUserInfoBinding layoutUserInfo,
      @NonNull TextView tvExpant) {
    this.rootView = rootView;
    this.btnExpantComment = btnExpantComment;
    this.layoutUserInfo = layoutUserInfo;
    this.tvExpant = tvExpant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowlageCommentLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowlageCommentLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added below only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_knowlage_comment_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowlageCommentLayout1Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnExpantComment;
      LinearLayout btnExpantComment = ViewBindings.findChildViewById(rootView, id);
      if (btnExpantComment == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      // Found as a plain View and null-checked here, so the nested bind below is reached only with
      // a found view.
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // Called only after the null check above; id still holds R.id.layoutUserInfo while it runs.
      ItemKnowlageCommentLayoutCommonUserInfoBinding binding_layoutUserInfo = ItemKnowlageCommentLayoutCommonUserInfoBinding.bind(layoutUserInfo);

      id = R.id.tvExpant;
      TextView tvExpant = ViewBindings.findChildViewById(rootView, id);
      if (tvExpant == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemKnowlageCommentLayout1Binding((LinearLayout) rootView, btnExpantComment,
          binding_layoutUserInfo, tvExpant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
