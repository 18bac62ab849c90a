/*
 * Binds the account cancellation layout to six typed child references plus its ConstraintLayout
 * root. inflate turns the layout resource into views and hands the root to bind. bind looks up
 * each ID in turn and either builds the binding or throws, naming the first ID it could not find.
 * The result is immutable: every field is final and assigned once.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ActivityCancellationAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's outer element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  private ActivityCancellationAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePassword, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull TextView tvDep, @NonNull TextView tvTitle,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.tvDep = tvDep;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent
    // without adding it. The add happens below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cancellation_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up changePassword, recyclerView, textView, tvDep, tvTitle and tvUrl in that order
   * beneath rootView. If tvDep and tvUrl are both absent, the exception names tvDep only.
   */
  @NonNull
  public static ActivityCancellationAccountBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.changePassword;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvDep;
      TextView tvDep = ViewBindings.findChildViewById(rootView, id);
      if (tvDep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so no argument is null.
      return new ActivityCancellationAccountBinding((ConstraintLayout) rootView, changePassword,
          recyclerView, textView, tvDep, tvTitle, tvUrl);
    }
    // Converts the stored int ID back into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
