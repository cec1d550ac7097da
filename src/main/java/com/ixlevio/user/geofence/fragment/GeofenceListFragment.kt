/*
 * Shows the user's geofences over a map, with a bottom sheet and a search action in the toolbar.
 * One GeofenceStore, created when the view is inflated, is shared by the list controller, the
 * adapter and the search controller. The map, bottom sheet, list and adapter are wired in
 * onMapReady, and search is wired when the options menu is created. onDestroy releases every
 * controller before clearing the store. Expanding search swaps the action bar background, and each
 * stop logs the time spent on the list.
 */
package com.ixlevio.user.geofence.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.freedomcorp.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.features.geofence.GeofenceAdapter
import com.ixlevio.features.geofence.GeofenceStore
import com.ixlevio.features.geofence.SearchController
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.core.analytics.AnalyticsKeys.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.user.geofence.controller.BottomSheetController
import com.ixlevio.user.geofence.controller.GeofenceListController
import com.ixlevio.user.geofence.controller.MapController

class GeofenceListFragment : BaseFragment(), OnMapReadyCallback, MenuItem.OnActionExpandListener {

  private var startTime: Long = 0L
  /**
   * This and the two views below are lateinit and bound by ButterKnife; onMapReady reads all
   * three, so binding must come first.
   */
  lateinit var rvGeofences: RecyclerView
  lateinit var bottomSheet: LinearLayout
  lateinit var mapToggleButton: ImageView
  private var mapController: MapController? = null
  private var bottomSheetController: BottomSheetController? = null
  private var geofenceAdapter: GeofenceAdapter? = null
  /**
   * Created in onFragmentViewInflated. The list, adapter and search are only built while it is
   * non-null.
   */
  private var geofenceStore: GeofenceStore? = null
  private var searchController: SearchController? = null
  private var listController: GeofenceListController? = null

  companion object {
    fun newInstance(): GeofenceListFragment {
      return GeofenceListFragment()
    }
  }

  override fun getScreenName(): String? {
    return "Profile_Geofence"
  }

  override fun setViewId() = R.layout.fragment_geofence_list

  /**
   * Nothing is injected into this fragment.
   */
  override fun setupComponents() = Unit

  override fun bindButterKnife(view: View) {
    ButterKnife.bind(this, view)
  }

  override fun onFragmentViewInflated() {
    geofenceStore = GeofenceStore()
    setupMap()
    setHasOptionsMenu(true)

  }

  private fun setupMap() {
    val mapFragment =
      childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
    mapFragment?.getMapAsync(this)
  }

  /**
   * Every controller here needs the map or the inflated view, so none exists before the async map
   * callback. context!! and view!! throw if the fragment is detached by then.
   */
  override fun onMapReady(map: GoogleMap) {
    mapController = MapController(context!!, map, mapToggleButton)
    bottomSheetController = BottomSheetController(bottomSheet)
    geofenceStore?.let {
      listController = GeofenceListController(view!!, it)
      geofenceAdapter = GeofenceAdapter(rvGeofences, context!!, it)
    }

  }

  /**
   * Release happens before the shared store is cleared, and any controller that was never created
   * is skipped by the null-safe calls.
   */
  override fun onDestroy() {
    mapController?.release()
    bottomSheetController?.release()
    geofenceAdapter?.release()
    searchController?.release()
    listController?.release()
    geofenceStore?.clear()
    super.onDestroy()
  }

  override fun onDestroyView() {
    // The background set when search expanded is cleared here, so it does not carry over to the
    // next screen.
    appCompatActivity.supportActionBar?.setBackgroundDrawable(null)
    super.onDestroyView()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_geofence_listing, menu)
    setupSearchView(menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  /**
   * The search item must carry a SearchView action view; otherwise the non-null cast on the
   * next-but-one line throws.
   */
  private fun setupSearchView(menu: Menu?) {
    val searchItem = menu?.findItem(R.id.action_search)
    searchItem?.setOnActionExpandListener(this)
    val searchView = searchItem?.actionView as SearchView
    // Keeps the field expanded, and the magnifier icon is then blanked.
    searchView.setIconifiedByDefault(false)
    searchView.findViewById<ImageView>(R.id.search_mag_icon).setImageDrawable(null)
    // Search shares the same store as the list and adapter.
    geofenceStore?.let { searchController = SearchController(searchView, it) }

  }

  /**
   * Returning true lets the search item expand, tinting the action bar for the duration.
   */
  override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
    appCompatActivity.supportActionBar?.let {
      it.setBackgroundDrawable(
        ContextCompat.getDrawable(
          context!!,
          R.drawable.bg_action_bar
        )
      )
    }
    return true
  }

  override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
    appCompatActivity.supportActionBar?.setBackgroundDrawable(null)
    return true
  }

  /**
   * Returns true for every item, so no selection reaches the superclass. A MAX_VALUE width lets
   * the search field span the whole bar.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if(item.itemId == R.id.action_search) {
      val searchView = item.actionView as SearchView
      searchView.maxWidth = Integer.MAX_VALUE
      val closeButton = searchView.findViewById<AppCompatImageView>(R.id.search_close_btn)
      closeButton.setImageDrawable(resources.getDrawable(R.drawable.ic_search_close_black))
      AnalyticsTracker.track("Geofence Detail")
    }
    return true
  }

  override fun onStart() {
    super.onStart()
    startTime = System.currentTimeMillis()
  }

  override fun onStop() {
    super.onStop()
    sendGeofenceListAnalytics()
  }

  /**
   * Logs time since the last onStart, for example 8000 ms for a start at 2000 and a stop at 10000.
   * It then records "Geofence" as the last screen name for the next logger.
   */
  private fun sendGeofenceListAnalytics() {
    Analytics.instance.logEvent(
      AnalyticsEvents.geofenceList(),
      AnalyticsManager.getLastScreenName(), AnalyticsBundle().apply {
        put(AnalyticsEvents.timeSpent(), System.currentTimeMillis() - startTime)
      })
    AnalyticsManager.setLastScreenName("Geofence")
  }

}
