/*
 * Set as the title bar's split-icon listener; each click shows the filter panel if it is hidden
 * and hides it otherwise.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

/**
 * 处理事件
 */
class PlaybackToggleClickListener implements View.OnClickListener {
    private final TrackFragment owner;

    PlaybackToggleClickListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.playbackPanel.toggleFilterPanel();
    }
}
