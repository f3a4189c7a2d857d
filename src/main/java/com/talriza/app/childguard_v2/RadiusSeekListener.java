/*
 * Forwards seek bar moves to the zone editor.
 */
package com.talriza.app.childguard_v2;

import android.widget.SeekBar;

/**
 * 半径拖动条：拖动时把进度(米)设为监护区的半径
 */
class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ZoneMapActivity.ZoneEditor owner;

    RadiusSeekListener(ZoneMapActivity.ZoneEditor editor) {
        this.owner = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, whether from the user or from code, is passed on at once, so the
        // radius follows the bar while it is dragged.
        owner.setRadius(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
