/*
 * Applies the filter choice to the loaded track when its view is clicked. It rebuilds
 * filteredPoints from allPoints according to stationCheck. It then either reports that there are
 * too few points or switches the screen into playback mode with fresh markers. It reads and writes
 * the fragment's fields directly, so the fragment's views must already be bound.
 */
package com.talriza.app.childguard_v2.fragment;

import android.view.View;

import com.talriza.app.childguard_v2.bean.mapgps;
import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.DialogUtil;
import com.talriza.kit.utils.util.StringUtils;

import java.util.ArrayList;

/**
 * 高级选项
 */
class FilterClickListener implements View.OnClickListener {
    private final TrackFragment owner;

    FilterClickListener(TrackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        ArrayList<mapgps> station = new ArrayList<>();
        ArrayList<mapgps> others = new ArrayList<>();

        for (mapgps gps : owner.allPoints) {
            // Points whose getLpszuhao is null or empty go into station, and only that list is
            // used when stationCheck is unchecked.
            if (StringUtils.isNullOrEmpty(gps.getLpszuhao())) {
                station.add(gps);
                owner.filterPanel.setVisibility(View.GONE);
            } else {
                others.add(gps);
                owner.filterPanel.setVisibility(View.GONE);
            }
        }

        // Checked keeps every loaded point, and unchecked keeps only the station list: 5 points
        // with 2 empty values leave 2.
        if (owner.stationCheck.isChecked()) {
            owner.filteredPoints.clear();
            owner.filteredPoints.addAll(owner.allPoints);
        } else {
            owner.filteredPoints.clear();
            owner.filteredPoints.addAll(station);
        }

        if (owner.filteredPoints.size() <= 0) {
            owner.filterPanel.setVisibility(View.GONE);
            DialogUtil.showMessage(owner.activityContext, R.string.txwuweizhi);
        } else if (owner.filteredPoints.size() == 1) {
            owner.filterPanel.setVisibility(View.GONE);
            DialogUtil.showMessage(owner.activityContext, R.string.txzhiyouyigedian);
        } else {
            // With two or more points, it hides the query controls, redraws markers for the
            // filtered set and shows the playback bar; playback itself waits for the play button.
            owner.chooseLayout.setVisibility(View.GONE);

            owner.mainActivity.titleBar.splitIcon.setVisibility(View.VISIBLE);
            if (null != owner.mainActivity) {
                owner.mainActivity.setTabsVisible(false);
            }
            owner.refreshMarkers();
            owner.filterPanel.setVisibility(View.GONE);
            owner.playbackPanel.showLayout();
        }
    }
}
