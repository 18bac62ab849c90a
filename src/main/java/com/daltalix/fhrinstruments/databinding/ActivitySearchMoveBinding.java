/*
 * Binds the search list screen. inflate builds activity_search_move, and bind resolves a search
 * EditText, a RecyclerView, the rl_search_food LinearLayout and the tvCannel TextView, throwing on
 * the first absent one. getRoot returns the outer ConstraintLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * All four child fields are final and non-null once construction finishes, because bind only
 * constructs after every lookup succeeds.
 */
public final class ActivitySearchMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlSearchFood;

  @NonNull
  public final TextView tvCannel;

  private ActivitySearchMoveBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlSearchFood,
      @NonNull TextView tvCannel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.rlSearchFood = rlSearchFood;
    this.tvCannel = tvCannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind receives the inflated root; passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is etSearch, recyclerView, rl_search_food, tvCannel, and the first null decides
   * the id in the message. Example: if only tvCannel is absent, three lookups succeed, id ends as
   * R.id.tvCannel and that name is reported.
   */
  @NonNull
  public static ActivitySearchMoveBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_search_food;
      LinearLayout rlSearchFood = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchFood == null) {
        break missingId;
      }

      id = R.id.tvCannel;
      TextView tvCannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCannel == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is another type.
      return new ActivitySearchMoveBinding((ConstraintLayout) rootView, etSearch, recyclerView,
          rlSearchFood, tvCannel);
    }
    // The id left over from the labeled block is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
