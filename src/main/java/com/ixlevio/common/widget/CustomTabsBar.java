/*
 * Builds a strip of clickable tabs and drop-down spinner tabs inside one container, and keeps at
 * most one of the two kinds selected. Tab clicks go through tabClickListener to selectTab, and
 * spinner item choices go through spinnerItemSelectedListener to selectSpinnerItem. Each path
 * clears the other kind's selection, so picking a tab drops the spinner choice and the other way
 * round. Tab and SpinnerTab inflate their views lazily with the bar's shared inflater and report
 * changes to their own listeners. Spinner changes are also posted as SpinnerEvent messages on the
 * default EventBus. A tab must go through addTab before selectTabById or a click can reach it.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.freedomcorp.R;
import com.ixlevio.common.model.ActionableTab;
import com.ixlevio.filter.spinner.event.SpinnerEvent;
import com.ixlevio.util.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomTabsBar {
    /**
     * Keyed by tab id in insertion order, so getTabs iterates in the order tabs were added. A
     * second tab with the same id replaces the map entry, but both views stay in the container.
     */
    private LinkedHashMap<Integer, Tab> tabs;
    private HashMap<Integer, SpinnerTab> spinners;
    /**
     * Current selections. Each is null when nothing of that kind is selected.
     */
    private Tab selectedTab;
    private SpinnerTab selectedSpinner;

    private Context context;
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * When set, an intercept result of true consumes the click or item choice, and the selection
     * does not change.
     */
    private TabInterceptor tabInterceptor;
    private SpinnerInterceptor spinnerInterceptor;

    /**
     * Re-entry guards: a selectTab or selectSpinnerItem call made from a listener while a
     * selection is running is logged and dropped.
     */
    private boolean tabSelectionInProgress = false;
    private boolean spinnerSelectionInProgress = false;

    public CustomTabsBar(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.tabs = new LinkedHashMap<>();
        this.spinners = new HashMap<>();
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The view is inflated on first use and reads the title and subtitle only then, so set them
     * before addTab.
     */
    public Tab createTab(int id) {
        return new Tab(id, false);
    }

    public void selectTabById(int id) {
        // An unknown id gives null, which selectTab logs and ignores.
        selectTab(tabs.get(id));
    }

    /**
     * The unselected event with id -1 is posted even when no spinner was selected.
     */
    private void clearSpinnerSelection() {
        if (selectedSpinner != null) {
            selectedSpinner.notifyUnselected();
        }
        selectedSpinner = null;
        EventBus.getDefault().post(new SpinnerEvent("spinner_item_unselected", -1));
    }

    /**
     * Acts only when the container's direct parent is a HorizontalScrollView. It scrolls so the
     * tab's left edge sits 1.5 tab widths from the visible left. A tab at left 400 and width 100
     * scrolls to x 250.
     */
    public void scrollToTab(Tab tab) {
        ViewParent viewParent = container.getParent();
        if (viewParent instanceof HorizontalScrollView) {
            int listLeft = tab.inflateView().getLeft();
            int listRight = tab.inflateView().getRight();
            int width = listRight - listLeft;
            ((HorizontalScrollView) viewParent).smoothScrollTo((int) (listLeft - width * 1.5), 0);
        }
    }

    /**
     * Fires onTabUnselected for the old tab. Does nothing when no tab is selected.
     */
    public void clearTabSelection() {
        if (selectedTab != null) {
            selectedTab.deactivate();
            selectedTab = null;
        }
    }

    /**
     * The tag lets the shared click listener recover the Tab from the clicked view. The view id is
     * the tab id, and the content description is the string resource followed by the id, such as
     * the text plus "3".
     */
    public void addTab(Tab tab) {
        View view = tab.getView();
        tabs.put(tab.getId(), tab);

        container.addView(view);
        view.setTag(tab);
        view.setId(tab.getId());
        view.setContentDescription(
                context.getResources().getString(R.string.cont_desc_home_tabs) + tab.getId());
        view.setOnClickListener(tabClickListener);
    }

    public void selectTab(Tab tab) {
        if (tab == null) {
            Log.d("CustomTabsBar", "Requested Tab is null. Returning...");
            return;
        }
        if (tabSelectionInProgress) {
            Log.d("CustomTabsBar", "Tab selection already in progress. Returning...");
            return;
        }

        tabSelectionInProgress = true;

        // reselect tab
        if (selectedTab != null && selectedTab.getId() == tab.getId()) {
            tab.notifyReselected();
        }
        // select new tab
        else {
            // The spinner choice is cleared first, and its event posted, then the old tab's
            // onTabUnselected fires before the new tab's onTabSelected.
            clearSpinnerSelection();
            clearTabSelection();

            Tab tempSelectedTab = selectedTab;
            selectedTab = tab;
            selectedTab.activate();

            if (tempSelectedTab != null) {
                tempSelectedTab.deactivate();
            }
        }

        tabSelectionInProgress = false;
    }

    public int getSelectedTabId() {
        // Returns -1 when no tab is selected, which includes after a spinner item was chosen.
        return selectedTab != null ? selectedTab.getId() : -1;
    }

    public SpinnerTab createSpinner(int id) {
        return new SpinnerTab(id);
    }

    private void setFillColor(View view, int colorRes) {
        // The view's background must be a GradientDrawable. mutate() keeps the colour change from
        // reaching other views that share the same drawable state.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(ContextCompat.getColor(context, colorRes));
    }

    private void setStrokeColor(View view, int colorRes) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        // The stroke is 1dp, converted to pixels for the current screen density.
        drawable.setStroke((int) DeviceUtils.dpToPx(1.0F, context), ContextCompat.getColor(context, colorRes));
    }

    public Tab getTab(int id) {
        return tabs.get(id);
    }

    /**
     * Returns the bar's own map, so changes to it alter lookups by id but not the views in the
     * container.
     */
    public LinkedHashMap<Integer, Tab> getTabs() {
        return tabs;
    }

    public void addSpinner(SpinnerTab spinnerTab) {
        // getSpinner inflates the spinner's container, which is why getContainer is non-null when
        // it is added below.
        Spinner spinnerView = spinnerTab.getSpinner();
        spinners.put(spinnerTab.getId(), spinnerTab);
        spinnerView.setTag(spinnerTab);
        spinnerView.setId(spinnerTab.getId());
        spinnerView.setContentDescription("Spinner" + spinnerTab.getId());
        spinnerView.setOnItemSelectedListener(spinnerItemSelectedListener);
        // The drop-down width is in pixels.
        spinnerView.setDropDownWidth(350);
        container.addView(spinnerTab.getContainer());
    }

    /**
     * view is the chosen row's item view, and tab is the adapter item at the chosen position.
     */
    private void selectSpinnerItem(SpinnerTab spinnerTab, View view, ActionableTab tab) {
        if (view == null) {
            Log.d("CustomTabsBar", "Requested Spinner item is null. Returning...");
            return;
        }
        if (spinnerSelectionInProgress) {
            Log.d("CustomTabsBar", "Spinner selection already in progress. Returning...");
            return;
        }

        spinnerSelectionInProgress = true;

        // If the current spinner's item view id equals the chosen item's id, only
        // onSpinnerSelected fires.
        if (selectedSpinner != null && selectedSpinner.getItemView() != null &&
                selectedSpinner.getItemView().getId() == tab.getId()) {
            spinnerTab.notifySelected();
        } else {
            // A new choice drops the tab selection, stores the item view and item on the spinner,
            // then fires onSpinnerChosen.
            clearTabSelection();

            View previousItemView = null;
            SpinnerTab previouslySelectedSpinner = null;
            if (selectedSpinner != null) {
                previousItemView = selectedSpinner.getItemView();
                previouslySelectedSpinner = selectedSpinner;
            }
            selectedSpinner = spinnerTab;
            selectedSpinner.setItemView(view);
            selectedSpinner.setTab(tab);
            selectedSpinner.notifyChosen();

            // onSpinnerUnselected goes to the previous spinner only when it had an item view and
            // is a different spinner. Changing items within one spinner never unselects it.
            if (previousItemView != null) {
                if (previouslySelectedSpinner != null &&
                        previouslySelectedSpinner != selectedSpinner) {
                    previouslySelectedSpinner.notifyUnselected();
                }
            }
        }

        spinnerSelectionInProgress = false;
    }

    /**
     * Called from Tab's activate, deactivate and notifyReselected.
     */
    public interface TabListener {
        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    public interface TabInterceptor {
        boolean intercept(Tab tab);
    }

    public interface SpinnerInterceptor {
        boolean intercept(SpinnerTab tab);
    }

    public interface SpinnerListener {
        void onSpinnerSelected(SpinnerTab tab);

        void onSpinnerUnselected(SpinnerTab tab);

        void onSpinnerChosen(SpinnerTab tab);
    }

    /**
     * One text tab. Its view is inflated once, on first getView or inflateView, and style calls
     * such as setNameColor and highlight need that view to exist.
     */
    public class Tab {
        private View container;
        private TextView nameView;
        private TextView subnameView;
        private View view;
        private int id;
        private TabListener listener;
        private CharSequence title;
        private CharSequence subtitle;
        private int titleResId;
        /**
         * A colour resource id, where 0 means the default set in getHighlightColor.
         */
        private int highlightColor;

        Tab(int id, boolean selectable) {
            this.id = id;
        }

        private View getView() {
            return view == null ?
                    inflateView() :
                    view; // NB: inflate occurs here if view is null
        }

        private View inflateView() {
            if (container == null) {
                // Inflated without attaching so that addTab can add it to the container itself.
                container = inflater.inflate(R.layout.item_filter_tab, CustomTabsBar.this.container, false);
                nameView = container.findViewById(R.id.name);
                nameView.setText(getTitle());
                subnameView = container.findViewById(R.id.subname);
                if (TextUtils.isEmpty(getSubtitle())) {
                    // INVISIBLE, unlike GONE, keeps the subtitle's space in the layout.
                    subnameView.setVisibility(View.INVISIBLE);
                } else {
                    subnameView.setVisibility(View.VISIBLE);
                    subnameView.setText(getSubtitle());
                }
                applyBackground();
            }
            return container;
        }

        private void notifyReselected() {
            if (listener != null) {
                listener.onTabReselected(this);
            }
        }

        private void activate() {
            ((ViewGroup) getView()).dispatchSetSelected(true);
            if (listener != null) {
                listener.onTabSelected(this);
            }
        }

        private void deactivate() {
            ((ViewGroup) getView()).dispatchSetSelected(false);
            if (listener != null) {
                listener.onTabUnselected(this);
            }
        }

        public int getId() {
            return id;
        }

        public void setNameColor(int resId) {
            nameView.setTextColor(container.getContext().getResources().getColor(resId));
        }

        public void setSubnameColor(int resId) {
            subnameView.setTextColor(container.getContext().getResources().getColor(resId));
        }

        public void setSubname(String subname) {
            subnameView.setText(subname);
        }

        /**
         * An explicit title wins over titleResId. When neither is set it returns null, and the
         * name view is left with no text.
         */
        public CharSequence getTitle() {
            if (title != null) {
                return title;
            }
            if (titleResId > 0) {
                return context.getString(titleResId);
            }
            return null;
        }

        public Tab setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CharSequence getSubtitle() {
            return subtitle;
        }

        public Tab setSubtitle(CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Tab setListener(TabListener listener) {
            this.listener = listener;
            return this;
        }

        public int getHighlightColor() {
            // Replaces the unset value 0 with black_alpha_50 and stores it, so later calls return
            // the same resource.
            if (highlightColor == 0) {
                highlightColor = R.color.black_alpha_50;
            }
            return highlightColor;
        }

        public Tab setHighlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        /**
         * Outlined style: name, subname and stroke all use the highlight colour on a fresh
         * round_corner_1dp drawable.
         */
        public void applyBackground() {
            applyStyle(
                    ContextCompat.getDrawable(context, R.drawable.round_corner_1dp),
                    getHighlightColor(),
                    getHighlightColor(),
                    getHighlightColor());
        }

        /**
         * Filled style with white text. The fill is applied after applyStyle because setFillColor
         * mutates whatever background is current.
         */
        public void highlight() {
            applyStyle(
                    ContextCompat.getDrawable(context, R.drawable.round_filled_1dp),
                    R.color.white,
                    R.color.white,
                    getHighlightColor());
            setFillColor(container, getHighlightColor());
        }

        private void applyStyle(
                Drawable background, int nameColor, int subnameColor, int strokeColor) {
            // The background must be set before setStrokeColor, which mutates the container's
            // current background.
            container.setBackground(background);
            setNameColor(nameColor);
            setSubnameColor(subnameColor);
            setStrokeColor(container, strokeColor);
        }
    }

    /**
     * A spinner wrapped in its own inflated container. itemView is the text view of the chosen
     * row, used for recolouring on highlight and unhighlight.
     */
    public class SpinnerTab {
        private int id;
        private View container;
        private View itemView;
        private Spinner spinner;
        private ActionableTab tab;
        private SpinnerListener listener;
        private ArrayAdapter adapter;

        SpinnerTab(int id) {
            this.id = id;
        }

        private Spinner ensureSpinner() {
            if (spinner == null) {
                container = inflater.inflate(R.layout.item_spinner, CustomTabsBar.this.container, false);
                spinner = container.findViewById(R.id.spinner);
                // Applies the default outlined look right after inflation. itemView is still null
                // here, so the text colour step is skipped.
                unhighlight();
            }
            return spinner;
        }

        public void setTab(ActionableTab tab) {
            this.tab = tab;
        }

        public int getId() {
            return id;
        }

        public ActionableTab getTab() {
            return tab;
        }

        public View getContainer() {
            return container;
        }

        public Spinner getSpinner() {
            return spinner == null ? ensureSpinner() : spinner;
        }

        /**
         * withAdapter must come first. Selecting position 0 here makes the placeholder row
         * current, and the item listener ignores position 0.
         */
        public SpinnerTab applyAdapter() {
            getSpinner().setAdapter(adapter);
            spinner.setSelection(0, true);
            return this;
        }

        public void notifySelected() {
            if (listener != null) {
                listener.onSpinnerSelected(this);
            }
        }

        public void notifyChosen() {
            if (listener != null) {
                listener.onSpinnerChosen(this);
            }
        }

        public void highlight() {
            // Both fill and stroke use set_selected_color, with white text on the chosen item.
            container.setBackground(context.getResources().getDrawable(R.drawable.round_filled_1dp));
            setStrokeColor(container, R.color.set_selected_color);
            setFillColor(container, R.color.set_selected_color);
            setTextColorRes(R.color.white);
            setBackgroundRes(R.drawable.bg_spinner_white);
        }

        public void unhighlight() {
            container.setBackground(
                    context.getResources().getDrawable(R.drawable.round_corner_1dp));
            setStrokeColor(container, R.color.black_alpha_50);
            setTextColorRes(R.color.listprimary_black);
            setBackgroundRes(R.drawable.bg_spinner_black);
        }

        public void notifyUnselected() {
            if (listener != null) {
                listener.onSpinnerUnselected(this);
            }
        }

        private void setBackgroundRes(int res) {
            getSpinner().setBackground(context.getResources().getDrawable(res));
        }

        private void setTextColorRes(int res) {
            // Does nothing until an item has been chosen. itemView must be a TextView.
            if (itemView == null) {
                return;
            }
            ((TextView) itemView).setTextColor(context.getResources().getColor(res));
        }

        public void setItemView(View view) {
            this.itemView = view;
        }

        public View getItemView() {
            return itemView;
        }

        public SpinnerTab withAdapter(ArrayAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public SpinnerTab setListener(SpinnerListener listener) {
            this.listener = listener;
            return this;
        }

        public void setSelection(int position) {
            // Works only after the spinner has been inflated through getSpinner or addSpinner.
            spinner.setSelection(position);
        }
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag was stored by addTab.
            Tab tab = (Tab) view.getTag();
            if (tabInterceptor != null) {
                boolean intercept = tabInterceptor.intercept(tab);
                if (!intercept) {
                    selectTab(tab);
                }
            } else {
                selectTab(tab);
            }
        }
    };

    AdapterView.OnItemSelectedListener spinnerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(
                AdapterView<?> adapterView, View view, int position, long id) {
            SpinnerTab spinnerTab = (SpinnerTab) adapterView.getTag();
            if (spinnerInterceptor != null) {
                boolean intercept = spinnerInterceptor.intercept(spinnerTab);
                if (!intercept) {
                    // Position 0 is ignored, with no selection and no event. This includes the
                    // initial setSelection(0, true) from applyAdapter.
                    if (position != 0) {
                        // Each row view must be a CoordinatorLayout whose first child is the item
                        // view, and each adapter item must be an ActionableTab.
                        selectSpinnerItem(spinnerTab, ((CoordinatorLayout) view).getChildAt(0),
                                (ActionableTab) adapterView.getItemAtPosition(position));
                        EventBus.getDefault().post(new SpinnerEvent("spinner_item_selected",
                                ((ActionableTab) adapterView.getItemAtPosition(
                                        position)).getId()));
                    }
                }
            } else {
                if (position != 0) {
                    selectSpinnerItem(spinnerTab, ((CoordinatorLayout) view).getChildAt(0),
                            (ActionableTab) adapterView.getItemAtPosition(position));
                    EventBus.getDefault().post(new SpinnerEvent("spinner_item_selected",
                            ((ActionableTab) adapterView.getItemAtPosition(
                                    position)).getId()));
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

}
