/*
 * Loads a vehicle's movements for a time range, lists them in a bottom sheet and draws the
 * selected movement's path on a Google map. initViews reads the vehicle id, builds the bottom
 * sheet, requests the map and starts viewModel.loadMovements. The movements LiveData then flows
 * through onMovementsLoaded, handleMovementList and showMovementList, which auto-selects the first
 * item. drawHistoryPath fetches that item's history into polylineList, and drawMovements renders
 * it. EventBus events, received only between onStart and onStop, change the date range, select
 * list items and open coordinate dialogs, while selectedIndex and previousIndex carry the list
 * highlight between calls.
 */
package com.ixlevio.reports.movementmap

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.crashlytics.android.Crashlytics
import com.freedomcorp.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsHelper
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.common.constants.IconResources
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.model.LongPair
import com.ixlevio.data.history.HistoryRepository
import com.ixlevio.util.AppConfig
import com.ixlevio.util.DeviceUtils
import com.ixlevio.util.DimenUtils
import com.ixlevio.util.MapUtils
import com.ixlevio.util.ToastUtils
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior
import com.ixlevio.common.widget.date_time_picker.DateTimeEvent
import com.ixlevio.fleet.data.cache.VehicleCache
import com.ixlevio.network.NetworkUtils
import com.ixlevio.reports.adapter.ReportItem
import com.ixlevio.reports.movement.adapter.MovementEvent
import com.ixlevio.reports.movement.adapter.NewMovementRequestAdapter
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.reports.movementmap.viewmodel.MovementViewModel
import com.ixlevio.vehicle1.event.VehicleDetailEvent
import com.ixlevio.vehicle1.history.CoordinateInfoDialog
import com.ixlevio.vehicle1.history.HistoryPolylineHelper
import com.ixlevio.vehicle1.history.MarkerTag
import com.ixlevio.vehicle1.history.PolylineList

import kotlinx.android.synthetic.main.fragment_trip_report.*

import java.util.Collections

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MovementReportFragment() : BaseFragment2() {
    override fun getScreenName() = "Reports_Movements_report"

    /**
     * Assigned in setupBottomSheet, which runs from initViews, so every path that reads it (header
     * clicks, selection events, showMovementList) must come after view creation or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetBehavior: ImprovedBottomSheetBehavior<CardView>
    /**
     * Stays 0 until initViews reads the "vehicle_id" argument; history queries and the seekbar
     * setup use it.
     */
    private var vehicleId: Long = 0
    /**
     * Null until the first non-empty list arrives; showMovementList then builds it once and reuses
     * it for later loads.
     */
    private var movementAdapter: NewMovementRequestAdapter? = null
    private var vehicleNumber : String? = null
    @Inject
    lateinit var historyRepository: HistoryRepository
    @Inject
    lateinit var movementReportUtil: MovementReportUtil
    private var googleMap: GoogleMap? = null

    private var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var mapUtils : MapUtils
    private var viewModel : MovementViewModel? = null
    /**
     * -1 means nothing is highlighted; scrollToPosition moves the current value into previousIndex
     * before storing the new position, and the adapter receives both to swap highlights.
     */
    private var selectedIndex: Int = -1
    private var previousIndex: Int = -1
    /**
     * 230 dp converted to pixels once, at construction; it is reapplied on each list display.
     */
    private val bottomSheetPeekHeight = DimenUtils.dpToPx(230f)
    private val historyPolylineHelper: HistoryPolylineHelper = HistoryPolylineHelper()
    private val polylineList = PolylineList()
    /**
     * Set in onStart; onStop subtracts it to get the visit length in milliseconds.
     */
    private var lastResumeTime: Long = 0
    /**
     * True once scrollToPosition has padded the list; expanding the sheet removes the padding and
     * clears this, so the next selection pads again.
     */
    private var isBottomPaddingSet = false
    private val dialogTag = "coordinate_dialog_movement"


    /**
     * Handles a new date range: stops and rewinds playback, clears the map, shows both spinners
     * and requests movements for the range. An event with a null object is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(datePickerBus: DateTimeEvent) {
        datePickerBus.`object`?.let {
            // A payload of any other type throws ClassCastException here.
            val pair = it as LongPair<Long, Long>
            val startDate = pair.first
            val endDate = pair.second
            historyPolylineHelper.stopPlayback()
            historyPolylineHelper.resetPlayback()
            googleMap?.clear()
            player_card.visibility = View.INVISIBLE
            progress_bar_content.visibility = View.VISIBLE
            progress_bar_map.visibility = View.VISIBLE
            total_movement_distance.visibility = View.INVISIBLE
            movement_count_tv.visibility=View.INVISIBLE
            viewModel?.loadMovements(startDate,endDate)
            // The adapter is emptied and the highlight reset so stale rows and indices don't
            // survive into the new range.
            clearAdapter()
            resetIndices()
        }
    }



    /**
     * Passed to getMapAsync; until it fires googleMap is null, and the ?. calls on it do nothing.
     */
    private val mapReadyCallback = OnMapReadyCallback { map ->
        setupMap(map)
    }


    private fun setupMap(map: GoogleMap) {
        googleMap = map

        button_map_view?.let {
            mapUtils.initMapType(it,map)
            mapUtils.setMapTypeListener(it,map, "Vehicle Movement Report")

        }
        googleMap?.isTrafficEnabled = false
    }

    private fun setupRecyclerView(movementList: List<MovementRequestResponse>) {
        // The layout manager is kept in a field because scrollToPosition starts its smooth scrolls
        // through it.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        movementAdapter = NewMovementRequestAdapter(context, movementList)
        recycler_view?.layoutManager = layoutManager
        layoutManager?.isSmoothScrollbarEnabled = true
        recycler_view?.adapter = movementAdapter
        recycler_view?.itemAnimator = DefaultItemAnimator()
    }

    private fun handleMovementList(movementList : List<MovementRequestResponse>) {
        if (movementList.isNotEmpty()) {
            // Reverses the given list in place, so the list held in the LiveData value is
            // reordered too. For example, [a, b, c] becomes [c, b, a] before
            // movementReportUtil.getList sees it.
            Collections.reverse(movementList)
            showMovementList(movementReportUtil.getList(movementList))
            player_card?.visibility = View.VISIBLE

        } else {
            // With no movements, the sheet is hidden, the FAB drops back to its 16 dp margin and
            // the player is removed from layout.
            bottom_sheet_cardview?.visibility = View.GONE
            setFabBottomMargin(false)
            scroll?.visibility = View.VISIBLE
            Toast.makeText(
                context,
                context?.getString(R.string.no_mv_found),
                Toast.LENGTH_SHORT
            ).show()
            player_card?.visibility = View.GONE
        }
        // Reached in both branches, so the spinners always stop once a list result is handled.
        progress_bar_map?.visibility = View.GONE
        progress_bar_content?.visibility =View.GONE

    }

    private fun showMovementList(movementList: List<MovementRequestResponse>) {

        progress_bar_content?.visibility = View.GONE
        bottom_sheet_cardview?.visibility = View.VISIBLE
        setFabBottomMargin(true)
        scroll?.show()
        // With no adapter yet, the elvis falls through to setupRecyclerView, which creates both
        // adapter and layout manager.
        movementAdapter?.updateItems(movementList) ?: setupRecyclerView(movementList)
        bottomSheetBehavior.setPeekHeight(bottomSheetPeekHeight)
        if (movementList.isNotEmpty()) {
            // The first row is selected automatically, so its path is drawn without a tap.
            selectMovement(movementList[0])
        }
    }




    private fun onMovementsLoaded(movementList: List<MovementRequestResponse>) {
        // Clears first so the old rows vanish even when the new list turns out empty.
        clearAdapter()
        vehicle_number?.text = vehicleNumber
        handleMovementList(movementList)
    }



    private fun setupClickListeners() {
        scroll?.setOnClickListener { recycler_view?.smoothScrollToPosition(0) }

        // Toggles only between collapsed and expanded; taps during dragging, settling or other
        // states do nothing.
        top_header?.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }


    }

    /**
     * Reacts only to "mov_selected". scrollToPosition runs before updateSelection because it is
     * what shifts selectedIndex into previousIndex and stores the new position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemSelectedListener(movEventBus: MovementEvent) {
        if (movEventBus.message == "mov_selected") {
            progress_bar_map?.visibility = View.VISIBLE
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            val response = movEventBus.`object` as MovementRequestResponse
            scrollToPosition(response.position)
            movementAdapter?.updateSelection(previousIndex, selectedIndex)
            historyPolylineHelper.stopPlayback()
            historyPolylineHelper.resetPlayback()
            drawHistoryPath(response)
        }

    }

    /**
     * Logs the time since onStart under the previously recorded screen name, then records
     * "Movements" as the last screen. For example, onStart at 10,000 ms and onStop at 25,000 ms
     * logs 15,000.
     */
    private fun trackScreenTime() {
        Analytics.instance.logEvent(
            AnalyticsKeys.AnalyticsEvents.getScreenTimeEvent(),
            AnalyticsManager.getLastScreenName(),
            AnalyticsBundle().apply {
                put(AnalyticsKeys.AnalyticsEvents.getDurationKey(), System.currentTimeMillis() - lastResumeTime)
            }
        )
        AnalyticsManager.setLastScreenName("Movements")

    }


    private fun loadVehicleNumber() {
        // If the id is not cached, a Crashlytics exception is logged and vehicleNumber stays null,
        // so the header shows no number.
        val item: ReportItem? = VehicleCache.getInstance().getItemFromId(vehicleId)
        item?.let {
            vehicleNumber = it.vehicleNumber
        } ?: Crashlytics.logException(RuntimeException("vehicle is not found"))
    }

    private fun initMapFragment() {
        // The non-null cast throws if the layout has no fragment with id R.id.map.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(mapReadyCallback)
    }

    private fun prepareLoading() {
        // Must run before setupClickListeners and any event handler, since it assigns
        // bottomSheetBehavior.
        setupBottomSheet()
        progress_bar_content?.visibility = View.VISIBLE
        progress_bar_map?.visibility = View.VISIBLE
        loadVehicleNumber()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottom_sheet_cardview)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_SETTLING
        bottomSheetBehavior.setPeekHeight(bottomSheetPeekHeight)
        // The sheet starts hidden and is shown only when a non-empty list arrives.
        bottom_sheet_cardview?.visibility = View.GONE
        setFabBottomMargin(false)
        scroll?.hide()
        // The player card is visible only while the sheet is collapsed. Expanding also strips the
        // list's bottom padding so a full sheet has no blank tail.
        bottomSheetBehavior.setBottomSheetCallback(object : ImprovedBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    player_card?.visibility = View.VISIBLE
                } else {
                    player_card?.visibility = View.INVISIBLE
                }


                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    recycler_view?.let {
                        it.setPadding(0, 0, 0, 0)
                        isBottomPaddingSet = false
                    }
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun clearAdapter() {
        // Does nothing before the first list has built the adapter.
        movementAdapter?.setItems(ArrayList())
    }

    private fun resetIndices() {
        previousIndex = -1
        selectedIndex = -1
    }

    /**
     * With a non-empty movement list and a ready map, this sets up the seekbar, draws and zooms to
     * the polyline, adds start and end markers and returns early. In every other case it only
     * wires the map type button.
     */
    private fun drawMovements() {
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.clear()

        polylineList.movements?.let {
            if (it.isNotEmpty() && googleMap != null) {
                // The seekbar receives polylineList itself, not a copy, so it sees the data stored
                // by drawHistoryPath.
                complete_seekbar_relativeLayout?.let { seekbarLayout ->
                    historyPolylineHelper.setupSeekbar(
                        seekbarLayout,googleMap!!, polylineList, vehicleId
                    )
                }
                val latLngList = historyPolylineHelper.getLatLngList(polylineList.movements!!)
                if (latLngList.isNotEmpty()) {
                    googleMap?.let { map ->
                        complete_seekbar_relativeLayout?.visibility = View.VISIBLE
                        button_map_view?.let { mapView -> mapUtils.initMapType(mapView, map) }
                        button_map_view?.let { mapView ->
                            mapUtils.setMapTypeListener(mapView, map, "Vehicle Item History")
                        }
                        val polyline = historyPolylineHelper.drawPolyline(latLngList, map)
                        historyPolylineHelper.setPolyline(polyline)
                        polyline?.let {
                            recenter?.show()
                            // The 300 bottom padding is applied before zoomToPolyline, so the fit
                            // is computed with it in place.
                            mapUtils.setMapPadding(map, 0, 0, 0, 300)
                            mapUtils.zoomToPolyline(polyline, map)
                            // Each drawn path replaces the recenter listener, so the button always
                            // refits the newest polyline.
                            recenter?.setOnClickListener(RecenterClickListener(polyline, map, this, latLngList))
                        }
                        // The last point gets the end icon and the first gets the start icon; a
                        // one-point path puts both markers on the same spot.
                        val endMarker = mapUtils.addMarker(latLngList[latLngList.size - 1], R.drawable.ic_end_trip_icon, map)
                        val startMarker = mapUtils.addMarker(latLngList[0], R.drawable.ic_start_trip_icon, map)
                        endMarker?.tag = MarkerTag("end_tag", IconResources.TRIP_MARKER_ICON)
                        startMarker?.tag = MarkerTag("start_tag", IconResources.TRIP_MARKER_ICON)
                    }
                    return
                }
            }
        }

        // Reached when the map is not ready or the movements or their points are null or empty.
        setupMapTypeButton(googleMap)
    }

    private fun setupMapTypeButton(googleMap: GoogleMap?) {
        val mapImageView: ImageView? = button_map_view
        if (mapImageView != null) {
            mapUtils.initMapType(mapImageView, googleMap)
            mapUtils.setMapTypeListener(mapImageView, googleMap, "Vehicle Item History")
        }
    }


    /**
     * Acts only on "show_coordinate_info_dialog"; a null payload shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoordianteDialogEventRecieved(vehicleDetailEventBus: VehicleDetailEvent) {
        val message = vehicleDetailEventBus.message
        if (message == "show_coordinate_info_dialog") {
            showCoordinateDialog(vehicleDetailEventBus.`object` as CoordinateInfoDialog?)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to child fragments, such as the map fragment, which would not otherwise
        // receive them.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initSearch(search: SearchView?) {

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // AndroidViewModelFactory.create builds a new MovementViewModel on every call instead of
        // returning a stored one.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(
            LocoApplication.getInstance()
        ).create(MovementViewModel::class.java)
        // Injection must precede setupUI and initViews, which use mapUtils, movementReportUtil and
        // historyRepository.
        ComponentFactory.getInstance().getReportsComponent().inject(this)
        return setupUI(inflater, container, R.layout.fragment_trip_report)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onStart() {
        super.onStart()
        // The registration check avoids registering twice if onStart runs again without a matching
        // onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lastResumeTime = System.currentTimeMillis()
        historyPolylineHelper.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Only visits longer than AppConfig.SCREEN_TIME_THRESHOLD are tracked.
        if (System.currentTimeMillis() - lastResumeTime > AppConfig.SCREEN_TIME_THRESHOLD) {
            AnalyticsHelper.trackScreen("VEHICLE_DETAIL")
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        historyPolylineHelper.onStop()
        historyPolylineHelper.stopPlayback()
        trackScreenTime()
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long): MovementReportFragment {
            val bundle = Bundle()
            val fragment = MovementReportFragment()
            bundle.putLong("vehicle_id", vehicleId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Without a network connection, only a toast is shown. Otherwise each call adds a new
     * observer, tied to the fragment's lifecycle, to the history LiveData for the trip's start and
     * end timestamps.
     */
    private fun drawHistoryPath(response: MovementRequestResponse) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel?.getHistoryData(vehicleId, response.tripStartTs, response.tripEndTs)
                ?.observe(this, Observer {
                    it.data?.let {
                        // An empty location list triggers the toast but still flows on, so the map
                        // is cleared and redrawn with nothing.
                        if (it.locationList.isNullOrEmpty()) Toast.makeText(
                            context,
                            R.string.sorry_no_path_found,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Rebuilds polyLineDataList from locationList; drawMovements reads the
                        // result through polylineList.
                        it.InvalidateAndSetPolyLineDataList(it.locationList)
                        val movementList = it.polyLineDataList
                        polylineList.success = true
                        polylineList.movements = movementList

                        drawMovements()
                        progress_bar_map?.visibility = View.GONE

                    } ?: run {
                        progress_bar_map?.visibility = View.GONE
                        Toast.makeText(context, R.string.sorry_no_path_found, Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        } else ToastUtils.show(R.string.no_internet)
    }



    private fun scrollToPosition(position: Int) {
        // Pad the list once so that later items can be scrolled up to the top.
        if (!isBottomPaddingSet) {
            val height = recycler_view?.height!!
            // For example, a list 1200 px tall gets 1000 px of bottom padding, enough for late
            // rows to reach the top. The !! above throws if the list view is absent.
            val bottomPadding: Int = (height / 1.2f).toInt()
            recycler_view.setPadding(0, 0, 0, bottomPadding)
            isBottomPaddingSet = true
        }

        previousIndex = selectedIndex
        selectedIndex = position
        // Snaps the target item to the start of the list.
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun setFabBottomMargin(isBottomSheetVisible: Boolean) {
        // Keeps the FAB above the sheet: 280 dp while it is visible, 16 dp otherwise.
        setBottomMargin(
            DeviceUtils.dpToPx(if (isBottomSheetVisible) 280f else 16f, context),
            fab_layout
        )
    }

    private fun setBottomMargin(margin: Float, view: View?) {
        val layoutParams = view?.layoutParams
        // Margins change only under a FrameLayout parent; other layout params are left as they
        // are.
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.bottomMargin = margin.toInt()
            fab_layout?.requestLayout()
        }
    }


    private fun selectMovement(response: MovementRequestResponse) {
        // Sets index 0 but keeps previousIndex, so after a fresh date range (indices reset to -1)
        // the adapter gets (-1, 0).
        selectedIndex = 0
        movementAdapter?.updateSelection(previousIndex, selectedIndex)
        drawHistoryPath(response)
        progress_bar_map?.visibility = View.VISIBLE
    }

    private fun showCoordinateDialog(coordinateDialog: CoordinateInfoDialog?) {
        val fm = fragmentManager
        // fragmentManager is null while the fragment is detached, and then no dialog is shown.
        if (fm != null) {
            coordinateDialog?.show(fm, dialogTag)
        }
    }





    private fun initViews(view: View) {
        // Throws if the fragment has no arguments. Reading the id first ensures setVehicleId and
        // loadVehicleNumber see the real value.
        vehicleId = arguments?.getLong("vehicle_id")!!
        viewModel?.setVehicleId(vehicleId)
        prepareLoading()
        initMapFragment()
        setupClickListeners()
        // The first load uses the range stored in historyRepository; later ranges come from
        // DateTimeEvent.
        viewModel?.loadMovements(historyRepository.startTime, historyRepository.endTime)

        viewModel?.movements?.let { movementLD ->
            if (!movementLD.hasObservers()) {
                movementLD.observe(this.viewLifecycleOwner) {
                    it.data?.let { movementList -> onMovementsLoaded(movementList) }

                }
            }
        }

        viewModel?.totalDistance?.observe(this, Observer {
            it?.let {totalDistance ->
                total_movement_distance?.visibility = View.VISIBLE
                // Shows the value and the distance_unit string, separated by a space.
                total_movement_distance?.text = String.format(
                    "%s %s",
                    totalDistance,
                    context?.getString(R.string.distance_unit)
                )
            }
        })

        viewModel?.movementCount?.observe(this, Observer {
            it?.let { movementCount ->
                movement_count_tv?.visibility = View.VISIBLE

                // %d needs an integral value; a non-integer count would throw
                // IllegalFormatConversionException.
                movement_count_tv?.text = String.format(
                    "%d %s",
                    movementCount,
                    context?.getString(R.string.movements_count)
                )
            }
        })



    }
}
