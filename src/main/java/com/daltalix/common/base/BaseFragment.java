/*
 * Base for view-binding fragments that fixes the setup order and handles cleanup. onCreateView
 * asks the subclass for its binding and returns the binding's root. onViewCreated then runs
 * initView, initData and initReceiver in that order, and onDestroyView drops the binding.
 * registerReceiver creates a broadcast receiver with this fragment as its listener, and onDestroy
 * unregisters it. Page start and end go to TrackHelper on resume and pause. Back presses can be
 * passed down to visible child fragments.
 */
package com.daltalix.common.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.hjq.toast.Toaster;
import com.daltalix.common.helper.track.TrackHelper;

public abstract class BaseFragment<VM extends ViewBinding> extends Fragment implements OnReceiverCallbackListener {
    private BaseBroadcastReceiver broadcastReceiver;
    /**
     * Set in onCreateView and null after onDestroyView, so subclasses must not touch it outside
     * that span.
     */
    public VM binding;
    private boolean mLoading;

    @Override
    public void onDestroy() {
        // onDestroy runs before onDetach, so the context is normally still there to unregister
        // with; clearing the field stops a second unregister.
        if (broadcastReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoading = false;
        binding = initLayout(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
    }

    @Override
    public void onDestroyView() {
        mLoading = false;
        super.onDestroyView();
        // Clearing the binding after super releases the view hierarchy, which the fragment
        // instance can outlive on the back stack.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The simple class name identifies the page, so each subclass is tracked on its own;
        // onPause ends the same name.
        TrackHelper.INSTANCE.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackHelper.INSTANCE.onPageEnd(getClass().getSimpleName());
    }

    protected abstract VM initLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected void initReceiver() {
    }

    @Override
    public void receiverUpdate(Intent intent) {

    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Runs from onViewCreated, after the binding exists, so all three hooks may use it.
     */
    protected void initFragment() {
        initView();
        initData();
        initReceiver();
    }

    protected void registerReceiver(String... actions) {
        if (getContext() == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // One receiver object is created on first use and reused by later calls; it gets this
        // fragment, which implements the listener interface.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BaseBroadcastReceiver(this);
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(getContext(), broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public boolean onBackPressed() {
        // 交给可见的子Fragment消耗
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                // Only child BaseFragments that are visible and have the user-visible hint get a
                // turn. The call recurses into their own children, and the first one to return
                // true ends the search.
                if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                    if (((BaseFragment<?>) fragment).onBackPressed()) return true;
                }
            }
        }
        // Returning false leaves the back press to the host.
        return false;
    }

    public int getCol(int resId) {
        if (getContext() == null) {
            // A detached fragment gets 0 instead of a lookup that needs a context; getDraw returns
            // null in the same case.
            return 0;
        } else {
            return ContextCompat.getColor(getContext(), resId);
        }
    }

    public Drawable getDraw(int resId) {
        if (getContext() == null) {
            return null;
        } else {
            return ContextCompat.getDrawable(getContext(), resId);
        }
    }

    public void toast(final String text) {
        Toaster.show(text);
    }
}
