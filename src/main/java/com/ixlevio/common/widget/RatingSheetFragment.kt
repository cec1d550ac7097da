/*
 * Bottom sheet with a close icon and a rating bar that forwards both to a RatingViewModel shared
 * at activity scope. The view model is fetched in onActivityCreated, so any tap before then is
 * dropped by the null-safe calls.
 */
package com.ixlevio.common.widget

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.freedomcorp.R
import com.ixlevio.rating.RatingViewModel
import kotlinx.android.synthetic.main.layout_rate_sheet.view.*

class RatingSheetFragment : BottomSheetFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            viewModel = ViewModelProviders.of(it).get(RatingViewModel::class.java)
        }
    }

    private var viewModel: RatingViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches do not close it; closing goes through requestClose.
        isCancelable = false
        view.iv_close.setOnClickListener {
           viewModel?.requestClose()
        }
        // Every rating change, from the user or from code, posts the new star value.
        view.ratingBar.setOnRatingBarChangeListener { _, stars, _ -> viewModel?.postRating(stars) }
    }

    override fun getLayoutResource(): Int = R.layout.layout_rate_sheet

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
