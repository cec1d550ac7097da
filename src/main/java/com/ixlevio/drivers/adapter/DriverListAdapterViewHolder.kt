/*
 * Fills one row of a driver list from a DriverModel: the name, the phone number, and a status line
 * showing the assigned vehicle's number or a fallback message. The view fields are lateinit and
 * are not set in this class. They must be assigned before bind, highlight or resetHighlight runs,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.ixlevio.drivers.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.freedomcorp.R
import com.ixlevio.drivers.model.base.DriverModel
import com.ixlevio.fleet.data.cache.VehicleCache
import com.ixlevio.utils.recycler.BaseViewHolder

class DriverListAdapterViewHolder(itemView: View) : BaseViewHolder<DriverModel>(itemView) {
    private val context: Context = itemView.context

    lateinit var driverName: TextView
    lateinit var driverNumber: TextView
    lateinit var cardView: CardView
    lateinit var status: TextView

    /**
     * Selection swaps the card background between the ice_blue and white color resources. bind
     * never touches this color, so a recycled row keeps whichever color was last set.
     */
    fun highlight() = cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.ice_blue))
    fun resetHighlight() = cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

    override fun bind(driverModel: DriverModel) {
        driverName.text = driverModel.name
        driverNumber.text = driverModel.phoneNumber

        // Every branch sets both the text and the text appearance, so a reused row never keeps the
        // error style from an earlier unassigned driver.
        when (driverModel.vehicleId) {
            null -> {
                TextViewCompat.setTextAppearance(status, R.style.ListErrorMediumInfo)
                status.text = context.getString(R.string.unassigned)
            }
            else -> {
                val vehicleId = driverModel.vehicleId!!
                // If the cache instance is null or has no entry for this id, vehicleModel is null
                // and the row shows no_vehicle in the normal dark style.
                val vehicleModel = VehicleCache.getInstance()?.getItemFromId(vehicleId)
                if (vehicleModel != null) {
                    status.text = vehicleModel.vehicleNumber
                    TextViewCompat.setTextAppearance(status, R.style.ListMediumInfoDark)
                } else {
                    status.text = context.getString(R.string.no_vehicle)
                    TextViewCompat.setTextAppearance(status, R.style.ListMediumInfoDark)
                }
            }
        }
    }

    override fun reset() {

    }

}
