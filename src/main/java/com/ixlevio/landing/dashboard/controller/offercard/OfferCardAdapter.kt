/*
 * Declares a RecyclerView adapter with an extra setFilter method. Each of the three overrides and
 * setFilter throws NullPointerException when called, so the adapter creates, binds and counts no
 * items.
 */
package com.ixlevio.landing.dashboard.controller.offercard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OfferCardAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    fun setFilter(s: String) {
        throw NullPointerException()
    }
}
