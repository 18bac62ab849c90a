/*
 * Binds fragment_new_vip_pregnancyl, which has a ConstraintLayout root and five required children:
 * a list, three text views and a FrameLayout header. Inflate creates the tree and hands its root
 * to bind, which looks up each child by id and builds the instance only when all five are present.
 * Otherwise it throws, naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltalix.fhrinstruments.R;

public final class FragmentNewVipPregnancylBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final FrameLayout vipHeader;

  private FragmentNewVipPregnancylBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView serviceContent,
      @NonNull TextView serviceTime, @NonNull TextView serviceTitle,
      @NonNull FrameLayout vipHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.serviceContent = serviceContent;
    this.serviceTime = serviceTime;
    this.serviceTitle = serviceTitle;
    this.vipHeader = vipHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVipPregnancylBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVipPregnancylBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the layout root itself is returned, then attaches manually when
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_new_vip_pregnancyl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVipPregnancylBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named.
    int id;
    // The lookups run in a fixed order, recycler_view first and vip_header last, and stop at the
    // first miss. For example, if service_time is missing, id ends as R.id.service_time and
    // service_title and vip_header are never looked up.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.service_content;
      TextView serviceContent = rootView.findViewById(R.id.service_content);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = rootView.findViewById(R.id.service_time);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = rootView.findViewById(R.id.service_title);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.vip_header;
      FrameLayout vipHeader = rootView.findViewById(R.id.vip_header);
      if (vipHeader == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a missing child is reported before a
      // wrong root type, which would throw ClassCastException.
      return new FragmentNewVipPregnancylBinding((ConstraintLayout) rootView, recyclerView,
          serviceContent, serviceTime, serviceTitle, vipHeader);
    }
    // The numeric id becomes its full resource name so that the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
