/*
 * Switches one frame between profile and geofence screens. A tag selects a FragmentRegistry entry;
 * it comes from the launching intent's "active_fragment" extra or from an EventBus MessageEvent
 * that is mapped to such an intent. The entry's title goes on the toolbar before the fragment is
 * shown. The activity is an EventBus subscriber from onCreate to onDestroy. A back press on an
 * edit screen pops that entry and posts a MessageEvent, which this same subscriber turns into the
 * parent screen. activeFragmentTag is rewritten on each show and is what onBackPressed branches
 * on.
 */
package com.ixlevio.user.data

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.crashlytics.android.Crashlytics
import com.freedomcorp.R
import com.ixlevio.common.base.BaseActivity
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.feature.offers.events.MessageEvent
import com.ixlevio.common.fragment.FragmentRegistry
import com.ixlevio.user.geofence.fragment.AddGeofenceFragment
import com.ixlevio.user.geofence.fragment.GeofenceListFragment
import com.ixlevio.user.profile.EditProfileFragment
import com.ixlevio.user.profile.ProfileFragment
import com.ixlevio.vehicle1.icon.fragment.SelectIconFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragments relating to user's profile.
 * View and edit profile,
 * add/edit different geofences.
 * Activity is used to switch between them.
 */

class UserPropertyActivity : BaseActivity() {

    /**
     * Holds registry keys as-is, including "view profile" with a space, and is compared verbatim
     * in onBackPressed and getEntry.
     */
    private lateinit var activeFragmentTag: String
    private val fragmentSwitcher =
        FragmentRegistry(supportFragmentManager, "user_settings")

    override fun injectDependencies() {
        ComponentFactory.getInstance()
            .fragmentComponent().inject(this)
    }

    /**
     * Results go only to the fragment tagged "add_geofence_fragment"; when none is attached,
     * nothing further happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment: AddGeofenceFragment? =
            supportFragmentManager.findFragmentByTag("add_geofence_fragment") as
                    AddGeofenceFragment?
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_user_profile, R.id.parent_relative_layout)
        EventBus.getDefault().register(this)
        showFragmentFromIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onContentViewReady(view: View) {

    }

    /**
     * Runs on the main thread, and messages other than the four below are ignored. Each case feeds
     * an intent into showFragmentFromIntent, the same path used at startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openFragment(event: MessageEvent) {
        when (event.message) {

            "open_edit_profile" -> {
                val intent = Intent().putExtra("active_fragment", "edit_profile")
                showFragmentFromIntent(intent)
            }

            "open_view_geofence" -> {
                val intent = Intent().putExtra("active_fragment", "geofence_fragment")
                showFragmentFromIntent(intent)
            }

            "open_view_profile" -> {
                val intent = Intent().putExtra("active_fragment", "view profile")
                showFragmentFromIntent(intent)
            }

            "open_add_edit_geofence" -> {
                // The poster supplies the whole intent, including the title resource and an
                // optional geofence parcelable; a payload that is not an Intent makes this cast
                // throw.
                val intent = event.`object` as Intent
                showFragmentFromIntent(intent)
            }
        }
    }

    /**
     * Only the two edit screens get custom handling: edit_profile returns to "view profile" and
     * add_geofence_fragment to the geofence list, each through a posted event that rewrites
     * activeFragmentTag. Every other tag uses default back handling, and any exception from it is
     * logged to Crashlytics and ends the activity.
     */
    override fun onBackPressed() {
        when (activeFragmentTag) {
            "edit_profile" -> {
                fragmentSwitcher.getEntry("edit_profile").pop()
                // With a MAIN-mode subscriber and a post from the main thread, EventBus calls
                // openFragment before this line returns.
                EventBus.getDefault().post(MessageEvent("open_view_profile"))
                return
            }
            "add_geofence_fragment" -> {
                try {
                    fragmentSwitcher.getEntry("add_geofence_fragment").pop()
                    EventBus.getDefault().post(MessageEvent("open_view_geofence"))
                    return
                } catch (e: Exception) {
                    Crashlytics.logException(RuntimeException(e))
                    finish()
                    return
                }
            }
        }
        try {
            super.onBackPressed()

        } catch (e: Exception) {
            Crashlytics.logException(RuntimeException(e))
            finish()
        }
    }

    /**
     * This function checks for the type of fragment to be displayed and shows it accordingly.
     * */
    private fun showFragmentFromIntent(intent: Intent) {
        activeFragmentTag = intent.getStringExtra("active_fragment")
        // Factories are lambdas, so a fragment is built only when the registry invokes one; all
        // five are registered again on every show.
        fragmentSwitcher.register("edit_profile", R.string.title_edit_profile) { EditProfileFragment.newInstance() }
        fragmentSwitcher.register("view profile", R.string.title_profile) { ProfileFragment.newInstance() }
        // The title resource comes from the intent, defaulting to title_add_geofence, and the same
        // value is passed to the fragment, so the toolbar and the fragment agree. The geofence
        // parcelable may be absent.
        fragmentSwitcher.register(
            "add_geofence_fragment",
            intent.getIntExtra(AnalyticsKeys.AnalyticsEvents.geofenceTitleKey(), R.string.title_add_geofence)
        ) {
            AddGeofenceFragment.newInstance(
                intent.getIntExtra(
                    AnalyticsKeys.AnalyticsEvents.geofenceTitleKey(),
                    R.string.title_add_geofence
                ), intent.getParcelableExtra("geofence")
            )
        }
        fragmentSwitcher.register("geofence_fragment", R.string.title_geofence_list) { GeofenceListFragment.newInstance() }
        fragmentSwitcher.register("select_icon", R.string.select_icon_for_vehicle) { SelectIconFragment.newInstance() }


        // The toolbar title is set from the entry's titleResId before the fragment is shown.
        val fragment = fragmentSwitcher.getEntry(activeFragmentTag)
        setToolbarTitle(
            getString(fragment.titleResId),
            true
        )
        fragment.show(R.id.frame_container, false)

    }
}
