package com.ixlevio.reports.movementmap

import com.ixlevio.reports.movement.model.MovementRequestResponse

/**
 * Readies trips for the movements list: each learns its place in it.
 */
class MovementReportUtil {

    fun getList(movements: List<MovementRequestResponse>): List<MovementRequestResponse> {
        movements.forEachIndexed { index, movement -> movement.position = index }
        return movements
    }
}
