/*
 * Maps a health component index to a localized label and a unit suffix, and supplies fixed default
 * and battery indices. Indices outside 0 to 7 give empty strings.
 */
package com.ixlevio.vehicle1.performance.constants

import android.content.Context
import com.freedomcorp.R

class ComponentLabels {
    companion object {
        fun labelFor(context: Context, index: Int): String {
            return when (index) {
                0 -> context.getString(R.string.coolant)
                1 -> context.getString(R.string.engine)
                2 -> context.getString(R.string.air_flow)
                3 -> context.getString(R.string.colling_sys)
                4 -> context.getString(R.string.emission)
                5 -> context.getString(R.string.battery_circuit)
                6 -> context.getString(R.string.battery)
                7 -> context.getString(R.string.mil)
                else -> ""
            }
        }

        /**
         * Only index 0 and index 6 carry a unit: a degree Celsius or volt suffix, each with a
         * leading space. Every other index gives an empty string.
         */
        fun unitFor(index: Int): String {
            return when(index){
                0 -> "° C"
                6 -> " V"
                else -> ""
            }
        }

        fun getDefaultIndex(): Int {
            return 0
        }

        fun getDefaultLevel(): Int {
            return 1
        }

        /**
         * Index 6 matches the battery label in labelFor and the volt suffix in unitFor.
         */
        fun getBatteryIndex(): Int {
            return 6
        }
    }
}
