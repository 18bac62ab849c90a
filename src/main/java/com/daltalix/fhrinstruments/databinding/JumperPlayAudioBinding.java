/*
 * Binds the jumper_play_audio layout, whose root is a RelativeLayout, to typed fields. bind looks
 * up a SeekBar, a divider view and six TextViews by ID. It also wraps the view under
 * R.id.topConlayout in an ActivityBaseTopviewBinding, so that section is reached through its own
 * binding rather than as a plain view. The first missing ID raises a NullPointerException naming
 * the resource, and the constructor receives the nested binding along with the plain views.
 */
package com.daltalix.fhrinstruments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltalix.common.databinding.ActivityBaseTopviewBinding;
import com.daltalix.fhrinstruments.R;

public final class JumperPlayAudioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SeekBar musicSeekBar;

    /**
     * Holds a binding object, not a View. Callers reach the included section's views through this
     * binding.
     */
    @NonNull
    public final ActivityBaseTopviewBinding topConlayout;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvMusicStatus;

    @NonNull
    public final TextView tvMusicTime;

    @NonNull
    public final TextView tvMusicTotal;

    @NonNull
    public final TextView tvPlayPause;

    @NonNull
    public final TextView tvQuit;

    @NonNull
    public final TextView tvStop;

    /**
     * Private; only bind calls it, after every lookup, including the nested bind, has finished
     * without error.
     */
    private JumperPlayAudioBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar musicSeekBar,
            @NonNull ActivityBaseTopviewBinding topConlayout, @NonNull View topLine,
            @NonNull TextView tvMusicStatus, @NonNull TextView tvMusicTime, @NonNull TextView tvMusicTotal,
            @NonNull TextView tvPlayPause, @NonNull TextView tvQuit, @NonNull TextView tvStop) {
        this.rootView = rootView;
        this.musicSeekBar = musicSeekBar;
        this.topConlayout = topConlayout;
        this.topLine = topLine;
        this.tvMusicStatus = tvMusicStatus;
        this.tvMusicTime = tvMusicTime;
        this.tvMusicTotal = tvMusicTotal;
        this.tvPlayPause = tvPlayPause;
        this.tvQuit = tvQuit;
        this.tvStop = tvStop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JumperPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JumperPlayAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false, letting a given parent only shape layout params. The
        // explicit addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.jumper_play_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JumperPlayAudioBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing ID for the message
        // after the block.
        missingId: {
            id = R.id.musicSeekBar;
            SeekBar musicSeekBar = (SeekBar) rootView.findViewById(id);
            if (musicSeekBar == null) {
                break missingId;
            }
            id = R.id.topConlayout;
            // Found as a plain View rather than cast, because it is only used as input to the
            // nested binding below.
            View topConlayout = rootView.findViewById(id);
            if (topConlayout == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything ActivityBaseTopviewBinding.bind
            // throws surfaces ahead of any missing topLine or text view.
            ActivityBaseTopviewBinding binding_topConlayout = ActivityBaseTopviewBinding.bind(topConlayout);
            id = R.id.topLine;
            View topLine = rootView.findViewById(id);
            if (topLine == null) {
                break missingId;
            }
            id = R.id.tv_musicStatus;
            TextView tvMusicStatus = (TextView) rootView.findViewById(id);
            if (tvMusicStatus == null) {
                break missingId;
            }
            id = R.id.tv_musicTime;
            TextView tvMusicTime = (TextView) rootView.findViewById(id);
            if (tvMusicTime == null) {
                break missingId;
            }
            id = R.id.tv_musicTotal;
            TextView tvMusicTotal = (TextView) rootView.findViewById(id);
            if (tvMusicTotal == null) {
                break missingId;
            }
            id = R.id.tv_PlayPause;
            TextView tvPlayPause = (TextView) rootView.findViewById(id);
            if (tvPlayPause == null) {
                break missingId;
            }
            id = R.id.tv_Quit;
            TextView tvQuit = (TextView) rootView.findViewById(id);
            if (tvQuit == null) {
                break missingId;
            }
            id = R.id.tv_Stop;
            TextView tvStop = (TextView) rootView.findViewById(id);
            if (tvStop == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout only here, after every child and the nested
            // binding are in hand.
            return new JumperPlayAudioBinding((RelativeLayout) rootView, musicSeekBar, binding_topConlayout, topLine,
                    tvMusicStatus, tvMusicTime, tvMusicTotal, tvPlayPause, tvQuit, tvStop);
        }
        // Reached only through a break. For example, a missing tv_Stop puts the full name of
        // R.id.tv_Stop into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
