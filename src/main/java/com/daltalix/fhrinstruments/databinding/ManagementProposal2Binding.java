/*
 * Binds the management_proposal2 layout, a ConstraintLayout root with three required TextView
 * children, to typed fields. inflate creates the tree and passes its root to bind, which finds
 * each TextView by ID in order and builds the binding, or throws naming the first missing ID; the
 * root is held both as rootView and as recommendations.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class ManagementProposal2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * The root itself, taken by a cast in bind because the child lookup searches only below the
   * root.
   */
  @NonNull
  public final ConstraintLayout recommendations;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMore;

  private ManagementProposal2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ConstraintLayout recommendations,
      @NonNull TextView title, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.description = description;
    this.recommendations = recommendations;
    this.title = title;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagementProposal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagementProposal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted only when attachToParent is false, since the branch below calls
    // parent.addView.
    View root = inflater.inflate(R.layout.management_proposal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagementProposal2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to that view's ID; if title is absent,
    // description resolves, the root is cast, and the message names title.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      ConstraintLayout recommendations = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ManagementProposal2Binding((ConstraintLayout) rootView, description,
          recommendations, title, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
