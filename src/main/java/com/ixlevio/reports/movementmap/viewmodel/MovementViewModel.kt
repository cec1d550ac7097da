package com.ixlevio.reports.movementmap.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.reports.movement.model.MovementRequestResponse
import com.ixlevio.util.MoneyFormatter
import com.ixlevio.vehicle1.history.HistoryData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The movements report's data from the server: the trips of a range with their total distance and count,
 * and the route of one trip. A request that fails gives no trips, or a route with no data.
 */
class MovementViewModel(application: Application) : AndroidViewModel(application) {

    /** A loaded value; data is null when it could not be loaded. */
    class Resource<T>(val data: T?)

    private val apiService = ComponentFactory.getInstance().appComponent.apiService
    private var id: Long = 0

    val movements = MutableLiveData<Resource<List<MovementRequestResponse>>>()
    val totalDistance = MutableLiveData<String>()
    val movementCount = MutableLiveData<Int>()

    fun setVehicleId(vehicleId: Long) {
        id = vehicleId
    }

    fun loadMovements(startTime: Long, endTime: Long) {
        apiService.getVehicleTripReport(id, startTime, endTime).enqueue(answer { trips ->
            val loaded = ArrayList(trips ?: emptyList())
            totalDistance.value = MoneyFormatter.format(loaded.sumOf { it.distance })
            movementCount.value = loaded.size
            movements.value = Resource(loaded)
        })
    }

    fun getHistoryData(vehicleId: Long, startTime: Long, endTime: Long): LiveData<Resource<HistoryData>> {
        val route = MutableLiveData<Resource<HistoryData>>()
        apiService.getVehicleTraceRoute(vehicleId, startTime, endTime).enqueue(answer { route.value = Resource(it) })
        return route
    }

    private fun <T> answer(onAnswer: (T?) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = onAnswer(response.body())

        override fun onFailure(call: Call<T>, t: Throwable) = onAnswer(null)
    }
}
