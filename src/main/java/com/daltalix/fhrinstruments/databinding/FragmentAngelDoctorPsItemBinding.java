/*
 * Holds the views of fragment_angel_doctor_ps_item, whose root is a SwipeRefreshLayout around a
 * RecyclerView. Only recyclerView is looked up; srlRefresh is the root itself, so getRoot and
 * srlRefresh return the same object.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.fhrinstruments.R;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fragment_angel_doctor_ps_item}.
 */
public final class FragmentAngelDoctorPsItemBinding implements ViewBinding {

    private final SwipeRefreshLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout srlRefresh;

    private FragmentAngelDoctorPsItemBinding(SwipeRefreshLayout rootView,
                                             RecyclerView recyclerView, SwipeRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.srlRefresh = srlRefresh;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentAngelDoctorPsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAngelDoctorPsItemBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the layout's own root; the parent only
        // supplies layout params unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.fragment_angel_doctor_ps_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAngelDoctorPsItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The single lookup; if it fails, id still holds R.id.recyclerView, the only id this
            // method can report.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root layout itself serves as srlRefresh
            SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

            // The first and last arguments come from the same rootView, so a root that is not a
            // SwipeRefreshLayout makes both casts fail with ClassCastException.
            return new FragmentAngelDoctorPsItemBinding((SwipeRefreshLayout) rootView, recyclerView,
                    srlRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
