/*
 * Binds complaint_list_item: its LinearLayout root and the complaint_name TextView, exposed as
 * complaintName. inflate builds the tree and defers to bind, which resolves the one child or
 * throws.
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

public final class ComplaintListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView complaintName;

  /**
   * Only bind calls this constructor, after finding complaintName, so the field is never null.
   */
  private ComplaintListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView complaintName) {
    this.rootView = rootView;
    this.complaintName = complaintName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but not attached. Attaching happens
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.complaint_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.complaint_name;
      TextView complaintName = ViewBindings.findChildViewById(rootView, id);
      if (complaintName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ComplaintListItemBinding((LinearLayout) rootView, complaintName);
    }
    // Only one lookup comes before the break, so the message always names complaint_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
