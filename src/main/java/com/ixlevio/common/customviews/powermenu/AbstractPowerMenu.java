/*
 * Builds and runs a popup menu made of two PopupWindows: a full-screen dimmed background and a
 * list shown inside a card. The constructor calls initViews to inflate both layouts and create the
 * windows, then applies each PowerMenuConfig setting through the public setters, so every view
 * must exist once initViews returns. showAsDropDown shows the background window first and then the
 * menu over the anchor. dismiss closes both windows, clears the showing flag and calls the dismiss
 * listener. Item clicks, background taps and outside touches all lead into dismiss, and the shared
 * showing flag stops showAsDropDown and dismiss from acting twice.
 */
package com.ixlevio.common.customviews.powermenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.freedomcorp.R;
import com.ixlevio.util.DimenUtils;

public abstract class AbstractPowerMenu<E, T extends PowerMenuAdapter> implements LifecycleObserver {

    protected PopupWindow menuPopup;
    protected PopupWindow backgroundPopup;
    /**
     * When false, showAtCenter skips the background window, and the outside-touch interceptor is
     * allowed to dismiss the menu.
     */
    protected boolean showable = true;

    /**
     * Read only by the default background click listener. Once setOnBackgroundClickListener
     * replaces that listener, this flag is no longer consulted.
     */
    protected boolean backgroundClickDisabled = false;
    /**
     * showAtCenter sets this true even when it skips the background window, and only dismiss
     * clears it.
     */
    protected boolean showing = false;

    protected T adapter;

    protected CardView cardView;
    /**
     * Pixels taken off any width given to setMenuWidth before that width reaches the list;
     * initViews sets it from 10dp.
     */
    protected int horizontalMargin;

    protected LayoutInflater inflater;
    protected View backgroundView;
    protected View menuView;
    protected ListView listView;

    protected OnItemSelectedListener itemSelectedListener;
    /**
     * initViews installs this, so itemClickListener can call itemSelectedListener without a null
     * check before a caller sets a real listener.
     */
    private OnItemSelectedListener emptyItemListener = (position, item) -> {
        //Empty listener to avoid null listener when item selected
    };

    protected OnDismissListener dismissListener;
    private boolean closeOnItemClick;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The menu is dismissed before the listener runs, so the listener sees it already
            // closed; getItemAtPosition still reads from the list's adapter after the dismiss.
            if (closeOnItemClick) {
                dismiss();
            }
            itemSelectedListener.onItemSelected(position, listView.getItemAtPosition(position));
        }
    };

    /**
     * Default listener attached to backgroundView in initViews; a tap on the dimmed area closes
     * the menu unless backgroundClickDisabled is set.
     */
    private View.OnClickListener backgroundClickListener = view -> {
        if (!backgroundClickDisabled) {
            dismiss();
        }
    };

    /**
     * Installed as the menu window's touch interceptor. It consumes an outside touch only when
     * showable is false, which is when showAtCenter shows no background window to catch taps; in
     * every other case it returns false and the window handles the event.
     */
    private View.OnTouchListener outsideTouchListener = (view, event) -> {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && !showable) {
            dismiss();
            return true;
        }

        return false;
    };

    /**
     * initViews must run first because every setter below writes to the windows and views it
     * creates. A subclass override of initViews runs here, before the subclass constructor body.
     */
    protected AbstractPowerMenu(Context context, PowerMenuConfig config) {
        initViews(context);
        setShowable(config.showable);
        setPopupAnimation(config.popupAnimation);
        setCornerRadius(config.cornerRadius);
        setElevation(config.elevation);
        setBackground(config.backgroundColor);
        setBackgroundAlpha(config.backgroundAlpha);
        setOutsideTouchable(config.outsideTouchDisabled);
        setClipping(config.clipping);
        setCloseOnItemClick(config.closeOnItemClick);

        // The remaining settings are applied only when set. -1 and 0 mean not set, so the config
        // cannot request a zero width, height or divider height.
        if (config.lifecycleOwner != null) {
            observeLifecycle(config.lifecycleOwner);
        }

        if (config.backgroundClickListener != null) {
            setOnBackgroundClickListener(config.backgroundClickListener);
        }

        if (config.onDismissListener != null) {
            setOnDismissListener(config.onDismissListener);
        }

        if (config.customAnimationStyle != -1) {
            setAnimationStyle(config.customAnimationStyle);
        }

        if (config.menuWidth != 0) {
            setMenuWidth(config.menuWidth);
        }

        if (config.menuHeight != 0) {
            setMenuHeight(config.menuHeight);
        }

        if (config.divider != null) {
            setDivider(config.divider);
        }

        if (config.dividerHeight != 0) {
            setDividerHeight(config.dividerHeight);
        }
    }

    /**
     * The parameter is inverted: true disables outside touches, so the window receives
     * setOutsideTouchable(false). Each call installs a fresh BitmapDrawable as the menu window's
     * background.
     */
    public void setOutsideTouchable(boolean disable) {
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(!disable);
    }

    /**
     * Shows only the full-screen background window; showAsDropDown shows the menu window itself.
     */
    public void showAtCenter(View parent) {
        if (showable) {
            backgroundPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * The popup takes the full width and the list takes the width minus horizontalMargin. For
     * example, 300 px with a 20 px margin leaves 280 px for the list. The cast requires the list's
     * parent in the menu layout to use FrameLayout.LayoutParams.
     */
    public void setMenuWidth(int width) {
        menuPopup.setWidth(width);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.width = width - horizontalMargin;
        getListView().setLayoutParams(layoutParams);
    }


    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void setMenuHeight(int height) {
        menuPopup.setHeight(height);
    }

    /**
     * The negative y offset, equal to the anchor's measured height, puts the menu's top level with
     * the anchor's top rather than below it. The method does nothing while the menu is showing.
     */
    public void showAsDropDown(View anchorView) {
        if (!isShowing()) {
            showAtCenter(anchorView);
            menuPopup.showAsDropDown(anchorView, 0, -anchorView.getMeasuredHeight());
        }
    }
    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setShowable(boolean showable) {
        this.showable = showable;
    }

    public void setElevation(float elevation) {
        cardView.setCardElevation(elevation);
    }

    /**
     * Creates both windows and wires the default listeners. The 0.5 alpha set here is replaced by
     * setBackgroundAlpha when the constructor runs.
     */
    @SuppressLint("InflateParams")
    protected void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        backgroundView = inflater.inflate(R.layout.layout_power_background, null);
        backgroundView.setOnClickListener(backgroundClickListener);
        backgroundView.setAlpha(0.5f);
        backgroundPopup = new PopupWindow(backgroundView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        menuView = inflater.inflate(R.layout.layout_power_menu, null);
        listView = menuView.findViewById(R.id.power_menu_listView);
        menuPopup = new PopupWindow(menuView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        cardView = menuView.findViewById(R.id.power_menu_card);

        // Passing false enables outside touches by default; the constructor then applies the
        // config value.
        setOutsideTouchable(false);
        setTouchInterceptor(outsideTouchListener);

        // This also attaches itemClickListener to the list, so item clicks are handled before any
        // caller-supplied listener exists.
        setOnItemSelectedListener(emptyItemListener);

        horizontalMargin = DimenUtils.dpToPx(10f);
    }

    public void setClipping(boolean enabled) {
        menuPopup.setClippingEnabled(enabled);
    }

    public void setCornerRadius(float radius) {
        cardView.setRadius(radius);
    }

    public ListView getListView() {
        return listView;
    }

    public void setBackground(int background) {
        backgroundView.setBackgroundColor(background);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setTouchInterceptor(View.OnTouchListener interceptor) {
        menuPopup.setTouchInterceptor(interceptor);
    }

    /**
     * Each call reattaches the same internal itemClickListener; only the listener it forwards to
     * changes.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener<E> listener) {
        this.itemSelectedListener = listener;
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Guarded by the showing flag, so a second call, such as one from a lifecycle callback after a
     * manual dismiss, touches no windows and does not fire the dismiss listener again.
     */
    public void dismiss() {
        if (isShowing()) {
            menuPopup.dismiss();
            backgroundPopup.dismiss();
            showing = false;

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Replaces the default backgroundClickListener, so a tap on the background closes the menu
     * only if the new listener calls dismiss.
     */
    public void setOnBackgroundClickListener(View.OnClickListener listener) {
        backgroundView.setOnClickListener(listener);
    }

    /**
     * Maps each enum value to a style id: 0 gives no animation, -1 gives the platform default
     * animation, and SHOWUP_TOP_RIGHT gives a style resource. A null style matches no branch and
     * leaves the current style in place.
     */
    public void setPopupAnimation(AnimationStyle style) {
        if (style == AnimationStyle.NONE) {
            menuPopup.setAnimationStyle(0);

        } else if (style == AnimationStyle.DROP_DOWN) {
            menuPopup.setAnimationStyle(-1);

        } else if (style == AnimationStyle.SHOWUP_TOP_RIGHT) {
            menuPopup.setAnimationStyle(R.style.ShowUpAnimation_TR);
        }
    }

    public void setAnimationStyle(int animStyle) {
        menuPopup.setAnimationStyle(animStyle);
    }

    public void setBackgroundAlpha(float alpha) {
        backgroundView.setAlpha(alpha);
    }

    public void setCloseOnItemClick(boolean closeOnItemClick) {
        this.closeOnItemClick = closeOnItemClick;
    }
}
