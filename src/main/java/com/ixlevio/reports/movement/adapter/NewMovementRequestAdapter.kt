/*
 * Binds a list of trips to rows that show the date, the start and end times and the distance, and
 * marks one row as selected. The selection lives only in selectedIndex, and only updateSelection
 * changes it. A tap does not select anything. Instead it posts a MovementEvent "mov_selected" with
 * the trip on the default EventBus, and a subscriber decides what to select.
 */
package com.ixlevio.reports.movement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.freedomcorp.R
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.util.AppConfig
import com.ixlevio.util.MoneyFormatter
import com.ixlevio.util.date.DateFormats
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * The trips of the movements report, one row each (day, start and end time, distance), the selected one
 * highlighted. A tap posts the trip as MovementEvent "mov_selected".
 */
class NewMovementRequestAdapter(private val context: Context?, private var items: List<MovementRequestResponse>) :
    RecyclerView.Adapter<NewMovementRequestAdapter.TripViewHolder>() {

    /**
     * The value -1 means no row is selected. No position matches it, so every row binds unselected
     * until updateSelection is called.
     */
    private var selectedIndex = -1

    class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.trip_time)
        val distance: TextView = view.findViewById(R.id.trip_distance)
    }

    fun updateItems(movements: List<MovementRequestResponse>) {
        items = movements
        notifyDataSetChanged()
    }

    fun setItems(movements: ArrayList<MovementRequestResponse>) = updateItems(movements)

    /**
     * Callers pass the old index so that only the two affected rows rebind. A negative previous,
     * such as the initial -1, is skipped because there is no highlighted row to clear.
     */
    fun updateSelection(previous: Int, current: Int) {
        selectedIndex = current
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(current)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_movement, parent, false))

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = items[position]
        // The day comes from PASSBOOK_DATE_FORMAT and both times come from the epoch-millisecond
        // timestamps. Only the start's day is shown, even for a trip that ends on a later day.
        holder.time.text = String.format("%s, %s - %s", DateFormats.PASSBOOK_DATE_FORMAT.format(Date(trip.tripStartTs)),
            AppConfig.formatTime(trip.tripStartTs), AppConfig.formatTime(trip.tripEndTs))
        holder.distance.text = String.format("%s %s", MoneyFormatter.format(trip.distance), context?.getString(R.string.distance_unit))
        // This is set on every bind because holders are recycled. Without it, a reused row could
        // keep another position's highlight.
        holder.itemView.isSelected = position == selectedIndex
        // The listener is replaced on each bind, so a recycled row always posts the trip it
        // currently shows.
        holder.itemView.setOnClickListener { EventBus.getDefault().post(MovementEvent("mov_selected", trip)) }
    }

    override fun getItemCount() = items.size
}
