/*
 * Binds a layout whose NestedScrollView root holds a rating bar, a save button, a RecyclerView,
 * three TextViews and an included header layout. Both inflate overloads end in bind, which
 * resolves the seven children in field order and builds the binding only when every one is found.
 * The included header is exposed as its own binding object rather than as a raw view, so callers
 * reach its children through headView.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.willy.ratingbar.ScaleRatingBar;

@SuppressWarnings("JavaDoc")
public final class ActivityVipRefundReasonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ScaleRatingBar andRatingBar;

  @NonNull
  public final Button btnSave;

  /**
   * Binding for the included header layout, not a View; its root is the view found under the
   * head_view ID.
   */
  @NonNull
  public final ActivityCommentHeaderBinding headView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEva;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ActivityVipRefundReasonBinding(@NonNull NestedScrollView rootView,
      @NonNull ScaleRatingBar andRatingBar, @NonNull Button btnSave,
      @NonNull ActivityCommentHeaderBinding headView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEva, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.andRatingBar = andRatingBar;
    this.btnSave = btnSave;
    this.headView = headView;
    this.recyclerView = recyclerView;
    this.tvEva = tvEva;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRefundReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.andRatingBar;
      // findChildViewById searches only below rootView, so the root itself never matches any of
      // these IDs.
      ScaleRatingBar andRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (andRatingBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.head_view;
      // Looked up as a plain View and then turned into the header's binding before the next
      // lookup, so an exception raised in that nested bind stops the lookups that follow.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      ActivityCommentHeaderBinding binding_headView = ActivityCommentHeaderBinding.bind(headView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEva;
      TextView tvEva = ViewBindings.findChildViewById(rootView, id);
      if (tvEva == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the NestedScrollView cast throws
      // ClassCastException if the layout root is of another type.
      return new ActivityVipRefundReasonBinding((NestedScrollView) rootView, andRatingBar, btnSave,
          binding_headView, recyclerView, tvEva, tvTitle1, tvTitle2);
    }
    // getResourceName turns the failed int ID into its resource name, so a missing btn_save is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
