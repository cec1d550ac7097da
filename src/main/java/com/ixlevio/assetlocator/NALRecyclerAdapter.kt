/*
 * Shows a list of vehicle locations in a RecyclerView and keeps one row highlighted. Each row
 * shows distance, vehicle number and formatted time, and onBindViewHolder paints the selected row.
 * The selection lives in selectedPosition and changes either through selectPosition or through a
 * row click. Both paths redraw the old and new rows, and a click also logs an analytics event and
 * posts a LocatorEvent on the default EventBus.
 */
package com.ixlevio.assetlocator

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.freedomcorp.R
import com.ixlevio.assetlocator.model.VehicleLocation
import com.ixlevio.common.adapter.BaseAdapter2
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.util.AppConfig
import org.greenrobot.eventbus.EventBus

class NALRecyclerAdapter(
        private val context: Context,
        vehicleLocations: List<VehicleLocation>) : BaseAdapter2<NALRecyclerAdapter.NALRecyclerViewHolder, VehicleLocation>() {

    /**
     * Starts at 0, so a non-empty list shows its first row highlighted before any selection is
     * made.
     */
    private var selectedPosition: Int = 0

    init {
        items = vehicleLocations
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NALRecyclerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_asset_locator, parent, false)
        return NALRecyclerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NALRecyclerViewHolder, position: Int) {
        val context = holder.itemView.context
        val vehicleLocation = items[position]
        holder.bind(vehicleLocation, position)
        // Recycled views keep their old background, so every unselected row is set back to
        // transparent here.
        holder.itemView.setBackgroundColor(if (selectedPosition == position) context.resources.getColor(R.color.light_purple) else Color.TRANSPARENT)
    }

    fun selectPosition(selectedPosition: Int) {
        // The old row is redrawn after the field changes and loses its highlight; selecting 3
        // while 1 is selected rebinds rows 1 and 3. No LocatorEvent is posted from here.
        notifyItemChanged(this.selectedPosition)
        this.selectedPosition = selectedPosition
        notifyItemChanged(this.selectedPosition)
    }

    inner class NALRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        @BindView(R.id.vehicle_distance)
        lateinit var vehicleDistance: TextView

        @BindView(R.id.vehicle_number)
        lateinit var vehicleNumber: TextView

        @BindView(R.id.vehicle_time)
        lateinit var vehicleTime: TextView

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        fun bind(vehicleLocation: VehicleLocation, position: Int) {
            // The distance and the km string are joined with nothing between them.
            vehicleDistance.text = String.format("%s%s", vehicleLocation.distance, context.getString(R.string.km))
            vehicleNumber.text = vehicleLocation.vehicleNumber
            vehicleTime.text = AppConfig.formatTime(vehicleLocation.time, context)
        }

        override fun onClick(view: View) {

            // NO_POSITION means the holder has no current adapter position, and using it would
            // store -1 as the selection.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Updating old as well as new positions
            notifyItemChanged(selectedPosition)
            selectedPosition = adapterPosition
            AnalyticsTracker.trackEvent("Asset_Locator_Vehicle_Item", "Position", selectedPosition)
            notifyItemChanged(selectedPosition)

            // Posted after the field update, so the event carries the newly selected index.
            EventBus.getDefault().post(LocatorEvent(LocatorEvent.ON_VEHICLE_SELECTED, selectedPosition))
        }
    }

}
