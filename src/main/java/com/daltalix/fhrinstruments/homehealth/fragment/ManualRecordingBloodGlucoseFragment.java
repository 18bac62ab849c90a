/*
 * Fragment that only inflates the manual blood-glucose recording layout and adds no data or
 * listeners.
 */
package com.daltalix.fhrinstruments.homehealth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltalix.fhrinstruments.R;

public class ManualRecordingBloodGlucoseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_manual_recording_blood_glucose, container, false);
    }
}
