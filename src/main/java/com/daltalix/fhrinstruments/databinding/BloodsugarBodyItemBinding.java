/*
 * Binds the bloodsugar_body_item layout. Its root LinearLayout doubles as the llToptitle field,
 * and the other five views are found inside it by id. Both inflate overloads pass the inflated
 * root to bind. bind takes llToptitle straight from the root, then looks up the three TextViews
 * and two plain Views in order, and throws on the first one it cannot find.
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

public final class BloodsugarBodyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and llToptitle always return the same view.
   */
  @NonNull
  public final LinearLayout llToptitle;

  @NonNull
  public final TextView tvNinety;

  @NonNull
  public final TextView tvSenven;

  @NonNull
  public final TextView tvThirty;

  /**
   * Typed as plain View, so any widget with this id passes the lookup; only View methods are
   * available on it.
   */
  @NonNull
  public final View viewSenven;

  @NonNull
  public final View viewThirty;

  private BloodsugarBodyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llToptitle, @NonNull TextView tvNinety, @NonNull TextView tvSenven,
      @NonNull TextView tvThirty, @NonNull View viewSenven, @NonNull View viewThirty) {
    this.rootView = rootView;
    this.llToptitle = llToptitle;
    this.tvNinety = tvNinety;
    this.tvSenven = tvSenven;
    this.tvThirty = tvThirty;
    this.viewSenven = viewSenven;
    this.viewThirty = viewThirty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodsugarBodyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodsugarBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is this layout's own LinearLayout, which bind then uses both
    // as the root and as llToptitle.
    View root = inflater.inflate(R.layout.bloodsugar_body_item, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodsugarBodyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup is needed because this view is the root itself; the cast throws
      // ClassCastException before any child is searched if the root is not a LinearLayout.
      LinearLayout llToptitle = (LinearLayout) rootView;

      // From here on each id is stored before its search, so a break leaves id naming the first
      // child that is missing.
      id = R.id.tvNinety;
      TextView tvNinety = ViewBindings.findChildViewById(rootView, id);
      if (tvNinety == null) {
        break missingId;
      }

      id = R.id.tvSenven;
      TextView tvSenven = ViewBindings.findChildViewById(rootView, id);
      if (tvSenven == null) {
        break missingId;
      }

      id = R.id.tvThirty;
      TextView tvThirty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirty == null) {
        break missingId;
      }

      // The id is view_senven while the field is viewSenven, so a failure message reports the id
      // spelling.
      id = R.id.view_senven;
      View viewSenven = ViewBindings.findChildViewById(rootView, id);
      if (viewSenven == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all five children were found.
      id = R.id.view_thirty;
      View viewThirty = ViewBindings.findChildViewById(rootView, id);
      if (viewThirty == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed as both the root and llToptitle, so the two
      // fields end up holding the same object.
      return new BloodsugarBodyItemBinding((LinearLayout) rootView, llToptitle, tvNinety, tvSenven,
          tvThirty, viewSenven, viewThirty);
    }
    // Example: if tvNinety and tvSenven exist but tvThirty does not, id is R.id.tvThirty, and the
    // lookups for view_senven and view_thirty never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
