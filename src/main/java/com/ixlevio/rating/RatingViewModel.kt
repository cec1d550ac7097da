/*
 * Backs an app-rating dialog. It maps each whole star value from 1 to 5 to display data (a star
 * drawable plus title and subtitle strings). It exposes two RatingLiveData streams, one for the
 * chosen rating and one for a close request, and sends analytics events tagged with the current
 * screen name and the rating cut to an int. Construction first fills the star map from string
 * resources and then injects appRatingManager, which submitRating needs to post the device id,
 * review text and rating. The map is written only during init and is read-only after that.
 */
package com.ixlevio.rating

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.freedomcorp.R
import com.ixlevio.common.model.RatingPostReqModel
import com.ixlevio.core.RatingLiveData
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsHelper
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.util.DeviceUtils
import javax.inject.Inject

class RatingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Keyed by exact Float star values, so lookups with any other float, such as 2.5f or 0f, find
     * nothing.
     */
    private val ratingDataMap = HashMap<Float, RatingData>()
    private val closeEvent = RatingLiveData<Boolean>()
    private val ratingEvent = RatingLiveData<Float>()
    private val appContext = application

    /**
     * Set by the injection in init; reading it before then, as submitRating would, throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appRatingManager: AnalyticsHelper
    /**
     * These five values are both the map keys and the only ratings isKnownRating accepts. They sit
     * above init so they already hold 1f to 5f when initRatingData runs; declared below it, they
     * would still be 0f then, and all five entries would collapse onto key 0f, leaving only the
     * last one.
     */
    val ratingOne = 1f
    private val ratingTwo = 2f
    private val ratingThree = 3f
    private val ratingFour = 4f
    private val ratingFive = 5f

    /**
     * The map is built before injection, and initRatingData never touches appRatingManager, so
     * only methods called after construction can rely on it.
     */
    init {
        initRatingData()
        ComponentFactory.getInstance().viewModelComponent().inject(this)
    }

    /**
     * Ratings 1 to 3 use the min star drawable and 4 to 5 the max one. Each entry is stored under
     * its own star value, so getRatingData(4f) returns the entry built with rating_star_4.
     */
    private fun initRatingData() {
        val hate =
            RatingData(
                ratingOne,
                R.drawable.min_star_graphics, appContext.getString(R.string.rating_title_sad),
                appContext.getString(
                    R.string.rating_star_1
                )
            )


        val dislikes =
            RatingData(
                ratingTwo,
                R.drawable.min_star_graphics, appContext.getString(R.string.rating_title_unhappy),
                appContext.getString(R.string.rating_star_1)
            )

        val neutral =
            RatingData(
                ratingThree,
                R.drawable.min_star_graphics, appContext.getString(R.string.rating_title_unhappy),
                appContext.getString(R.string.rating_star_3)
            )


        val like =
            RatingData(
                ratingFour,
                R.drawable.max_star_graphics, appContext.getString(R.string.rating_title_happy),
                appContext.getString(R.string.rating_star_4)
            )


        val love =
            RatingData(
                ratingFive,
                R.drawable.max_star_graphics, appContext.getString(R.string.rating_title_happy),
                appContext.getString(R.string.rating_star_5)
            )


        ratingDataMap[ratingOne] = hate
        ratingDataMap[ratingTwo] = dislikes
        ratingDataMap[ratingThree] = neutral
        ratingDataMap[ratingFour] = like
        ratingDataMap[ratingFive] = love
    }

    fun getRatingEvent(): RatingLiveData<Float> {
        return ratingEvent
    }

    fun getCloseEvent(): RatingLiveData<Boolean> {
        return closeEvent
    }

    /**
     * Resolved on the first tracking call and then cached for this ViewModel's life, so a later
     * screen-name change in the tracker is not seen here.
     */
    private val analyticsScreen by lazy { AnalyticsHelper.AnalyticsTracker.getScreenName() }

    fun trackPopupShown() {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.popupShownEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
            })
    }



    /**
     * rating.toInt() truncates toward zero, so 4.5f is logged as 4 and 0.5f as 0; every track
     * method here sends the same screen-plus-rating pair under a different event.
     */
    fun trackRatingSubmitted(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.submittedEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

    /**
     * Only ever posts true; nothing in this class posts false on closeEvent.
     */
    fun requestClose() {
        closeEvent.post(true)

    }

    /**
     * Resets only the shared tracker; the star map and both LiveData streams are left as they are.
     */
    fun resetRatingState() {
        AnalyticsHelper.AnalyticsTracker.reset()
    }

    fun trackRatingStarTap(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.starTapEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)

                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

    /**
     * Returns null for any value that is not exactly 1f to 5f; a boxed 3.0f equals 3f, so
     * whole-number floats match.
     */
    fun getRatingData(rating: Float): RatingData? {
        return ratingDataMap[rating]
    }

    /**
     * The feedback text goes into the bundle unchanged, so an empty message is still sent as an
     * event.
     */
    fun trackRatingWithFeedback(rating: Float, message: String) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.feedbackEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.feedbackKey(), message)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

    /**
     * Sends through appRatingManager first and only then marks the submission on the shared
     * tracker, so a throw from sendRating skips sendSubmitted. For rating 3.7f the request carries
     * 3.
     */
    fun submitRating(rating: Float, review: String) {
        val deviceId = DeviceUtils.getDeviceId()
        val ratingPostReqModel = RatingPostReqModel(deviceId , review ,rating.toInt() )
        appRatingManager.sendRating(ratingPostReqModel)
        AnalyticsHelper.AnalyticsTracker.sendSubmitted()
    }

    /**
     * Any value from 1f up passes, including 5.5f, which isKnownRating rejects.
     */
    fun isBelowMinRating(rating: Float): Boolean {
        // True when the rating is lower than the one-star value.
        return rating < ratingOne
    }

    fun trackRatingFeedbackOpened(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.feedbackOpenedEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

    /**
     * Exact float comparison: 4.0f passes, while 4.01f and 6f fail.
     */
    fun isKnownRating(rating: Float): Boolean {
        // True only for one of the five star values.
        return rating == ratingOne || rating == ratingTwo || rating == ratingThree || rating == ratingFour || rating == ratingFive
    }

    fun trackRatingDismissed(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.dismissedEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

     fun trackRatingPromptShown(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.promptShownEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

     fun trackRatingSkipped(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.skippedEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

     fun trackRatingLater(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.laterEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

     fun trackRatingStarred(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.starredEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

     fun trackRatingRated(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.ratedEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

     fun trackRatingShared(rating: Float) {
        Analytics.Tracker.track(
            AnalyticsKeys.AnalyticsEvents.sharedEvent(), AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.screenKey(), analyticsScreen)
                put(AnalyticsKeys.AnalyticsEvents.ratingKey(), rating.toInt())
            })
    }

    /**
     * Forwards the value as given; it is not checked with isKnownRating or isBelowMinRating first.
     */
    fun postRating(rating: Float){
        ratingEvent.post(rating)
    }

    /**
     * Holds one star level. As a data class its equals and hashCode use all four fields, but only
     * subtitle and drawable have getters.
     */
    data class RatingData(
        private val rating: Float,
        private val drawable: Int,
        private val title: String,
        private val subtitle: String
    ) {
        fun getSubtitle() = subtitle
        fun getDrawableRes() = drawable
    }
}
