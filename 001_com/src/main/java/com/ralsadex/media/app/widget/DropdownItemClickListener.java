/*
 * Handles a tap in the CategoryPopup list. It shows the tapped string as the popup's label, marks
 * that row in the adapter, and then reports the position to the popup's listener, which must not
 * be null.
 */
package com.ralsadex.media.app.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.media.app.adapter.SelectableTextAdapter;

import java.util.List;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryPopup owner;
    private final SelectableTextAdapter adapter;
    private final List items;

    DropdownItemClickListener(CategoryPopup categorypopup, List list, SelectableTextAdapter selectabletextadapter) {
        this.owner = categorypopup;
        this.items = list;
        this.adapter = selectabletextadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        String choiceText = (String)items.get(i);
        owner.setLabel(choiceText);

        adapter.update(items, i);

        owner.listener.onCategorySelected(i);
    }
}
