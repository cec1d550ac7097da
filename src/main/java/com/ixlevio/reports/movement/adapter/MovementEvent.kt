package com.ixlevio.reports.movement.adapter

import com.ixlevio.core.event.BaseEvent

/**
 * A trip picked in the movements list: "mov_selected" with the trip.
 */
class MovementEvent(message: String, movement: Any) : BaseEvent(message, movement)
