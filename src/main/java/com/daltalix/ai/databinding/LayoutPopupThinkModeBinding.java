/*
 * Binds layout_popup_think_mode: a CardView root holding three item_think_mode rows, each wrapped
 * in its own ItemThinkModeBinding. bind finds each row's view by id and then calls
 * ItemThinkModeBinding.bind for that row's inner views, so a failure can come from either level.
 * The inflate overloads inflate detached, optionally attach, and call bind.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class LayoutPopupThinkModeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardRoot;

  /**
   * Nested binding whose getRoot is the row view found under the id deep; quick and smart work the
   * same way.
   */
  @NonNull
  public final ItemThinkModeBinding deep;

  @NonNull
  public final ItemThinkModeBinding quick;

  @NonNull
  public final ItemThinkModeBinding smart;

  private LayoutPopupThinkModeBinding(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull ItemThinkModeBinding deep, @NonNull ItemThinkModeBinding quick,
      @NonNull ItemThinkModeBinding smart) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.deep = deep;
    this.quick = quick;
    this.smart = smart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupThinkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupThinkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and any parent only provides layout parameters.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_popup_think_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupThinkModeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // cardRoot is the root itself. The cast comes before any lookup, so a root that is not a
      // CardView fails before the rows are checked.
      CardView cardRoot = (CardView) rootView;

      id = R.id.deep;
      View deep = ViewBindings.findChildViewById(rootView, id);
      if (deep == null) {
        break missingId;
      }
      // A row's children are checked only after the row itself is found. A row missing desc, icon
      // or title throws from ItemThinkModeBinding.bind with that inner id, and the later rows are
      // never examined.
      ItemThinkModeBinding binding_deep = ItemThinkModeBinding.bind(deep);

      id = R.id.quick;
      View quick = ViewBindings.findChildViewById(rootView, id);
      if (quick == null) {
        break missingId;
      }
      ItemThinkModeBinding binding_quick = ItemThinkModeBinding.bind(quick);

      id = R.id.smart;
      View smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }
      ItemThinkModeBinding binding_smart = ItemThinkModeBinding.bind(smart);

      // rootView and cardRoot are the same CardView. The three nested bindings follow the
      // constructor order deep, quick, smart.
      return new LayoutPopupThinkModeBinding((CardView) rootView, cardRoot, binding_deep,
          binding_quick, binding_smart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
