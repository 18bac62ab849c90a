/*
 * Binds the fragment_journal layout, whose LinearLayout root holds a RecyclerView, a LinearLayout
 * under the id showTimePicker, and a TextView under tvOptions. inflate builds the tree and passes
 * it to bind. bind looks up all three children once and either returns a binding with every field
 * set or throws a NullPointerException naming the first id it could not find.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

public final class FragmentJournalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout showTimePicker;

  @NonNull
  public final TextView tvOptions;

  private FragmentJournalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout showTimePicker,
      @NonNull TextView tvOptions) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.showTimePicker = showTimePicker;
    this.tvOptions = tvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens manually afterwards, so
    // the value kept is always the layout root, and attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the only path that constructs this class, so trees inflated here and trees supplied
    // from outside go through the same checks.
    return FragmentJournalBinding.bind(root);
  }

  @NonNull
  public static FragmentJournalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.showTimePicker;
      LinearLayout showTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (showTimePicker == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root type throws a ClassCastException here,
      // after all three children were found.
      return new FragmentJournalBinding((LinearLayout) rootView, recyclerView, showTimePicker,
          tvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
