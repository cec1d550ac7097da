/*
 * Lets the user pick a vehicle in a spinner, either to add one or to change the vehicle linked to
 * the item found by selectedId. loadVehicleList builds the list from cached, non-expired vehicles
 * behind a placeholder entry. It also sets selectedIndex when the item's vehicle id matches a
 * vehicle's uniqueId. configureHeader then chooses add or change mode from selectedIndex.
 * onCreateView must run load, adapter and header in that order, since the header step edits the
 * list and notifies the adapter. On confirm with a real choice, the selected Vehicle is posted as
 * an add or change UserApprovedEvent and the dialog dismisses with true. Cancel dismisses with
 * false.
 */
package com.ixlevio.cards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import butterknife.BindView
import butterknife.ButterKnife
import com.freedomcorp.R
import com.ixlevio.common.manager.data.PrepaidDataManager
import com.ixlevio.common.manager.data.FuelDataManager
import com.ixlevio.fleet.data.cache.VehicleCache
import com.ixlevio.fuel.widget.FuelVehicleItem
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.landing.vehiclefragment.model.VehicleConfigBuilder
import com.ixlevio.events.model.UserApprovedEvent
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.ui.BaseDialog
import org.greenrobot.eventbus.EventBus

class ChangeVehicleDialog : BaseDialog() {
    @BindView(R.id.vehicle_number_spinner)
    lateinit var vehicleSpinner: AppCompatSpinner

    @BindView(R.id.addMoneyButton)
    lateinit var addMoneyLL: LinearLayout

    @BindView(R.id.old_vehicle_number_text)
    lateinit var oldVehicleNumberText: TextView

    @BindView(R.id.dialog_heading) lateinit var dialogHeadingtext: TextView
    @BindView(R.id.add_money_button_text) lateinit var addMoneyTv: TextView
    @BindView(R.id.cancel) lateinit var cancel: TextView

    @BindView(R.id.cancel_button)
    lateinit var cancelButtonLayout: LinearLayout

    /**
     * This value is read only while the view is created, so set it after create and before showing
     * the dialog. If the id finds no item in either manager, or the item's vehicle matches no
     * cached vehicle, the dialog stays in add mode.
     */
    var selectedId: Long? = 0

    private var vehicleAdapter: VehicleAdapter? = null
    private lateinit var mVehicleList: MutableList<Vehicle>
    /**
     * A value of -1 means add mode. Otherwise it is the matched vehicle's position among
     * non-expired vehicles, which becomes its spinner position once the placeholder is removed.
     */
    private var selectedIndex: Int = -1

    companion object {

        fun create(): ChangeVehicleDialog {
            val dialog = ChangeVehicleDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * In add mode, confirming while the placeholder is selected shows a toast and keeps the dialog
     * open.
     */
    private val clickListener = View.OnClickListener { view ->
        if (view.id == this.cancelButtonLayout.id) {
            this.dismissWithResult(false)
        } else if (view.id == this.addMoneyLL.id) {
            if (hasVehicleSelected()) {
                handleAddClick(view)
                dismissWithResult(true)
            } else {
                Toast.makeText(context, R.string.fill_both_field, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The cast holds because every list entry, the placeholder included, is a Vehicle.
     * hasVehicleSelected keeps the placeholder from reaching this in add mode.
     */
    private fun getSelectedVehicle(): Vehicle {
        return vehicleSpinner.selectedItem as Vehicle
    }

    private fun setupAdapter() {
        // configureHeader later removes an entry from mVehicleList and calls notifyDataSetChanged
        // on this adapter.
        vehicleAdapter = VehicleAdapter(context!!, mVehicleList, layoutInflater)
        vehicleSpinner.adapter = vehicleAdapter
    }

    private fun loadVehicleList(): MutableList<Vehicle> {
        val vehicles = mutableListOf<Vehicle>()

        // Placeholder entry shown as the spinner's first item
        vehicles.add(
            VehicleConfigBuilder().setVehicleNumber(getString(R.string.select_a_vehicle))
                .build()
        )

        var i = 0
        val cachedVehicles = VehicleCache.getInstance().dataList
        // The prepaid manager is checked first, and the fuel manager only when it returns null.
        var fuelItem: FuelVehicleItem? = PrepaidDataManager.getInstance().getItemFromId(selectedId)
        if (fuelItem == null)
            fuelItem = FuelDataManager.getInstance().getItemFromId(selectedId)

        // Index is counted among non-expired vehicles, without the placeholder
        for (vehicle: Vehicle in cachedVehicles) {
            // Example: the cache holds [A expired, B, C] and the item's vehicle id equals C's
            // uniqueId. B gets i=0 and C gets i=1, so selectedIndex is 1 and the list is
            // [placeholder, B, C]. If several vehicles match, the last one wins.
            if (!vehicle.isExpired()) {
                if (fuelItem?.getVehicleId() != null &&
                    fuelItem?.getVehicleId() == vehicle.uniqueId.toLong()
                )
                    selectedIndex = i
                vehicles.add(vehicle)
                i++
            }
        }

        return vehicles
    }

    private fun configureHeader() {
        // In add mode the placeholder stays at position 0 as the spinner's default choice.
        if (selectedIndex == -1) {
            this.dialogHeadingtext.text = getString(R.string.add_vehicle)
            this.oldVehicleNumberText.visibility = View.GONE
            vehicleSpinner.prompt = getString(R.string.select_vehicle)
            this.addMoneyTv.setText(R.string.add_text)
        } else {
            // Drop the placeholder so positions line up with selectedIndex
            mVehicleList.removeAt(0)
            vehicleAdapter?.notifyDataSetChanged()
            this.oldVehicleNumberText.visibility = View.VISIBLE
            // Continuing the example, the list is now [B, C], so position 1 shows C as the old
            // vehicle and is preselected below.
            this.oldVehicleNumberText.text = mVehicleList.get(selectedIndex).vehicleNumber
            this.dialogHeadingtext.setText(R.string.change_vehcile_running)
            vehicleSpinner.setSelection(selectedIndex, true)
            this.addMoneyTv.setText(getString(R.string.change_text))
        }
    }

    /**
     * In add mode the first item is the "select a vehicle" placeholder, which is no vehicle.
     */
    private fun hasVehicleSelected(): Boolean {
        // In add mode, position 0 is the placeholder, so only positions above 0 count. In change
        // mode the placeholder is gone, so any non-null selection counts.
        return vehicleSpinner.selectedItem != null && (selectedIndex != -1 || vehicleSpinner.selectedItemPosition > 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_change_vehicle, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = false
        ButterKnife.bind(this, view)
        ComponentFactory.getInstance().getComponent().inject(this)
        mVehicleList = loadVehicleList()
        setupAdapter()
        configureHeader()
        cancelButtonLayout.setOnClickListener(clickListener)
        addMoneyLL.setOnClickListener(clickListener)

        return view
    }

    private fun handleAddClick(view: View) {
        val id = view.id
        if (id == addMoneyLL.id) {
            // The event key follows the mode fixed when the view was created, not the spinner
            // position, so changing to any listed vehicle still posts the change event.
            if (selectedIndex == -1)
                EventBus.getDefault().post(UserApprovedEvent("add_vehicle_user_approved", getSelectedVehicle()))
            else
                EventBus.getDefault().post(UserApprovedEvent("change_vehicle_user_approved", getSelectedVehicle()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenName(): String? {
        return null
    }
}
