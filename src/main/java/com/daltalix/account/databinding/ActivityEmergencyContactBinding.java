/*
 * Typed access to the views of the activity_emergency_contact layout. inflate builds the tree and
 * hands it to bind. bind looks up four required views in a fixed order, wraps the consent row in
 * its own binding, and only then builds the instance. The first id it cannot find stops the
 * lookups and is named in a NullPointerException, so every id the layout drops or renames must be
 * matched in bind.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.daltalix.common.databinding.ViewConsentAgreeBinding;

/**
 * Views of activity_emergency_contact: the contact rows, the consent row included from
 * view_consent_agree, and the save button.
 */
public final class ActivityEmergencyContactBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ViewConsentAgreeBinding consentAgree;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the plain id view and typed only as View, so any widget with that id satisfies
   * bind.
   */
  @NonNull
  public final View view;

  private ActivityEmergencyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull ViewConsentAgreeBinding consentAgree,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.consentAgree = consentAgree;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id pointing at the missing
    // view, and later lookups never run.
    missingId: {
      id = R.id.btn_save;
      // The found view is cast to Button on assignment, so a view of another type with this id
      // throws ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.consentAgree;
      View consentAgree = ViewBindings.findChildViewById(rootView, id);
      if (consentAgree == null) {
        break missingId;
      }
      // The consent row is wrapped as soon as its view is found, before the recyclerView lookup
      // runs.
      ViewConsentAgreeBinding binding_consentAgree = ViewConsentAgreeBinding.bind(consentAgree);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, which is why the fields can be marked
      // @NonNull.
      return new ActivityEmergencyContactBinding((ConstraintLayout) rootView, btnSave,
          binding_consentAgree, recyclerView, view);
    }
    // getResourceName turns the id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
