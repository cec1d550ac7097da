/*
 * Holds the menu items in a list and serves them to a ListView as a BaseAdapter. Each mutator
 * changes the list and then calls notifyDataSetChanged so the view redraws. getView returns the
 * recycled view it is given, after wiring that view's click to the list's item click listener.
 */
package com.ixlevio.common.customviews.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PowerMenuAdapter<T> extends BaseAdapter implements PowerMenuItems<T> {

    private List<T> items = new ArrayList<>();
    /**
     * Set only by the one-argument constructor; with the no-argument constructor, getView attaches
     * no click handler.
     */
    private ListView listView;

    public PowerMenuAdapter() {
    }

    public List<T> getItems() {
        // Returns the backing list itself, so callers who change it directly skip
        // notifyDataSetChanged.
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView != null && listView != null && listView.getOnItemClickListener() != null) {
            // The click reports position plus getHeaderViewsCount, because ListView positions
            // count header rows. With one header, adapter position 2 is reported as list position
            // 3.
            convertView.setOnClickListener(v -> listView.getOnItemClickListener()
                    .onItemClick(listView, v, position + listView.getHeaderViewsCount(),
                            getItemId(position)));
        }

        return convertView;
    }

    public PowerMenuAdapter(ListView listView) {
        this.listView = listView;
    }

    public void insertItem(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItemAt(int index){
    }
}
