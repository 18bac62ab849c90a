/*
 * Holds typed references to the views of the dialog_ai_diet_result layout so callers can use them
 * without repeated id lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind finds fourteen required child views under the root and stops at the first one absent,
 * throwing with its resource name; otherwise it passes them with the root to the private
 * constructor. An instance only keeps references and never changes the views, so listeners,
 * adapters and text are up to the caller.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class DialogAiDietResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout only after
   * every lookup succeeds, so a root of another type fails there with a ClassCastException rather
   * than with the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddSelfSelect;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout cookIdentifySuggestionContainer;

  @NonNull
  public final TextView cookSuggestionContent;

  @NonNull
  public final TextView cookSuggestionFooter;

  @NonNull
  public final TextView doctorTeamTitle;

  @NonNull
  public final View linetop;

  /**
   * Two separate RecyclerViews are bound, each by its own id; bind sets no adapter on either, so
   * each shows nothing until the caller supplies one.
   */
  @NonNull
  public final RecyclerView mMealsRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout title2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDietTime;

  @NonNull
  public final TextView tvKcalTotal;

  /**
   * Called only from bind after every lookup returned a non-null view, so each field is non-null
   * once an instance exists.
   */
  private DialogAiDietResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddSelfSelect, @NonNull ImageView btnClose, @NonNull TextView btnSave,
      @NonNull LinearLayout cookIdentifySuggestionContainer,
      @NonNull TextView cookSuggestionContent, @NonNull TextView cookSuggestionFooter,
      @NonNull TextView doctorTeamTitle, @NonNull View linetop,
      @NonNull RecyclerView mMealsRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout title2, @NonNull TextView tv1, @NonNull TextView tvDietTime,
      @NonNull TextView tvKcalTotal) {
    this.rootView = rootView;
    this.btnAddSelfSelect = btnAddSelfSelect;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.cookIdentifySuggestionContainer = cookIdentifySuggestionContainer;
    this.cookSuggestionContent = cookSuggestionContent;
    this.cookSuggestionFooter = cookSuggestionFooter;
    this.doctorTeamTitle = doctorTeamTitle;
    this.linetop = linetop;
    this.mMealsRecyclerView = mMealsRecyclerView;
    this.recyclerView = recyclerView;
    this.title2 = title2;
    this.tv1 = tv1;
    this.tvDietTime = tvDietTime;
    this.tvKcalTotal = tvKcalTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and the inflater has no parent from which to
   * build layout params for it.
   */
  @NonNull
  public static DialogAiDietResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static DialogAiDietResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_ai_diet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the root's own subtree, so the result is the same whether or not the root
    // was just added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAiDietResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so the return is reached only
    // when all fourteen views were found. Example: if btnAddSelfSelect and btnClose exist but
    // btnSave does not, id holds R.id.btnSave at the break, and the lookups after it never run.
    missingId: {
      id = R.id.btnAddSelfSelect;
      TextView btnAddSelfSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSelfSelect == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cookIdentifySuggestionContainer;
      LinearLayout cookIdentifySuggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cookIdentifySuggestionContainer == null) {
        break missingId;
      }

      id = R.id.cookSuggestionContent;
      TextView cookSuggestionContent = ViewBindings.findChildViewById(rootView, id);
      if (cookSuggestionContent == null) {
        break missingId;
      }

      id = R.id.cookSuggestionFooter;
      TextView cookSuggestionFooter = ViewBindings.findChildViewById(rootView, id);
      if (cookSuggestionFooter == null) {
        break missingId;
      }

      id = R.id.doctorTeamTitle;
      TextView doctorTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorTeamTitle == null) {
        break missingId;
      }

      id = R.id.linetop;
      View linetop = ViewBindings.findChildViewById(rootView, id);
      if (linetop == null) {
        break missingId;
      }

      id = R.id.mMealsRecyclerView;
      RecyclerView mMealsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mMealsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDietTime;
      TextView tvDietTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDietTime == null) {
        break missingId;
      }

      id = R.id.tvKcalTotal;
      TextView tvKcalTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvKcalTotal == null) {
        break missingId;
      }

      return new DialogAiDietResultBinding((ConstraintLayout) rootView, btnAddSelfSelect, btnClose,
          btnSave, cookIdentifySuggestionContainer, cookSuggestionContent, cookSuggestionFooter,
          doctorTeamTitle, linetop, mMealsRecyclerView, recyclerView, title2, tv1, tvDietTime,
          tvKcalTotal);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
