/*
 * A concrete menu whose items live in a PowerMenuAdapter supplied through its Builder. The Builder
 * collects the adapter, the listener, the items and some display settings in PowerMenuConfig
 * fields. build passes the Builder to the constructor, which lets the superclass apply the shared
 * settings and then installs the builder's adapter and items. Item operations on the menu go
 * through getAdapter, and the menu dismisses itself when an observed lifecycle reaches ON_DESTROY.
 */
package com.ixlevio.common.customviews.powermenu;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

public class CustomPowerMenu<T, E extends PowerMenuAdapter<T>> extends AbstractPowerMenu<T, E> implements PowerMenuItems<T> {

    protected CustomPowerMenu(Context context, PowerMenuConfig config) {
        super(context, config);
        // The config is cast back to Builder, so this constructor accepts only a
        // CustomPowerMenu.Builder.
        CustomPowerMenu.Builder builder = (CustomPowerMenu.Builder) config;

        if (builder.itemSelectedListener != null) {
            setOnItemSelectedListener(builder.itemSelectedListener);
        }

        // This runs before the builder's adapter is installed, so it acts on the adapter created
        // in initViews.
        if (builder.initialItemIndex != -1) {
            removeItemAt(builder.initialItemIndex);
        }

        // Replaces the initViews adapter with the builder's adapter and binds it to the list
        // before the builder's items are added, so those items go into the adapter the list shows.
        adapter = (E) builder.adapter;
        listView.setAdapter(adapter);
        addItems(builder.items);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Gives adapter a value while the superclass constructor runs. This adapter is not
        // attached to the ListView, and the constructor later replaces it.
        adapter = (E) new PowerMenuAdapter<>(listView);
    }

    public void insertItem(int index, T item) {
        getAdapter().insertItem(index, item);
    }

    public void clearItems() {
        getAdapter().clearItems();
    }

    public void removeItemAt(int index) {
        getAdapter().removeItemAt(index);
    }

    /**
     * Runs only if observeLifecycle registered this menu with a LifecycleOwner; dismiss does
     * nothing when the menu is not showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        dismiss();
    }

    public List<T> getItems() {
        return getAdapter().getItems();
    }

    public void addItems(List<T> items) {
        getAdapter().addItems(items);
    }

    /** Adds the item at the end, unless the menu holds it already. */
    public void addItem(T item) {
        // contains compares with equals, so an item equal to one already held is skipped even if
        // it is a different object.
        if (!getItems().contains(item)) {
            insertItem(getItems().size(), item);
        }
    }

    @SuppressWarnings("unused")
    public static class Builder<T, E extends PowerMenuAdapter<T>> extends PowerMenuConfig {

        private E adapter;
        private OnItemSelectedListener<T> itemSelectedListener = null;
        private List<T> items;

        public Builder(Context context, E adapter) {
            this.context = context;
            this.items = new ArrayList<>();
            this.adapter = adapter;
        }

        public CustomPowerMenu.Builder setShowable(boolean showable) {
            this.showable = showable;
            return this;
        }

        /**
         * The parameter is typed Object and then cast, so a wrong argument fails here with
         * ClassCastException rather than at compile time.
         */
        public CustomPowerMenu.Builder setOnItemSelectedListener(Object onItemSelectedListener) {
            this.itemSelectedListener = (OnItemSelectedListener) onItemSelectedListener;
            return this;
        }

        public CustomPowerMenu.Builder setPopupAnimation(AnimationStyle popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public CustomPowerMenu.Builder setElevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public CustomPowerMenu.Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public CustomPowerMenu.Builder setMenuWidth(int width) {
            this.menuWidth = width;
            return this;
        }

        public CustomPowerMenu.Builder addItem(Object item) {
            // Unchecked cast: the item is stored as T with no runtime type check, because generics
            // are erased.
            this.items.add((T) item);
            return this;
        }

        public CustomPowerMenu build() {
            return new CustomPowerMenu<>(context, this);
        }
    }
}
