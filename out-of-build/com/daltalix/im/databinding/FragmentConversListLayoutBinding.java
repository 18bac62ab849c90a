/*
 * Gives typed access to nine views of the fragment_convers_list_layout layout, whose root is a
 * ConstraintLayout, among them a RecyclerView inside a SwipeRefreshLayout, a notice area and a
 * title. Either inflate overload inflates the layout and forwards it to bind, which finds every
 * view by ID and builds the instance through the private constructor. No view is optional: the
 * first ID not found stops the lookups and is reported in a NullPointerException.
 */
package com.daltalix.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.daltalix.im.R;

public final class FragmentConversListLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its exact ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView messageNotice;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final RelativeLayout notice;

  @NonNull
  public final LinearLayout noticeClose;

  @NonNull
  public final TextView openNotice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has been checked for null, so all fields are
   * non-null for the binding's lifetime.
   */
  private FragmentConversListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView messageNotice, @NonNull TextView messageTitle,
      @NonNull RelativeLayout notice, @NonNull LinearLayout noticeClose,
      @NonNull TextView openNotice, @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.messageNotice = messageNotice;
    this.messageTitle = messageTitle;
    this.notice = notice;
    this.noticeClose = noticeClose;
    this.openNotice = openNotice;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that layout params can be built for it;
    // attaching is done separately by addView, and only when attachToParent is true. A true flag
    // with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_convers_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversListLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // id is updated before each lookup so the failing ID survives the break. Lookups run from
      // message_notice down to tv_title, and the first missing one in that order is the one
      // reported.
      id = R.id.message_notice;
      ImageView messageNotice = rootView.findViewById(id);
      if (messageNotice == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.notice;
      RelativeLayout notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_close;
      LinearLayout noticeClose = rootView.findViewById(id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.open_notice;
      TextView openNotice = rootView.findViewById(id);
      if (openNotice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine views were found. The cast assumes the root is a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentConversListLayoutBinding((ConstraintLayout) rootView, messageNotice,
          messageTitle, notice, noticeClose, openNotice, recyclerView, statusBar, swipeRefresh,
          tvTitle);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // view, for example package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
