/*
 * Binds the message list screen layout: a ConstraintLayout root holding a toolbar with back button
 * and title, a status bar view, a notice banner with open and close controls, and a
 * swipe-to-refresh list. Callers use one of the inflate overloads, or call bind on a view they
 * already have. bind checks each required view in turn, and if one is absent it throws a
 * NullPointerException naming that view. A returned binding therefore has all of its public fields
 * set.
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
import androidx.viewbinding.ViewBindings;

import com.daltalix.im.R;

public final class FragmentMessageListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView messageNotice;

  @NonNull
  public final TextView messageTitle;

  /**
   * Container for the notice banner, with noticeClose and openNotice looked up as separate
   * required views.
   */
  @NonNull
  public final RelativeLayout notice;

  @NonNull
  public final LinearLayout noticeClose;

  @NonNull
  public final TextView openNotice;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain View with no narrower type, so callers must cast it themselves for any type-specific
   * calls.
   */
  @NonNull
  public final View statusBar;

  /**
   * Found by ID beneath the root, unlike the health management binding, where the refresh layout
   * is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, once every lookup has returned non-null.
   */
  private FragmentMessageListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView messageNotice, @NonNull TextView messageTitle,
      @NonNull RelativeLayout notice, @NonNull LinearLayout noticeClose,
      @NonNull TextView openNotice, @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.messageNotice = messageNotice;
    this.messageTitle = messageTitle;
    this.notice = notice;
    this.noticeClose = noticeClose;
    this.openNotice = openNotice;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent. When attachToParent is
    // true, parent must be non-null, because the view is added to it explicitly below.
    View root = inflater.inflate(R.layout.fragment_message_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it identifies the first view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, only the first one in
      // this order is reported.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.message_notice;
      ImageView messageNotice = ViewBindings.findChildViewById(rootView, id);
      if (messageNotice == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.notice;
      RelativeLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notice_close;
      LinearLayout noticeClose = ViewBindings.findChildViewById(rootView, id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.open_notice;
      TextView openNotice = ViewBindings.findChildViewById(rootView, id);
      if (openNotice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new FragmentMessageListLayoutBinding((ConstraintLayout) rootView, back, messageNotice,
          messageTitle, notice, noticeClose, openNotice, recyclerView, statusBar, swipeRefresh,
          toolbar, tvTitle);
    }
    // Example: if notice_close is missing, id holds R.id.notice_close and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
