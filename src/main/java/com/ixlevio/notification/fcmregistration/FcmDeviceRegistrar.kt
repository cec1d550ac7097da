/*
 * Registers and unregisters this device's FCM token with the backend through asynchronous
 * IxlevioApiService calls. registerToken collects device, OS, screen, location and network details
 * into a RegisterFCMDeviceIdConfig and sends it through registerFcmDeviceId. A successful response
 * stores the current time under "last_fcm_update_timestamp", and isFcmUpdatedRecently checks that
 * time against a one-day window. deleteFcmDeviceId reports its result as an EventBus DataEvent
 * rather than returning it. context is field-injected and must be set before registerToken runs,
 * because the screen and network lookups read it.
 */
package com.ixlevio.notification.fcmregistration

import android.content.Context
import com.ixlevio.prefs.AppPrefs
import com.ixlevio.util.DeviceUtils
import com.ixlevio.network.NetworkUtils
import com.ixlevio.network.api.ApiCallback
import com.ixlevio.api.IxlevioApiService
import com.ixlevio.notification.model.RegisterFCMDeviceIdConfig
import com.ixlevio.user.data.DataEvent
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FcmDeviceRegistrar(private val httpApiService: IxlevioApiService) {

    private val sharedPrefs = AppPrefs.getNonDeleting()

    @Inject
    lateinit var context: Context

    /**
     * Results go to the default EventBus: success is posted under the key "delete_fcm_id" with the
     * response body, failure under "DELETE_FCM_ID_FAILURE" with the throwable's message.
     */
    internal class DeleteFcmIdCallback : ApiCallback<ResponseBody>() {
        override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            EventBus.getDefault().post(DataEvent("delete_fcm_id", response.body()))
        }

        override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
            EventBus.getDefault().post(DataEvent("DELETE_FCM_ID_FAILURE", t.message));
        }
    }

    /**
     * The call is enqueued and returns at once; only a successful response updates the timestamp,
     * so a failed attempt leaves the previous time in place.
     */
    fun registerFcmDeviceId(registerFCMDeviceIdConfig: RegisterFCMDeviceIdConfig) {
        httpApiService.registerFcmDevice(registerFCMDeviceIdConfig)
            .enqueue(object : ApiCallback<ResponseBody>() {
                override fun handleSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    setLastFcmUpdateTime(System.currentTimeMillis())
                }

                override fun handleFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * With no stored value the default 0 makes the difference the full epoch time, so the result
     * is false; an update 23 hours ago gives 82,800,000 < 86,400,000, so true; a stored time in
     * the future gives a negative difference, also true.
     */
    fun isFcmUpdatedRecently(): Boolean {
        val fcmUpdateTime = sharedPrefs.getLong("last_fcm_update_timestamp", 0)
        return System.currentTimeMillis() - fcmUpdateTime < TimeUnit.DAYS.toMillis(1)
    }

    fun setLastFcmUpdateTime(time: Long) {
        sharedPrefs.putLong("last_fcm_update_timestamp", time)
    }

    fun deleteFcmDeviceId() {
        // This is the same DeviceUtils.getDeviceId value that registerToken sends in the
        // mac-address field.
        val androidId = DeviceUtils.getDeviceId()
        httpApiService.deleteFcmDevice(androidId).enqueue(DeleteFcmIdCallback())
    }

    fun registerToken(token: String) {
        val deviceId = DeviceUtils.getDeviceId()
        // RELEASE is the version name string, while SDK_INT below is the numeric API level sent as
        // osVersion.
        val androidVersion = android.os.Build.VERSION.RELEASE
        val osVersion = android.os.Build.VERSION.SDK_INT.toString()
        val registerFCMDeviceIdConfig = RegisterFCMDeviceIdConfig()
        registerFCMDeviceIdConfig.setAndroidVersion(androidVersion)
        registerFCMDeviceIdConfig.setDeviceToken(token)
        registerFCMDeviceIdConfig.setMacAddress(deviceId)
        registerFCMDeviceIdConfig.setOsVersion(osVersion)
        registerFCMDeviceIdConfig.setBrand(DeviceUtils.getBrand())
        registerFCMDeviceIdConfig.setProduct(DeviceUtils.getProduct())
        registerFCMDeviceIdConfig.setModel(DeviceUtils.getModel())
        // Built as width, "X", height, for example 1080X2340; the height lookup needs the injected
        // context.
        registerFCMDeviceIdConfig.setScreenSize(DeviceUtils.getSystemScreenWidth().toString() + "X" + DeviceUtils.getScreenHeight(context))
        registerFCMDeviceIdConfig.setManufacturer(DeviceUtils.getManufacturer())
        // Sends the last cached location string, or null when none has been stored.
        registerFCMDeviceIdConfig.setLocation(sharedPrefs.getString("last_known_location", null))
        registerFCMDeviceIdConfig.setNetworkProvider(NetworkUtils.getNetworkProvider(context))
        registerFCMDeviceIdConfig.setNetworkType(NetworkUtils.getNetworkType(context))

        registerFcmDeviceId(registerFCMDeviceIdConfig)
    }
}
