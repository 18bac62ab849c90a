/*
 * Gives typed access to the views of the item_mdt_expert_card layout, whose root is a
 * RelativeLayout. bind resolves the button, the icon, the text container and four text views by
 * id, and treats the root itself as obstetricsContainer. It constructs the binding only after all
 * seven lookups succeed. The inflate overloads inflate the layout detached, optionally add it to
 * the parent, and delegate to bind. A missing view surfaces as a NullPointerException carrying its
 * resource name.
 */
package com.daltalix.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.ai.R;

public final class ItemMdtExpertCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the root view, not to a separate child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout obstetricsContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  private ItemMdtExpertCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAction,
      @NonNull ImageView icon, @NonNull RelativeLayout obstetricsContainer,
      @NonNull LinearLayout textContainer, @NonNull TextView tvDepartment,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.icon = icon;
    this.obstetricsContainer = obstetricsContainer;
    this.textContainer = textContainer;
    this.tvDepartment = tvDepartment;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMdtExpertCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMdtExpertCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout parameters here. The optional addView below is what attaches,
    // so attachToParent true with no parent fails there.
    View root = inflater.inflate(R.layout.item_mdt_expert_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMdtExpertCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookup order is btnAction, icon, textContainer, tvDepartment, tvSubtitle, tvTitle,
    // tvTypeName. With tvSubtitle and tvTypeName both absent, the error names only tvSubtitle.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast happens after btnAction and icon are found. A root of another type therefore
      // fails with ClassCastException only when both exist; otherwise the missing-view error comes
      // first.
      RelativeLayout obstetricsContainer = (RelativeLayout) rootView;

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // rootView and obstetricsContainer are passed as the same object.
      return new ItemMdtExpertCardBinding((RelativeLayout) rootView, btnAction, icon,
          obstetricsContainer, textContainer, tvDepartment, tvSubtitle, tvTitle, tvTypeName);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName turns
    // that id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
