/*
 * Typed access to the views of the activity_health_record_textview layout. inflate builds the tree
 * and passes it to bind. bind finds the button, the tag layout and the text view by id in that
 * order. It stops at the first missing one and throws a NullPointerException that names its id, so
 * a returned binding always holds all three views. Renaming an id or changing a widget type in the
 * layout must be matched here.
 */
package com.daltalix.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.account.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Views of activity_health_record_textview: the risk factor tags, the grade text and the complete
 * button.
 */
public final class ActivityHealthRecordTextviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  /**
   * Typed as TagFlowLayout, so the view with id flow must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TagFlowLayout flow;

  /**
   * Typed as TextView, so an EditText or Button with id tv_grade still binds, since both extend
   * TextView.
   */
  @NonNull
  public final TextView tvGrade;

  private ActivityHealthRecordTextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete, @NonNull TagFlowLayout flow, @NonNull TextView tvGrade) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.flow = flow;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRecordTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRecordTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_record_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRecordTextviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not found
    // and skips the remaining lookups.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, which is why the fields can be marked
      // @NonNull.
      return new ActivityHealthRecordTextviewBinding((ConstraintLayout) rootView, btnComplete, flow,
          tvGrade);
    }
    // getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
