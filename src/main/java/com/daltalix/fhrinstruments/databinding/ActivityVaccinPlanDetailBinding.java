/*
 * Binds the views of the activity_vaccin_plan_detail layout to typed final fields, so callers
 * reach them without their own findViewById calls. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each required id in a fixed order and stops at the first
 * one that is absent. The eight il fields are not views but
 * ActivityVaccinPlanDetailTitleContentViewBinding objects, each made by calling that class's bind
 * on the matching included view. All fields are final and set once in the private constructor, so
 * the object keeps no other state and needs no call order after bind returns.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(). Instances come only
 * from bind, since the constructor is private.
 */
public final class ActivityVaccinPlanDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type. getRoot() returns this same
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDeleteOrRemoveOrAdd;

  @NonNull
  public final FrameLayout contentPD;

  @NonNull
  public final FrameLayout contentPD1;

  @NonNull
  public final FrameLayout contentPD2;

  /**
   * This and the seven il fields after it hold nested bindings, not views. Reach an included
   * block's root with getRoot() on the nested binding, and its children through that binding's own
   * fields.
   */
  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilCommonSideEffects;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilInoculationSite;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilNumberOfDoses;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilPostVaccinationPrecautions;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilPostponeVaccination;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilPreventDisease;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilVaccination;

  @NonNull
  public final ActivityVaccinPlanDetailTitleContentViewBinding ilVaccinationDose;

  @NonNull
  public final ImageView isCompleted;

  @NonNull
  public final ImageView ivarrow;

  @NonNull
  public final ImageView leftImg1;

  /**
   * Typed as plain View because bind looks it up without a narrower type, so any widget class with
   * this id satisfies the binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llComplateTime;

  @NonNull
  public final LinearLayout llLeftImg1;

  @NonNull
  public final LinearLayout llThePrincipleOfRevaccination;

  @NonNull
  public final LinearLayout llcontent;

  @NonNull
  public final TableLayout tableNumberDoses;

  @NonNull
  public final FrameLayout topView;

  /**
   * Separate from the tvCommonTitle field inside each il binding. This one comes from the lookup
   * of R.id.tvCommonTitle on the outer root.
   */
  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvCompletedTime;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentTime;

  @NonNull
  public final TextView tvNotifacation;

  @NonNull
  public final TextView tvNotifacation1;

  @NonNull
  public final TextView tvThePrincipleOfRevaccination;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private so that an instance exists only after bind has found all 32 views and nested bindings.
   * It only stores its arguments and checks nothing itself.
   */
  private ActivityVaccinPlanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDeleteOrRemoveOrAdd, @NonNull FrameLayout contentPD,
      @NonNull FrameLayout contentPD1, @NonNull FrameLayout contentPD2,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilCommonSideEffects,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilInoculationSite,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilNumberOfDoses,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilPostVaccinationPrecautions,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilPostponeVaccination,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilPreventDisease,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilVaccination,
      @NonNull ActivityVaccinPlanDetailTitleContentViewBinding ilVaccinationDose,
      @NonNull ImageView isCompleted, @NonNull ImageView ivarrow, @NonNull ImageView leftImg1,
      @NonNull View line, @NonNull LinearLayout llComplateTime, @NonNull LinearLayout llLeftImg1,
      @NonNull LinearLayout llThePrincipleOfRevaccination, @NonNull LinearLayout llcontent,
      @NonNull TableLayout tableNumberDoses, @NonNull FrameLayout topView,
      @NonNull TextView tvCommonTitle, @NonNull TextView tvCompletedTime,
      @NonNull TextView tvContentName, @NonNull TextView tvContentTime,
      @NonNull TextView tvNotifacation, @NonNull TextView tvNotifacation1,
      @NonNull TextView tvThePrincipleOfRevaccination, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnDeleteOrRemoveOrAdd = btnDeleteOrRemoveOrAdd;
    this.contentPD = contentPD;
    this.contentPD1 = contentPD1;
    this.contentPD2 = contentPD2;
    this.ilCommonSideEffects = ilCommonSideEffects;
    this.ilInoculationSite = ilInoculationSite;
    this.ilNumberOfDoses = ilNumberOfDoses;
    this.ilPostVaccinationPrecautions = ilPostVaccinationPrecautions;
    this.ilPostponeVaccination = ilPostponeVaccination;
    this.ilPreventDisease = ilPreventDisease;
    this.ilVaccination = ilVaccination;
    this.ilVaccinationDose = ilVaccinationDose;
    this.isCompleted = isCompleted;
    this.ivarrow = ivarrow;
    this.leftImg1 = leftImg1;
    this.line = line;
    this.llComplateTime = llComplateTime;
    this.llLeftImg1 = llLeftImg1;
    this.llThePrincipleOfRevaccination = llThePrincipleOfRevaccination;
    this.llcontent = llcontent;
    this.tableNumberDoses = tableNumberDoses;
    this.topView = topView;
    this.tvCommonTitle = tvCommonTitle;
    this.tvCompletedTime = tvCompletedTime;
    this.tvContentName = tvContentName;
    this.tvContentTime = tvContentTime;
    this.tvNotifacation = tvNotifacation;
    this.tvNotifacation1 = tvNotifacation1;
    this.tvThePrincipleOfRevaccination = tvThePrincipleOfRevaccination;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the same view that was passed to bind; this is the view to put on screen or add to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root from a parent. The caller
   * must place getRoot() in a container itself.
   */
  @NonNull
  public static ActivityVaccinPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and the root is added afterwards by hand, so parent
   * only supplies layout params during inflation. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityVaccinPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vaccin_plan_detail, parent, false);
    // The root is added before bind runs, so if bind then throws, the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds every id below, not only on one made by inflate.
   * ViewBindings.findChildViewById returns null when no match is found, and each null leads to a
   * break out of the labelled block.
   */
  @NonNull
  public static ActivityVaccinPlanDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block works as a jump target: any break skips the return and lands on the error
    // path. The block ends in a return, so normal flow never reaches that error path. The label
    // and the later String share the name missingId; Java keeps labels in a separate namespace, so
    // the two do not clash.
    missingId: {
      id = R.id.btnDeleteOrRemoveOrAdd;
      TextView btnDeleteOrRemoveOrAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOrRemoveOrAdd == null) {
        break missingId;
      }

      id = R.id.contentPD;
      FrameLayout contentPD = ViewBindings.findChildViewById(rootView, id);
      if (contentPD == null) {
        break missingId;
      }

      id = R.id.contentPD1;
      FrameLayout contentPD1 = ViewBindings.findChildViewById(rootView, id);
      if (contentPD1 == null) {
        break missingId;
      }

      id = R.id.contentPD2;
      FrameLayout contentPD2 = ViewBindings.findChildViewById(rootView, id);
      if (contentPD2 == null) {
        break missingId;
      }

      // An include is first found as a plain View and then bound by the nested class. That nested
      // bind throws its own NullPointerException, naming the inner id, if one of its children is
      // absent. It does so before any later outer id is checked.
      id = R.id.ilCommonSideEffects;
      View ilCommonSideEffects = ViewBindings.findChildViewById(rootView, id);
      if (ilCommonSideEffects == null) {
        break missingId;
      }
      // The nested binding is built at once rather than at the end, so a fault inside this include
      // is reported before an absent outer view further down the list.
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilCommonSideEffects = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilCommonSideEffects);

      id = R.id.ilInoculationSite;
      View ilInoculationSite = ViewBindings.findChildViewById(rootView, id);
      if (ilInoculationSite == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilInoculationSite = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilInoculationSite);

      id = R.id.ilNumberOfDoses;
      View ilNumberOfDoses = ViewBindings.findChildViewById(rootView, id);
      if (ilNumberOfDoses == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilNumberOfDoses = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilNumberOfDoses);

      id = R.id.ilPostVaccinationPrecautions;
      View ilPostVaccinationPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (ilPostVaccinationPrecautions == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilPostVaccinationPrecautions = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilPostVaccinationPrecautions);

      id = R.id.ilPostponeVaccination;
      View ilPostponeVaccination = ViewBindings.findChildViewById(rootView, id);
      if (ilPostponeVaccination == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilPostponeVaccination = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilPostponeVaccination);

      id = R.id.ilPreventDisease;
      View ilPreventDisease = ViewBindings.findChildViewById(rootView, id);
      if (ilPreventDisease == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilPreventDisease = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilPreventDisease);

      id = R.id.ilVaccination;
      View ilVaccination = ViewBindings.findChildViewById(rootView, id);
      if (ilVaccination == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilVaccination = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilVaccination);

      id = R.id.ilVaccinationDose;
      View ilVaccinationDose = ViewBindings.findChildViewById(rootView, id);
      if (ilVaccinationDose == null) {
        break missingId;
      }
      ActivityVaccinPlanDetailTitleContentViewBinding binding_ilVaccinationDose = ActivityVaccinPlanDetailTitleContentViewBinding.bind(ilVaccinationDose);

      id = R.id.isCompleted;
      ImageView isCompleted = ViewBindings.findChildViewById(rootView, id);
      if (isCompleted == null) {
        break missingId;
      }

      id = R.id.ivarrow;
      ImageView ivarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivarrow == null) {
        break missingId;
      }

      id = R.id.leftImg1;
      ImageView leftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg1 == null) {
        break missingId;
      }

      // A plain View lookup, so any widget type with this id passes. Narrower lookups such as the
      // ImageViews above fail with ClassCastException if the XML uses another class.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llComplateTime;
      LinearLayout llComplateTime = ViewBindings.findChildViewById(rootView, id);
      if (llComplateTime == null) {
        break missingId;
      }

      // The id is R.id.ll_leftImg1, with an underscore, while the field is llLeftImg1. Search the
      // layout XML by the id form when this lookup fails.
      id = R.id.ll_leftImg1;
      LinearLayout llLeftImg1 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftImg1 == null) {
        break missingId;
      }

      id = R.id.llThePrincipleOfRevaccination;
      LinearLayout llThePrincipleOfRevaccination = ViewBindings.findChildViewById(rootView, id);
      if (llThePrincipleOfRevaccination == null) {
        break missingId;
      }

      id = R.id.llcontent;
      LinearLayout llcontent = ViewBindings.findChildViewById(rootView, id);
      if (llcontent == null) {
        break missingId;
      }

      id = R.id.tableNumberDoses;
      TableLayout tableNumberDoses = ViewBindings.findChildViewById(rootView, id);
      if (tableNumberDoses == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCommonTitle;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tvCompletedTime;
      TextView tvCompletedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tvContentName;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tvContentTime;
      TextView tvContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTime == null) {
        break missingId;
      }

      id = R.id.tvNotifacation;
      TextView tvNotifacation = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifacation == null) {
        break missingId;
      }

      id = R.id.tvNotifacation1;
      TextView tvNotifacation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifacation1 == null) {
        break missingId;
      }

      id = R.id.tvThePrincipleOfRevaccination;
      TextView tvThePrincipleOfRevaccination = ViewBindings.findChildViewById(rootView, id);
      if (tvThePrincipleOfRevaccination == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 32 views and nested bindings were found.
      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast is the only check on the root's own type, and it runs last. A root of another
      // class therefore fails with ClassCastException instead of the missing-view message.
      return new ActivityVaccinPlanDetailBinding((LinearLayout) rootView, btnDeleteOrRemoveOrAdd,
          contentPD, contentPD1, contentPD2, binding_ilCommonSideEffects, binding_ilInoculationSite,
          binding_ilNumberOfDoses, binding_ilPostVaccinationPrecautions,
          binding_ilPostponeVaccination, binding_ilPreventDisease, binding_ilVaccination,
          binding_ilVaccinationDose, isCompleted, ivarrow, leftImg1, line, llComplateTime,
          llLeftImg1, llThePrincipleOfRevaccination, llcontent, tableNumberDoses, topView,
          tvCommonTitle, tvCompletedTime, tvContentName, tvContentTime, tvNotifacation,
          tvNotifacation1, tvThePrincipleOfRevaccination, tvTitle, tvTitle1, tvTitle2);
    }
    // Reached only through a break, so id holds the first view that was not found. getResourceName
    // gives the package:type/entry form, for example com.daltalix.fhrinstruments:id/tvTitle. The
    // message therefore names the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle an absent view
    // must catch that type. Nothing is retried, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
