/*
 * Runs a four-page full-screen onboarding carousel (GPS, FASTags, insurance, savings) in a
 * ViewPager with tab dots, Next/Done and Skip buttons, and page-duration analytics. currentPage
 * and startTimeMillis record which page is visible and since when. logCurrentPage reports that
 * duration and then stores the page's screen name in AnalyticsManager. Timing restarts in onStart
 * and on each page change, and it is flushed before each page change and in onStop. Skip and Done
 * both open the dashboard and record whether onboarding was skipped or finished.
 */
package com.ixlevio.onboarding.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.ViewPager
import com.freedomcorp.R
import com.google.android.material.tabs.TabLayout
import com.ixlevio.core.analytics.AnalyticsKeys.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.prefs.AppPrefs
import com.ixlevio.util.LocaleContextWrapper
import com.ixlevio.onboarding.adapters.OnboardingPagerAdapter
import com.ixlevio.onboarding.analytics.OnboardingAnalytics
import com.ixlevio.onboarding.model.OnboardingItem
import kotlinx.android.synthetic.main.activity_on_boarding.*

class OnBoardingActivityLight : AppCompatActivity() {
    // Index into itemList; onPageSelected updates it only after the page being left has been
    // logged.
    private var currentPage: Int = 0
    // logCurrentPage subtracts this from the current time: reset at 10,000 ms and logged at 14,500
    // ms reports 4,500 ms.
    private var startTimeMillis: Long = 0
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    private lateinit var itemList: MutableList<OnboardingItem>
    // Setting currentItem fires onPageSelected, which logs the page being left; on the last page
    // that callback swaps this listener for one that finishes onboarding.
    private val nextClickListener = View.OnClickListener {
        val nextPage = photos_viewpager.currentItem + 1
        photos_viewpager.currentItem = nextPage
        AnalyticsTracker.track("Onboarding_Screen_Next")
        OnboardingAnalytics.trackNextClicked()
    }

    // Reads itemList, so it is valid only after setupViewPager has built the list.
    private val currentScreenName: String
        get() {
            val type = itemList[currentPage].type
            when (type) {
                OnboardingItem.Type.GPS -> return AnalyticsEvents.gpsScreen()
                OnboardingItem.Type.FASTAGS -> return AnalyticsEvents.fastagsScreen()
                OnboardingItem.Type.INSURANCE -> return AnalyticsEvents.insuranceScreen()
                OnboardingItem.Type.SAVINGS -> return AnalyticsEvents.savingsScreen()
            }

            // Reached only if the when matches no branch; FASTags is then the default name.
            return AnalyticsEvents.fastagsScreen()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_on_boarding)
        initViews()
        // Set on every creation, after the views are built.
        AppPrefs.getNonDeleting().putBooleanAlt("is_on_boarding_show", true)
    }

    private fun bindSkipButton() {
        et_skip.setOnClickListener { finishOnboarding(true) }
    }

    private fun setupViewPager() {
        itemList = buildItemList()
        val adapter = OnboardingPagerAdapter(itemList)
        photos_viewpager.adapter = adapter
        // A limit of 3 with four pages keeps every page alive, so swiping never rebuilds one.
        photos_viewpager.offscreenPageLimit = 3
        // Passing true rebuilds the tab dots whenever the adapter's data changes.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(photos_viewpager, true)
        photos_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Order matters: logCurrentPage still sees the old currentPage and startTimeMillis, so
            // swiping from page 0 to 1 after 3 s logs the GPS screen with 3,000 ms, and only then
            // does the index move and the timer restart.
            override fun onPageSelected(position: Int) {
                logCurrentPage()
                currentPage = position
                resetStartTime()

                // With four items the last index is 3: Next becomes Done, Skip hides, and Done
                // finishes with skipped=false. The else branch restores Skip and the Next listener
                // when the user swipes back from the last page.
                if (position == itemList.size - 1) {
                    et_next.setText(R.string.done)
                    et_skip.visibility = View.GONE
                    et_next.setOnClickListener { finishOnboarding(false) }
                } else {
                    et_skip.visibility = View.VISIBLE
                    et_next.setText(R.string.next)
                    et_next.setOnClickListener(nextClickListener)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    private fun initViews() {
        setupViewPager()
        bindSkipButton()
        bindNextButton()
    }

    private fun bindNextButton() {
        // Covers the first page, since onPageSelected does not fire until the first page change.
        et_next.setOnClickListener(nextClickListener)
    }

    // The order of additions sets the page order and which type is last.
    private fun buildItemList(): MutableList<OnboardingItem> {
        val list = mutableListOf<OnboardingItem>()
        list.add(OnboardingItem(getString(R.string.gps_text), HtmlCompat.fromHtml(getString(R.string.secure_your_vehicles_with), HtmlCompat.FROM_HTML_MODE_LEGACY), R.drawable.ic_gps_infographics, OnboardingItem.Type.GPS))
        list.add(OnboardingItem(getString(R.string.fastags), HtmlCompat.fromHtml(getString(R.string.get_upto_cashback_on_national), HtmlCompat.FROM_HTML_MODE_LEGACY), R.drawable.ic_fastag_infographics, OnboardingItem.Type.FASTAGS))
        list.add(OnboardingItem(getString(R.string.insurance_text), HtmlCompat.fromHtml(getString(R.string.avail_best_insur_deals_across), HtmlCompat.FROM_HTML_MODE_LEGACY), R.drawable.ic_insurance_infographics, OnboardingItem.Type.INSURANCE))
        list.add(OnboardingItem(getString(R.string.savings), HtmlCompat.fromHtml(getString(R.string.save_upto_rs_per_year), HtmlCompat.FROM_HTML_MODE_LEGACY), R.drawable.ic_savings_infographics, OnboardingItem.Type.SAVINGS))
        return list
    }

    override fun onStart() {
        super.onStart()
        resetStartTime()
    }

    override fun onStop() {
        super.onStop()
        // Records the visible page when the activity stops, so time on the page being left is not
        // lost.
        logCurrentPage()
    }

    private fun finishOnboarding(skipped: Boolean) {
        VehicleNavigator.openDashboard(this)
        if (skipped) OnboardingAnalytics.trackSkipped()
        else OnboardingAnalytics.trackFinished()
    }

    private fun resetStartTime() {
        startTimeMillis = System.currentTimeMillis()
    }

    private fun logCurrentPage() {
        val screenName = currentScreenName
        // The previous screen name comes from AnalyticsManager, and storing the current name
        // afterwards makes it the previous one for the next call.
        OnboardingAnalytics.trackPageDuration(AnalyticsManager.getLastScreenName(), screenName, System.currentTimeMillis() - startTimeMillis)
        AnalyticsManager.setLastScreenName(screenName)
    }
}
