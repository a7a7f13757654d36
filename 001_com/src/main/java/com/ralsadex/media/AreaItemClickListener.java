package com.ralsadex.media;

import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.media.app.area.AreaItem;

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
            AreaItem item = activity.areaItems.get(position - 3);
            // An item with children ends the drill-down and is reported as the selection.
            if (item.hasChildren()) {
                activity.mode = 1;
                activity.level = 0;
                activity.onAreaSelected(item);
            } else {
                // The level cycles back to 0 after 2, so it stays in the range 1 to 2 after the
                // increment.
                if (activity.level >= 2) {
                    activity.level = 0;
                }
                activity.level++;
                List<AreaItem> subItems = activity.loadAreaItems(item
                        .getId());
                // The list is replaced in place, so the adapter must be notified afterwards.
                activity.areaItems.clear();
                activity.areaItems.addAll(subItems);

                activity.adapter.notifyDataSetChanged();
            }

        }

    }

}
