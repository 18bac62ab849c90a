/*
 * Holds the views of the activities list screen: a top bar, a content container and the activity
 * list. The type and sort buttons in the top bar are each a LinearLayout with its own label.
 * Containers and labels are separate fields, so text goes to tvBtnType or tvBtnSort, while btnType
 * and btnSort are the outer layouts. bind checks seven ids in declaration order and throws with
 * the resource name of the first one missing.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Views of fragment_growth_fragments_layout: the type and sort buttons in llTop, the content area
 * under them and the list of activities.
 */
public final class FragmentGrowthFragmentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The sort button is this LinearLayout, not the text; its label is tvBtnSort.
   */
  @NonNull
  public final LinearLayout btnSort;

  @NonNull
  public final LinearLayout btnType;

  /**
   * clContent is a ConstraintLayout nested inside the root, distinct from rootView even though the
   * two share a type.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBtnSort;

  @NonNull
  public final TextView tvBtnType;

  private FragmentGrowthFragmentsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSort, @NonNull LinearLayout btnType,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBtnSort,
      @NonNull TextView tvBtnType) {
    this.rootView = rootView;
    this.btnSort = btnSort;
    this.btnType = btnType;
    this.clContent = clContent;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.tvBtnSort = tvBtnSort;
    this.tvBtnType = tvBtnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthFragmentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthFragmentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, which bind
    // needs because it casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_growth_fragments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthFragmentsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching, so after a break id names exactly the lookup
      // that failed. For example, with btnSort present but btnType absent, the message names
      // btnType.
      id = R.id.btnSort;
      LinearLayout btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.btnType;
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBtnSort;
      TextView tvBtnSort = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSort == null) {
        break missingId;
      }

      id = R.id.tvBtnType;
      TextView tvBtnType = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnType == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null views, and this is the only
      // place a binding is constructed.
      return new FragmentGrowthFragmentsLayoutBinding((ConstraintLayout) rootView, btnSort, btnType,
          clContent, llTop, recyclerView, tvBtnSort, tvBtnType);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with id/ and the
    // view's name rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
