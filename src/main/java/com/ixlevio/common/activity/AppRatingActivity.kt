/*
 * Runs an in-app rating flow. On create it hides the content frame, shows a bottom sheet fragment
 * and subscribes to two view-model events. A rating event at or above the minimum dismisses the
 * sheet. When the view model recognises that value, the frame is filled with an expanded layout
 * whose star bar, subtitle and image follow the current rating. Submitting replaces that layout
 * with a five-star prompt or a thanks view, and a close event from the view model ends the
 * activity. The shared rating field is what every tracking call receives.
 */
package com.ixlevio.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.freedomcorp.R
import com.ixlevio.R.id
import com.ixlevio.common.widget.RatingSheetFragment
import com.ixlevio.rating.RatingViewModel
import com.ixlevio.util.DeviceUtils
import com.ixlevio.util.ToastUtils
import com.ixlevio.network.NetworkUtils
import com.ixlevio.notification.LocoNotificationManager

class AppRatingActivity : AppCompatActivity() {
    /**
     * Starts at 0 and is overwritten only by values that pass the view model's minimum-rating
     * check.
     */
    private var rating: Float = 0f
    private var viewModel: RatingViewModel? = null
    private var ratingDialog: RatingSheetFragment? = null
    /**
     * Tag under which the sheet fragment is added to the support fragment manager.
     */
    private val sheetTag = "RATE_SHEET"
    /**
     * Created on first lookup; maps a view id to whatever findViewById returned for it, null
     * included.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun dismissDialog() {
        ratingDialog?.dismiss()
    }

    private fun showFiveStarDialog() {
        // With attachToRoot true, inflate returns the frame itself, so the lookups below search
        // the newly attached layout through the frame.
        val view = LayoutInflater.from(LocoNotificationManager.context).inflate(
                R.layout.layout_5_star_dialog,
                findCachedViewById(id.frame) as FrameLayout?,
                true
        )
        view.findViewById<TextView>(id.tv_rate).setOnClickListener {
            viewModel?.trackRatingPromptShown(rating)
            // Opens the store and then leaves without calling closeRatingSheet, so the view
            // model's close request is not sent on this path.
            DeviceUtils.openPlayStore(this)
            onBackPressed()
        }
        view.findViewById<TextView>(id.tv_later).setOnClickListener {
            closeRatingSheet()
            viewModel?.trackRatingLater(rating)
        }
        view.findViewById<AppCompatImageView>(id.iv_close).setOnClickListener {
            closeRatingSheet()
            viewModel?.trackRatingDismissed(rating)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_rating)
        // Scoped to this activity, so the view model and its events survive a configuration
        // change.
        viewModel = ViewModelProviders.of(this)[RatingViewModel::class.java]
        (findCachedViewById(id.frame) as FrameLayout).visibility = View.GONE
        showRatingDialog()
        viewModel?.trackPopupShown()
        observeSubmitted()
        observeRating()
    }

    /**
     * Clears the expanded layout first so the next layout replaces it instead of stacking under
     * it.
     */
    private fun refreshContent() {
        (findCachedViewById(id.frame) as FrameLayout).removeAllViews()
        // Exact float comparison: a rating of 5.0 gives the store prompt, while 4.5 or 4.0 gives
        // the thanks view.
        if (rating == 5F) {
            showFiveStarDialog()
            viewModel?.trackRatingStarred(rating)
        } else {
            showThanksView()
            viewModel?.trackRatingSubmitted(rating)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0)
    }

    private fun closeRatingSheet() {
        // Tells the view model before leaving, so anything observing its close state can react.
        viewModel?.requestClose()
        onBackPressed()
    }

    private fun showExpandedRating() {
        (findCachedViewById(id.frame) as FrameLayout).visibility = View.VISIBLE
        (findCachedViewById(id.frame) as FrameLayout).removeAllViews()
        val view = LayoutInflater.from(LocoNotificationManager.context).inflate(
                R.layout.layout_rating_expanded,
                findCachedViewById(id.frame) as FrameLayout?,
                true
        )
        bindExpandedViews(view)
        setupExpandedListeners(view)
    }

    private fun showThanksView() {
        val view = LayoutInflater.from(LocoNotificationManager.context).inflate(
                R.layout.layout_rating_thanks,
                findCachedViewById(id.frame) as FrameLayout?,
                true
        )
        view.findViewById<AppCompatImageView>(id.iv_close).setOnClickListener {
            closeRatingSheet()
        }
    }

    /**
     * The fragment is assigned before the finishing check, so the field is set even when the sheet
     * is never shown.
     */
    private fun showRatingDialog() {
        ratingDialog = RatingSheetFragment()
        if (isFinishing)
            return
        ratingDialog?.show(supportFragmentManager, sheetTag)
    }

    private fun observeRating() {
        viewModel?.getRatingEvent()?.observe(this, Observer { value ->
            applyRating(value)
        })
    }

    /**
     * A value below the minimum is ignored outright: the stored rating, the sheet and the frame
     * all stay as they were. A missing view model counts as not below the minimum.
     */
    private fun applyRating(value: Float) {
        if (viewModel?.isBelowMinRating(value) ?: false) {
            return
        }
        rating = value
        dismissDialog()
        if (viewModel?.isKnownRating(rating) == true) {
            showExpandedRating()
            viewModel?.trackRatingRated(rating)
            viewModel?.trackRatingShared(rating)
        }
    }

    /**
     * Despite the name, this listens to the view model's close event and ends the activity through
     * closeRatingSheet.
     */
    private fun observeSubmitted() {
        viewModel?.getCloseEvent()?.observe(this, Observer {
            dismissDialog()
            closeRatingSheet()
            viewModel?.trackRatingFeedbackOpened(rating)
        })
    }

    /**
     * Reads display data for the current rating field. When the view model gives no data, the
     * subtitle is cleared and resource id 0 is passed for the image.
     */
    private fun bindExpandedViews(view: View) {
        val ratingData = viewModel?.getRatingData(rating)
        view.findViewById<RatingBar>(id.ratingBar).apply {
            setRating(this@AppRatingActivity.rating)
        }
        view.findViewById<TextView>(id.tv_subtitle).text = ratingData?.getSubtitle()
        view.findViewById<AppCompatImageView>(id.iv_img).setImageResource(ratingData?.getDrawableRes() ?: 0)
    }

    private fun setupExpandedListeners(view: View) {
        view.findViewById<RatingBar>(id.ratingBar).apply {
            onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
                override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                    // A tap below the minimum snaps the bar back to the view model's ratingOne, or
                    // 1.0 without a view model, and keeps the previously stored rating.
                    if (viewModel?.isBelowMinRating(rating) ?: false) {
                        view.findViewById<RatingBar>(R.id.ratingBar).apply {
                            this.rating = viewModel?.ratingOne ?: 1.0f
                        }
                        return
                    } else {
                        this@AppRatingActivity.rating = rating
                    }
                    // A known value, such as a tap on 4 stars, stores 4 and rebinds the subtitle
                    // and image to match.
                    if (viewModel?.isKnownRating(this@AppRatingActivity.rating) == true) {
                        bindExpandedViews(view)
                        viewModel?.trackRatingStarTap(this@AppRatingActivity.rating)
                    }
                }
            }
        }
        view.findViewById<AppCompatImageView>(id.iv_close).setOnClickListener {
            closeRatingSheet()
            viewModel?.trackRatingSkipped(rating)
        }

        view.findViewById<TextView>(id.tv_submit).setOnClickListener {
            // The feedback text is read at tap time, so it reflects whatever is in the field when
            // submit is pressed.
            val feedbackText = view.findViewById<EditText>(id.et_feedback).text.toString()
            if (NetworkUtils.isNetworkAvailable()) {
                viewModel?.trackRatingWithFeedback(rating, feedbackText)
                refreshContent()
            } else {
                ToastUtils.show(R.string.no_internet)
            }
            // Runs whether or not the network check passed.
            viewModel?.submitRating(rating, feedbackText)
        }
    }

    /**
     * Because null results are cached too, a view absent at its first lookup stays null for every
     * later call, and the cache is never cleared.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        val cachedView: View? = viewCache!![id]
        if (cachedView != null) return cachedView
        val viewById = findViewById<View>(id)
        viewCache!![id] = viewById
        return viewById
    }
}
