/*
 * Holds typed references to the item_knowlage_comment_layout_2 resource, whose root is a
 * LinearLayout: btnExpantCommentChild, tvExpant, and the layoutUserInfo view wrapped in an
 * ItemKnowlageCommentLayoutCommonUserInfoBinding. Both inflate overloads inflate the resource and
 * return bind's result. bind looks the views up in the order btnExpantCommentChild,
 * layoutUserInfo, tvExpant. It builds an instance only if none is missing; otherwise it throws
 * with the name of the first missing id.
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

public final class ItemKnowlageCommentLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnExpantCommentChild;

  @NonNull
  public final ItemKnowlageCommentLayoutCommonUserInfoBinding layoutUserInfo;

  @NonNull
  public final TextView tvExpant;

  /**
   * Private; bind calls it once every lookup has succeeded.
   */
  private ItemKnowlageCommentLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnExpantCommentChild,
      @NonNull ItemKnowlageCommentLayoutCommonUserInfoBinding layoutUserInfo,
      @NonNull TextView tvExpant) {
    this.rootView = rootView;
    this.btnExpantCommentChild = btnExpantCommentChild;
    this.layoutUserInfo = layoutUserInfo;
    this.tvExpant = tvExpant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowlageCommentLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowlageCommentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach in every call; attaching, when requested, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_knowlage_comment_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowlageCommentLayout2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnExpantCommentChild;
      LinearLayout btnExpantCommentChild = ViewBindings.findChildViewById(rootView, id);
      if (btnExpantCommentChild == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      View layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // The nested binding is built before tvExpant is looked up, so it runs even if tvExpant then
      // turns out to be missing.
      ItemKnowlageCommentLayoutCommonUserInfoBinding binding_layoutUserInfo = ItemKnowlageCommentLayoutCommonUserInfoBinding.bind(layoutUserInfo);

      id = R.id.tvExpant;
      TextView tvExpant = ViewBindings.findChildViewById(rootView, id);
      if (tvExpant == null) {
        break missingId;
      }

      return new ItemKnowlageCommentLayout2Binding((LinearLayout) rootView, btnExpantCommentChild,
          binding_layoutUserInfo, tvExpant);
    }
    // Reached only by a break; with tvExpant absent, for example, id is R.id.tvExpant and the
    // message ends in its id/tvExpant resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
