/*
 * Holds the views of the fragment_angel_doctor_item layout: a filter button, a search view, a
 * pull-to-refresh container and its list. bind checks four child ids in a fixed order and throws,
 * naming the first one it cannot find. clContent is not looked up; it is the root itself, so
 * getRoot and clContent refer to the same LinearLayout.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltalix.common.widget.searchview.NewSearchView;
import com.daltalix.fhrinstruments.R;

/**
 * A view binding class for the layout resource
 * {@code com.daltalix.fhrinstruments:layout/fragment_angel_doctor_item}.
 */
public final class FragmentAngelDoctorItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView btnFilter;

    /**
     * Same object as rootView, because bind casts the root rather than searching for an id.
     */
    public final LinearLayout clContent;

    public final RecyclerView recyclerView;

    public final NewSearchView searchView;

    public final SwipeRefreshLayout srlRefresh;

    private FragmentAngelDoctorItemBinding(LinearLayout rootView, TextView btnFilter,
                                           LinearLayout clContent, RecyclerView recyclerView, NewSearchView searchView,
                                           SwipeRefreshLayout srlRefresh) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
        this.clContent = clContent;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.srlRefresh = srlRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAngelDoctorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAngelDoctorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates without attaching so that bind gets the new root, not the parent;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_angel_doctor_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAngelDoctorItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is assigned before each lookup so that a failed lookup leaves it naming the
            // missing view; for example, a layout lacking recyclerView reports recyclerView, not
            // btnFilter.
            id = R.id.btnFilter;
            TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            // The root layout itself serves as clContent
            LinearLayout clContent = (LinearLayout) rootView;

            // The cast above runs before the remaining lookups, so a root that is not a
            // LinearLayout throws ClassCastException even when later views are also missing.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            NewSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The same srl_refresh id is used by FragmentCommunityUserBinding for a
            // SmartRefreshLayout; here the view found must be a SwipeRefreshLayout or the
            // assignment throws ClassCastException.
            id = R.id.srl_refresh;
            SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            // Reached only when btnFilter, recyclerView, searchView and srl_refresh were all
            // found.
            return new FragmentAngelDoctorItemBinding((LinearLayout) rootView, btnFilter, clContent,
                    recyclerView, searchView, srlRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
