package com.ralsadex.media;

import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.media.app.h.AreaItem;

import java.util.List;

class AreaItemClickListener implements AdapterView.OnItemClickListener {

    final AreaSelectedActivity activity;

    AreaItemClickListener(AreaSelectedActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first three rows are not area items
        if (position > 2) {
            // Maps the list position to an item index, for example position 3 is item 0.
            AreaItem item = activity.provinces.get(position - 3);
            // A selectable item (a municipality or a city) ends the drill-down and is reported as the selection.
            if (item.isSelected()) {
                activity.typeFlag = 1;
                activity.levelFlag = 0;
                activity.setSelectedItem(item);
            } else {
                // The level cycles back to 0 after 2, so it stays in the range 1 to 2 after the
                // increment.
                if (activity.levelFlag >= 2) {
                    activity.levelFlag = 0;
                }
                activity.levelFlag++;
                List<AreaItem> subItems = activity.loadCities(item.getUrl());
                // The list is replaced in place, so the adapter must be notified afterwards.
                activity.provinces.clear();
                activity.provinces.addAll(subItems);

                activity.areaAdapter.notifyDataSetChanged();
            }

        }

    }

}
