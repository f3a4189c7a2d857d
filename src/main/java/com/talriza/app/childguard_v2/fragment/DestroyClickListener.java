/*
 * Forwards a click on its view to the playback panel's closePlayback, which stops playback and
 * brings back the query controls.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

/**
 * close支持
 */
class DestroyClickListener implements View.OnClickListener {
    final TrackFragment.PlaybackPanel owner;

    DestroyClickListener(TrackFragment.PlaybackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.closePlayback();
    }
}
