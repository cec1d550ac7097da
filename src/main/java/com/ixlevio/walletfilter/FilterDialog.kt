/*
 * Holds the menus, options and selections only as the last updateFilters call gave them, and
 * redraws both lists from those in notifyChanged, so a caller updates first and then notifies. The
 * selections list is the caller's own object, so each tick lands in it directly.
 */
package com.ixlevio.walletfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.freedomcorp.R
import com.ixlevio.wallet.model.FilterModel
import com.ixlevio.walletfilter.event.FilterSelectedEvent
import com.ixlevio.walletfilter.listener.FilterCallbacks
import org.greenrobot.eventbus.EventBus

/**
 * The passbook's filter dialog: the menus, and the open menu's options. Opening a menu posts
 * FilterSelectedEvent, and the listener hands that menu's options back through updateFilters.
 * Ticking an option adds it to the pending selections it was handed, unticking drops it.
 */
class FilterDialog(private val listener: FilterCallbacks? = null) : DialogFragment() {

    private var menus: List<FilterModel> = ArrayList()
    private var options: List<FilterModel> = ArrayList()
    private var selectedMenu: FilterModel? = null
    private var selections: ArrayList<FilterModel> = ArrayList()

    fun updateFilters(
        filters: HashMap<FilterModel, ArrayList<FilterModel>>,
        menu: FilterModel?,
        pending: ArrayList<FilterModel>
    ) {
        // Menu order follows the HashMap's key iteration, which is unspecified, and the list
        // positions clicked in onCreateView index this snapshot.
        menus = filters.keys.toList()
        selectedMenu = menu
        // A null or unknown menu gets an empty option list, so the options pane shows nothing.
        options = filters[menu] ?: ArrayList()
        selections = pending
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_wallet_filter, container, false)
        view.findViewById<ListView>(R.id.filter_menus).setOnItemClickListener { _, _, position, _ ->
            EventBus.getDefault().post(FilterSelectedEvent(menus[position]))
        }
        view.findViewById<ListView>(R.id.filter_options).setOnItemClickListener { _, _, position, _ ->
            if (!selections.remove(options[position])) {
                selections.add(options[position])
            }
        }
        view.findViewById<View>(R.id.filter_apply).setOnClickListener { listener?.applyFilters() }
        view.findViewById<View>(R.id.filter_cancel).setOnClickListener { listener?.cancelFilters() }
        view.findViewById<View>(R.id.filter_reset).setOnClickListener {
            // Reset hands out new empty selections: reopening the menu brings them here.
            listener?.resetFilters()
            // selectedMenu is still null if no menu has been opened, and the event then carries
            // null.
            EventBus.getDefault().post(FilterSelectedEvent(selectedMenu))
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notifyChanged()
    }

    fun notifyChanged() {
        // Before the view exists or after it is gone there is nothing to redraw; onViewCreated
        // draws once it exists.
        val root = view ?: return
        val menuList = root.findViewById<ListView>(R.id.filter_menus)
        menuList.adapter = ArrayAdapter(root.context, android.R.layout.simple_list_item_single_choice, menus.map { it.name })
        menuList.setItemChecked(menus.indexOf(selectedMenu), true)
        val optionList = root.findViewById<ListView>(R.id.filter_options)
        optionList.adapter = ArrayAdapter(root.context, android.R.layout.simple_list_item_multiple_choice, options.map { it.name })
        // Ticks come from membership in selections, so reopening a menu shows what was picked
        // before.
        options.forEachIndexed { index, option -> optionList.setItemChecked(index, selections.contains(option)) }
    }
}
