/*
 * Hosts an onboarding input screen whose fragment is picked by the tag in the
 * "onboarding_user_input_frag" intent extra. setupUserInputFragment builds a FragmentRegistry over
 * the support fragment manager and registers the vehicle-type provider under "frag_vehicle_type".
 * It then shows the entry for the start tag in R.id.frame_container. Back presses look up a
 * fragment through the same registry's fragment manager and record an analytics event when it is a
 * FleetSizeFragment. attachBaseContext wraps the base context with LocaleContextWrapper before any
 * resources are loaded.
 */
package com.ixlevio.onboarding.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.freedomcorp.R
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.common.fragment.FragmentRegistry
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.util.LocaleContextWrapper
import com.ixlevio.onboarding.fragments.FleetSizeFragment
import com.ixlevio.onboarding.fragments.VehicleTypeFragment
import javax.inject.Inject

class FleetInfoInputActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate builds it; the safe calls in onBackPressed then skip tracking
     * rather than fail.
     */
    private var userInputFlow: FragmentRegistry? = null

    @Inject
    lateinit var activityNavigator: VehicleNavigator

    /**
     * Runs at construction, so activityNavigator is set before any lifecycle callback.
     */
    init {
        ComponentFactory.getInstance().appComponent.inject(this)
    }

    fun setStatusBarColor(color: Int) {
        // Window.statusBarColor exists only from Lollipop on, and it takes effect only once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, hence the flag first; older versions leave the
        // bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        // The event is sent only when the fragment found under "frag_fleet_size" is a
        // FleetSizeFragment; the normal back handling runs in every case.
        val f = userInputFlow?.fragmentManager?.findFragmentByTag("frag_fleet_size")
        if (f is FleetSizeFragment)
            AnalyticsTracker.track("Fleet_size_back")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_input)
        val startFrag = intent.getStringExtra("onboarding_user_input_frag")
        setupUserInputFragment(startFrag)
    }

    private fun setupUserInputFragment(startFrag: String?) {
        userInputFlow = FragmentRegistry(supportFragmentManager, "onboarding_user_input_frag")
        val vehicleTypeFragment = VehicleTypeFragment.newInstance()
        if (!vehicleTypeFragment.isAdded)
            userInputFlow?.register("frag_vehicle_type", R.string.please_select_vehicle_type, VehicleTypeProvider(vehicleTypeFragment))
        // The start tag comes from the intent; if getEntry returns null, no fragment is shown.
        val frag = userInputFlow?.getEntry(startFrag)
        frag?.show(R.id.frame_container,false)
    }

    /**User Input fragment providers  */
    internal class VehicleTypeProvider(private val vehicleTypeFragment: VehicleTypeFragment) : FragmentRegistry.FragmentProvider {
        /**
         * Returns the same instance on every call, so the registry shows the fragment created in
         * setupUserInputFragment rather than a new one.
         */
        override fun get(): VehicleTypeFragment {
            return vehicleTypeFragment
        }
    }
}
