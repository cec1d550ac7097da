package com.ixlevio.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.libraries.places.compat.ui.PlaceAutocomplete;
import com.ixlevio.AllVehicleMapActivity;
import com.ixlevio.assetlocator.NearestAssetLocatorActivity;
import com.freedomcorp.R;
import com.ixlevio.common.activity.AppRatingActivity;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.dashboard.moneyrequest.LoadMoneyActivity;
import com.ixlevio.document.model.Document;
import com.ixlevio.drivers.data.DriverRepository;
import com.ixlevio.drivers.select.SelectDriverDialog;
import com.ixlevio.fastag.FastagHttpApiService;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fuel.CardDetails;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.language.LanguageSelectionActivity;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.notification.LocoNotificationManager;
import com.ixlevio.onboarding.activities.OnBoardingActivityLight;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.reporting.router.PassbookRouter;
import com.ixlevio.requestform.RequestFormActivity;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.user.data.UserPropertyActivity;
import com.ixlevio.user.data.VerifyPhoneNoFragment;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.eta.model.LocoPlace;
import com.ixlevio.vehicle1.history.VehicleHistoryActivity;
import com.ixlevio.vehicle1.immoblise.ImmobiliseDialog;
import com.ixlevio.vehicle1.location.controller.DriverController;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Opens the app's screens.
 */
public class VehicleNavigator {

    public static void openLoginScreen(Context context) {
        start(context, new Intent(context, EnterOtpActivityLight.class).putExtra("source", "sign_in"));
    }

    /** The sign-in screen again, now for the OTP sent to the number. */
    public void openOtpEntry(Activity activity, String number, long phoneId, String source) {
        start(activity, new Intent(activity, EnterOtpActivityLight.class).putExtra("number", number)
                .putExtra("phone_id", phoneId).putExtra("source", source));
    }

    /** The app's entry, which routes on as the user's state says, as the only screen. */
    public void openMainScreen(Context context) {
        start(context, new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void openWebPage(Context context, String url, String title) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
    }

    public void openLanguageSelection(Context context, String source) {
        start(context, new Intent(context, LanguageSelectionActivity.class).putExtra("source", source));
    }

    public void openFleetInfoScreen(Activity activity, String fragmentTag) {
        start(activity, new Intent(activity, FleetInfoInputActivity.class)
                .putExtra("onboarding_user_input_frag", fragmentTag));
    }

    public void openOnBoarding(Activity activity) {
        start(activity, new Intent(activity, OnBoardingActivityLight.class));
    }

    /** The home screen, and over it once the link that a notification tapped in the background kept. */
    public void openHomeScreen(Activity activity, Bundle targetedIntentBundle) {
        start(activity, new Intent(activity, LandingActivity.class)
                .putExtra("targeted_intent_bundle", targetedIntentBundle));
        String pendingLink = AppPrefs.getDefault().getString(LocoNotificationManager.KEY_PENDING_DEEPLINK, null);
        if (pendingLink != null) {
            AppPrefs.getDefault().remove(LocoNotificationManager.KEY_PENDING_DEEPLINK);
            openDeepLink(activity, pendingLink);
        }
    }

    /**
     * The home screen in place of the screens before it, so Back leaves the app.
     */
    public static void openDashboard(Activity activity) {
        start(activity, new Intent(activity, LandingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void showVerifyNumberDialog(FragmentManager fragmentManager, String source) {
        VerifyPhoneNoFragment.newInstance().show(fragmentManager, "verify_phone_no_" + source);
    }

    /** The app's screen that declares the link (a view intent for its URI, within this app). */
    public void openDeepLink(Context context, String deeplink) {
        if (deeplink == null) {
            openMainScreen(context);
        } else {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.getPackageName()));
        }
    }

    public void openAppRating(Activity activity) {
        start(activity, new Intent(activity, AppRatingActivity.class));
    }

    public void openSupportForm(Activity activity) {
        start(activity, new Intent(activity, RequestFormActivity.class));
    }

    /** The vehicle's route and stops over a picked time range. */
    public void openVehicleHistory(Context context, long vehicleId) {
        start(context, new Intent(context, VehicleHistoryActivity.class).putExtra("vehicle_id", vehicleId));
    }

    /** The user's profile, geofences or vehicle icon: the UserPropertyActivity screen under that key. */
    public void openUserProperty(Activity activity, String activeFragment) {
        start(activity, new Intent(activity, UserPropertyActivity.class).putExtra("active_fragment", activeFragment));
    }

    /** The place search, whose result (request code 1) comes back to the activity. */
    public void openPlacePicker(Activity activity) {
        activity.startActivityForResult(
                new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_OVERLAY).build(activity), 1);
    }

    /** The add-money screen of the wallet of that type (0 fuel, 1 prepaid, 2 yes). */
    public void openWalletScreen(Activity activity, int walletType) {
        start(activity, new Intent(activity, LoadMoneyActivity.class).putExtra("type", walletType));
    }

    /** The vehicle's detail screen on its Live View tab. */
    public void openVehicleDetails(Context context, long vehicleId) {
        start(context, new Intent(context, VehicleDetailActivity.class)
                .putExtra("vehicle_detail_fragment", "Live View").putExtra("vehicle_id", vehicleId));
    }

    public void showMessageDialog(String title, String message, Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Turn-by-turn navigation to the location, in the maps app. */
    public void navigateTo(Activity activity, Location location) {
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + location.getLatitude() + "," + location.getLongitude())));
    }

    /** The route, with its time, from the vehicle's last location to the place, in the maps app. */
    public void openEtaScreen(Activity activity, long vehicleId, LocoPlace place) {
        Location from = VehicleCache.getInstance().getItemFromId(vehicleId).getLocation();
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin="
                + from.getLatitude() + "," + from.getLongitude()
                + "&destination=" + place.getLatitude() + "," + place.getLongitude())));
    }

    public void openSettings(Activity activity, long vehicleId) {
        ImmobiliseDialog.show(activity, vehicleId);
    }

    /** The fleet's drivers; the one picked goes to the listener. */
    public void openSelectDriver(Activity activity, boolean changeDriver, DriverController.DriverListener listener) {
        new SelectDriverDialog(activity, changeDriver,
                new DriverRepository(ComponentFactory.getInstance().getAppComponent().getApiService()), listener);
    }

    /** The vehicle's report of that card type (PassbookRouter's types), from its Performance tab. */
    public void openTab(Activity activity, Long vehicleId, int cardType) {
        new PassbookRouter().openVehicleReport(activity, vehicleId, cardType);
    }

    public void openCamera(Activity activity) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** The document's file, in the app that shows its kind. */
    public void openDocumentDisplay(Activity activity, Document document) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(document.getFileUrl())));
    }

    /** The document's file, in an app that edits its kind. */
    public void openDocumentEdit(Activity activity, Document document) {
        start(activity, new Intent(Intent.ACTION_EDIT, Uri.parse(document.getFileUrl())));
    }

    /** The card's number and balance, as the server has them. */
    public void openCardDetail(Activity activity, Long cardId) {
        ComponentFactory.getInstance().getAppComponent().getApiService().getCardDetails(cardId)
                .enqueue(new ApiCallback<CardDetails>() {
                    @Override
                    public void handleSuccess(Call<CardDetails> call, Response<CardDetails> response) {
                        new AlertDialog.Builder(activity).setTitle(response.body().getCardNumber())
                                .setMessage(MoneyFormatter.format(response.body().getBalance()))
                                .setPositiveButton(android.R.string.ok, null).show();
                    }

                    @Override
                    public void handleFailure(Call<CardDetails> call, Throwable t) {
                        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /** A WhatsApp chat with the number, the message typed in. */
    public void sendMessage(String number, String message, Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                + Uri.encode(number) + "&text=" + Uri.encode(message))));
    }

    public void openDialer(Context context, String number) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Asks whether to apply for a FASTag for the tag's vehicle and sends the application
     * (FastagHttpApiService.applyFastags).
     */
    public void applyFastag(Context context, String fastagId) {
        FasTag fasTag = null;
        // An applied placeholder keeps its place under its old id, so it is found by its id.
        for (FasTag held : FasTagDataManager.getInstance().getDataList()) {
            fasTag = fastagId.equals(held.getId()) ? held : fasTag;
        }
        Vehicle vehicle = VehicleCache.getInstance().getItemFromId(fasTag.getAssignedTo());
        new AlertDialog.Builder(context).setMessage(context.getString(R.string.apply_fastag_for, vehicle.getVehicleNumber()))
                .setPositiveButton(R.string.apply_text, (dialog, which) -> new FastagHttpApiService(
                        ComponentFactory.getInstance().getAppComponent().getApiService())
                        .applyFastags(Collections.singletonList(vehicle.getVehicleNumber())))
                .setNegativeButton(R.string.cancel_text, null).show();
    }

    /** The FASTag's details: its serial number, vehicle and last toll payment. */
    public void openDetails(Context context, String fastagId) {
        FasTag fasTag = FasTagDataManager.getInstance().getItemFromId(fastagId);
        Vehicle vehicle = VehicleCache.getInstance().getItemFromId(fasTag.getAssignedTo());
        new AlertDialog.Builder(context).setTitle(fasTag.getSerialNumber())
                .setMessage(context.getString(R.string.fastag_details, vehicle == null ? "-" : vehicle.getVehicleNumber(),
                        fasTag.getLastTxnTollName(), MoneyFormatter.format(fasTag.getLastTxnAmount())))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The map of all vehicles; one already open comes to the front and loads them again. */
    public void refreshVehicleLocations(Context context) {
        start(context, new Intent(context, AllVehicleMapActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The vehicles nearest the user, or a place searched for. */
    public void openNearestAssetLocator(Activity activity) {
        start(activity, new Intent(activity, NearestAssetLocatorActivity.class));
    }

    /** From a vehicle's Live View: the vehicles nearest the user. */
    public void findNearest(Activity activity, long vehicleId) {
        openNearestAssetLocator(activity);
    }

    /** The place search; its result comes back to the activity under request code 1. */
    public void openPlaceSearch(Activity activity) {
        activity.startActivityForResult(
                new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(activity), 1);
    }

    /**
     * A context that is not an activity starts the screen in a new task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
