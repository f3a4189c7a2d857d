/*
 * Forwards a click to the playback panel's stopPlayback, which cancels the timer and redraws the
 * markers.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final TrackFragment.PlaybackPanel owner;

    StopClickListener(TrackFragment.PlaybackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.stopPlayback();
    }
}
