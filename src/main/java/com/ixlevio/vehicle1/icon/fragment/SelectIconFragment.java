/*
 * Shows the icon list in a RecyclerView built in code, with the adapter given the index of the
 * stored icon. While started it listens on the EventBus for IconSelectedEvent and saves the picked
 * icon's index through IconFactory. The factory is made in onCreateView, so picks only arrive
 * after the view exists.
 */
package com.ixlevio.vehicle1.icon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.vehicle1.icon.adapter.IconAdapter;
import com.ixlevio.vehicle1.icon.event.IconSelectedEvent;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehicle1.icon.model.IconItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The vehicle icons to pick from, the user's own checked. The one picked is stored for the user, and the
 * maps' markers take it from IconFactory.
 */
public class SelectIconFragment extends Fragment {

    private IconFactory iconFactory;

    public static Fragment newInstance() {
        return new SelectIconFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Made here so the list and the save handler share one factory.
        iconFactory = new IconFactory(requireContext());
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The stored icon's index is passed so that row shows as checked.
        list.setAdapter(new IconAdapter(requireContext(), iconFactory.getIconList(),
                iconFactory.getSelectedIcon().getIndex()));
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so picks are saved only while the screen is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onIconSelected(IconSelectedEvent event) {
        // The event's object must be an IconItem; only its index is stored.
        iconFactory.saveSelectedPosition(((IconItem) event.getObject()).getIndex());
    }
}
