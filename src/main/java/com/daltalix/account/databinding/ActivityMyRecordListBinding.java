/*
 * Binds activity_my_record_list to twenty-six typed fields. inflate builds the tree and hands its
 * root to bind, which looks up each child id in a fixed order and constructs the binding only when
 * all are found. One entry, topConlayout, is an included layout: bind wraps the found view in its
 * own ActivityTopviewBinding, and the field exposes that nested binding rather than a View. The
 * first id that cannot be found aborts bind with a NullPointerException naming that resource, so
 * no partly filled binding is returned. getRoot returns the ConstraintLayout root for the caller
 * to display.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.databinding.ActivityTopviewBinding;

public final class ActivityMyRecordListBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView PpSel;

  @NonNull
  public final ImageView PregnantSel;

  /**
   * Typed as ConstraintLayout, as are notYetPregnantLayout, ppConstraintLayout and
   * pregnantConstraintLayout. The views under those ids must be ConstraintLayouts, or bind fails
   * with a ClassCastException at the typed lookup.
   */
  @NonNull
  public final ConstraintLayout birthConstraintLayout;

  @NonNull
  public final RelativeLayout birthRelative;

  @NonNull
  public final ImageView birthSel;

  @NonNull
  public final ImageView imageBirth;

  @NonNull
  public final ImageView imageNotYetPregnant;

  @NonNull
  public final ImageView imagePp;

  @NonNull
  public final ImageView imagePregnant;

  @NonNull
  public final ImageView ivBirthEdit;

  @NonNull
  public final ImageView ivNotYetPregnantEdit;

  @NonNull
  public final ImageView ivPpEdit;

  @NonNull
  public final ImageView ivPregnantEdit;

  @NonNull
  public final ConstraintLayout notYetPregnantLayout;

  @NonNull
  public final ImageView notYetPregnantSel;

  @NonNull
  public final TextView openNewPregnancy;

  @NonNull
  public final ConstraintLayout ppConstraintLayout;

  @NonNull
  public final ConstraintLayout pregnantConstraintLayout;

  /**
   * bind only locates this view and configures nothing on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any view type under R.id.statusbar satisfies the lookup.
   */
  @NonNull
  public final View statusbar;

  /**
   * Holds a nested binding built from the included view, so the views inside that included layout
   * are reached through this object rather than through this class.
   */
  @NonNull
  public final ActivityTopviewBinding topConlayout;

  @NonNull
  public final TextView tvAddBaby;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvNotYetPregnant;

  @NonNull
  public final TextView tvPp;

  @NonNull
  public final TextView tvPregnant;

  /**
   * Private; only bind calls it, after all twenty-six lookups and the nested bind have finished,
   * and it stores each argument in the field of the same name.
   */
  private ActivityMyRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView PpSel, @NonNull ImageView PregnantSel,
      @NonNull ConstraintLayout birthConstraintLayout, @NonNull RelativeLayout birthRelative,
      @NonNull ImageView birthSel, @NonNull ImageView imageBirth,
      @NonNull ImageView imageNotYetPregnant, @NonNull ImageView imagePp,
      @NonNull ImageView imagePregnant, @NonNull ImageView ivBirthEdit,
      @NonNull ImageView ivNotYetPregnantEdit, @NonNull ImageView ivPpEdit,
      @NonNull ImageView ivPregnantEdit, @NonNull ConstraintLayout notYetPregnantLayout,
      @NonNull ImageView notYetPregnantSel, @NonNull TextView openNewPregnancy,
      @NonNull ConstraintLayout ppConstraintLayout,
      @NonNull ConstraintLayout pregnantConstraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull View statusbar, @NonNull ActivityTopviewBinding topConlayout,
      @NonNull TextView tvAddBaby, @NonNull TextView tvBirth, @NonNull TextView tvNotYetPregnant,
      @NonNull TextView tvPp, @NonNull TextView tvPregnant) {
    this.rootView = rootView;
    this.PpSel = PpSel;
    this.PregnantSel = PregnantSel;
    this.birthConstraintLayout = birthConstraintLayout;
    this.birthRelative = birthRelative;
    this.birthSel = birthSel;
    this.imageBirth = imageBirth;
    this.imageNotYetPregnant = imageNotYetPregnant;
    this.imagePp = imagePp;
    this.imagePregnant = imagePregnant;
    this.ivBirthEdit = ivBirthEdit;
    this.ivNotYetPregnantEdit = ivNotYetPregnantEdit;
    this.ivPpEdit = ivPpEdit;
    this.ivPregnantEdit = ivPregnantEdit;
    this.notYetPregnantLayout = notYetPregnantLayout;
    this.notYetPregnantSel = notYetPregnantSel;
    this.openNewPregnancy = openNewPregnancy;
    this.ppConstraintLayout = ppConstraintLayout;
    this.pregnantConstraintLayout = pregnantConstraintLayout;
    this.recyclerView = recyclerView;
    this.statusbar = statusbar;
    this.topConlayout = topConlayout;
    this.tvAddBaby = tvAddBaby;
    this.tvBirth = tvBirth;
    this.tvNotYetPregnant = tvNotYetPregnant;
    this.tvPp = tvPp;
    this.tvPregnant = tvPregnant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root while still deriving
    // layout params from parent when one is given. bind then searches and casts that root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_my_record_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRecordListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error can name the first missing view.
    int id;
    // Example: if PpSel and PregnantSel are found but birthConstraintLayout is not, the third
    // lookup breaks out with id equal to R.id.birthConstraintLayout, and no later lookup is
    // attempted.
    missingId: {
      id = R.id.PpSel;
      // findChildViewById looks among the views under rootView and yields null when the id is
      // absent. Its generic result is cast to the local's type, so a wrong view type throws
      // ClassCastException instead of breaking.
      ImageView PpSel = ViewBindings.findChildViewById(rootView, id);
      if (PpSel == null) {
        break missingId;
      }

      id = R.id.PregnantSel;
      ImageView PregnantSel = ViewBindings.findChildViewById(rootView, id);
      if (PregnantSel == null) {
        break missingId;
      }

      id = R.id.birthConstraintLayout;
      ConstraintLayout birthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.birthRelative;
      RelativeLayout birthRelative = ViewBindings.findChildViewById(rootView, id);
      if (birthRelative == null) {
        break missingId;
      }

      id = R.id.birthSel;
      ImageView birthSel = ViewBindings.findChildViewById(rootView, id);
      if (birthSel == null) {
        break missingId;
      }

      id = R.id.imageBirth;
      ImageView imageBirth = ViewBindings.findChildViewById(rootView, id);
      if (imageBirth == null) {
        break missingId;
      }

      id = R.id.imageNotYetPregnant;
      ImageView imageNotYetPregnant = ViewBindings.findChildViewById(rootView, id);
      if (imageNotYetPregnant == null) {
        break missingId;
      }

      id = R.id.imagePp;
      ImageView imagePp = ViewBindings.findChildViewById(rootView, id);
      if (imagePp == null) {
        break missingId;
      }

      id = R.id.imagePregnant;
      ImageView imagePregnant = ViewBindings.findChildViewById(rootView, id);
      if (imagePregnant == null) {
        break missingId;
      }

      id = R.id.iv_birth_edit;
      ImageView ivBirthEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthEdit == null) {
        break missingId;
      }

      id = R.id.iv_not_yet_pregnant_edit;
      ImageView ivNotYetPregnantEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivNotYetPregnantEdit == null) {
        break missingId;
      }

      id = R.id.iv_pp_edit;
      ImageView ivPpEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPpEdit == null) {
        break missingId;
      }

      id = R.id.iv_pregnant_edit;
      ImageView ivPregnantEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPregnantEdit == null) {
        break missingId;
      }

      id = R.id.notYetPregnantLayout;
      ConstraintLayout notYetPregnantLayout = ViewBindings.findChildViewById(rootView, id);
      if (notYetPregnantLayout == null) {
        break missingId;
      }

      id = R.id.notYetPregnantSel;
      ImageView notYetPregnantSel = ViewBindings.findChildViewById(rootView, id);
      if (notYetPregnantSel == null) {
        break missingId;
      }

      id = R.id.openNewPregnancy;
      TextView openNewPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (openNewPregnancy == null) {
        break missingId;
      }

      id = R.id.ppConstraintLayout;
      ConstraintLayout ppConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ppConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pregnantConstraintLayout;
      ConstraintLayout pregnantConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (pregnantConstraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.topConlayout;
      // Found first as a plain View, so a missing include takes the same missing-id path as any
      // other view.
      View topConlayout = ViewBindings.findChildViewById(rootView, id);
      if (topConlayout == null) {
        break missingId;
      }
      // Wraps the included view in its own binding at this point, before tvAddBaby and later ids
      // are checked. Only this nested object, not the raw view, is passed to the constructor.
      ActivityTopviewBinding binding_topConlayout = ActivityTopviewBinding.bind(topConlayout);

      // id is reassigned here, so any failure from this point on names tvAddBaby or a later view,
      // never topConlayout.
      id = R.id.tvAddBaby;
      TextView tvAddBaby = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBaby == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvNotYetPregnant;
      TextView tvNotYetPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvNotYetPregnant == null) {
        break missingId;
      }

      id = R.id.tvPp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tvPregnant;
      TextView tvPregnant = ViewBindings.findChildViewById(rootView, id);
      if (tvPregnant == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. binding_topConlayout fills the topConlayout
      // field, and the root cast requires a ConstraintLayout.
      return new ActivityMyRecordListBinding((ConstraintLayout) rootView, PpSel, PregnantSel,
          birthConstraintLayout, birthRelative, birthSel, imageBirth, imageNotYetPregnant, imagePp,
          imagePregnant, ivBirthEdit, ivNotYetPregnantEdit, ivPpEdit, ivPregnantEdit,
          notYetPregnantLayout, notYetPregnantSel, openNewPregnancy, ppConstraintLayout,
          pregnantConstraintLayout, recyclerView, statusbar, binding_topConlayout, tvAddBaby,
          tvBirth, tvNotYetPregnant, tvPp, tvPregnant);
    }
    // Resolves the last id tried to its resource name and throws with it; for example, it names
    // tvPregnant when every view but the final one was found. The labeled block ensures this runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
