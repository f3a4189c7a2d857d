/*
 * Forwards a click to the playback panel's startPlayback, which draws the filtered track segment
 * by segment on a timer.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

/**
 * 开始播放支援。
 */
class PlayClickListener implements View.OnClickListener {
    final TrackFragment.PlaybackPanel owner;

    PlayClickListener(TrackFragment.PlaybackPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startPlayback();
    }
}
