/*
 * Gives typed access to the nine views of the message-search layout under a ConstraintLayout root:
 * an EditText, two RelativeLayouts, two ImageViews, a TextView, a plain View, a SmartRefreshLayout
 * and a RecyclerView. inflate builds the view tree and passes it to bind. bind resolves every
 * child in the order the fields are declared and returns the binding only when none is missing.
 * The first id that cannot be found ends the search and is named in a NullPointerException.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageSearchLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the whole inflated tree that the public
   * fields point into.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RelativeLayout messageSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final SmartRefreshLayout smartRefreshlayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  private ActivityMessageSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edit, @NonNull RelativeLayout messageSearch,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout search,
      @NonNull TextView searchCancel, @NonNull ImageView searchClear,
      @NonNull ImageView searchImg, @NonNull SmartRefreshLayout smartRefreshlayout,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.edit = edit;
    this.messageSearch = messageSearch;
    this.recyclerView = recyclerView;
    this.search = search;
    this.searchCancel = searchCancel;
    this.searchClear = searchClear;
    this.searchImg = searchImg;
    this.smartRefreshlayout = smartRefreshlayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, if given, only lends layout params. It is added
    // afterwards when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSearchLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after any break the exception below reports exactly
    // that one.
    int id;
    missingId: {
      id = R.id.edit;
      // Each lookup is checked at once; a null makes the method skip all later lookups and jump to
      // the throw.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.message_search;
      RelativeLayout messageSearch = ViewBindings.findChildViewById(rootView, id);
      if (messageSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.smartRefreshlayout;
      SmartRefreshLayout smartRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshlayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityMessageSearchLayoutBinding((ConstraintLayout) rootView, edit,
          messageSearch, recyclerView, search, searchCancel, searchClear, searchImg,
          smartRefreshlayout, statusBar);
    }
    // The numeric id is converted to its resource name so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
