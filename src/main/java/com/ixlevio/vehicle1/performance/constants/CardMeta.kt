/*
 * Holds the card type indices that the mapper compares against, and maps a numeric card index to a
 * display title and to a unit string resource. An index outside 0 to 8 gives an empty title and a
 * resource of -1.
 */
package com.ixlevio.vehicle1.performance.constants

import com.freedomcorp.R

class CardMeta {
    companion object {

        /**
         * Nothing in this class reassigns these, so the getters return 8, 3 and 4. Index 8 is also
         * the Health Matrix entry in titleFor and unitResFor.
         */
        private var healthIndex = 8

        private var fuelMileageIndex = 3
        private var distanceIndex = 4

        fun getDistanceIndex(): Int {
            return distanceIndex
        }

        fun getHealthIndex(): Int {
            return healthIndex
        }


        fun getFuelMileageIndex(): Int {
            return fuelMileageIndex
        }

        fun titleFor(index: Int): String {
            return when (index) {
                0 -> "FUEL MILEAGE"
                1 -> "DISTANCE"
                2 -> "FUEL CONSUMPTION"
                3 -> "TEMPERATURE GRAPH"
                4 -> "FUEL GRAPH"
                5 -> "COMPRESSOR HOURS"
                6 -> "ENGINE HOURS"
                7 -> "IDLING MINUTES"
                8 -> "Health Matrix"
                else -> ""
            }
        }

        /**
         * -1 is not a valid resource id, so a caller has to check for it before passing the result
         * to getString.
         */
        fun unitResFor(index: Int): Int {
            return when (index) {
                0 -> R.string.kmpl
                1 -> R.string.kms
                2 -> R.string.litres
                3 -> R.string.degree_celcius
                4 -> R.string.percentage
                5 -> R.string.hours
                6 -> R.string.hours
                7 -> R.string.mins
                8 -> R.string.health_matrix
                else -> -1
            }
        }

    }
}
