/*
 * Holds the views of fragment_community_user: a SmartRefreshLayout with a ClassicsHeader, and a
 * RecyclerView. bind looks up head, knowRecyclerView and srl_refresh in that order. It returns a
 * binding only when all three exist; otherwise it throws, naming the first missing id.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fragment_community_user}.
 */
public final class FragmentCommunityUserBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ClassicsHeader head;

    public final RecyclerView knowRecyclerView;

    /**
     * Looked up by the same srl_refresh id that FragmentAngelDoctorItemBinding expects to be a
     * SwipeRefreshLayout; here the view found must be a SmartRefreshLayout.
     */
    public final SmartRefreshLayout srlRefresh;

    private FragmentCommunityUserBinding(ConstraintLayout rootView, ClassicsHeader head,
                                         RecyclerView knowRecyclerView, SmartRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.head = head;
        this.knowRecyclerView = knowRecyclerView;
        this.srlRefresh = srlRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCommunityUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommunityUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates unattached so that bind gets the layout's own root; attachToParent true adds it
        // to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_community_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCommunityUserBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookup order matters for error reporting: with both head and srl_refresh missing,
            // the break happens at head, and only head is named.
            id = R.id.head;
            ClassicsHeader head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.knowRecyclerView;
            RecyclerView knowRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (knowRecyclerView == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new FragmentCommunityUserBinding((ConstraintLayout) rootView, head, knowRecyclerView,
                    srlRefresh);
        }
        // e.g. "Missing required view with ID: com.daltalix.fhrinstruments:id/head" when the header
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
