/*
 * Declares the Retrofit contract the app uses to reach its backend: each abstract method binds one
 * HTTP verb and relative path to a typed Call, and Retrofit generates the implementation at
 * runtime from the annotations. Paths have no leading slash, so they resolve against the base URL
 * given to the Retrofit builder, and the v2 and v5 routes share that base. A returned Call sends
 * nothing until execute or enqueue runs, and each Call runs only once, so a retry needs clone().
 * Several methods target the same route and differ only in the body class they send or the model
 * the response is parsed into.
 */
package com.ixlevio.api;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.ixlevio.assetlocator.model.VehicleLocation;
import com.ixlevio.cards.model.CardDetailResponse;
import com.ixlevio.cards.model.CardPassbook;
import com.ixlevio.cards.model.CardTransactionRequest;
import com.ixlevio.cards.model.MobileNumberChangeRequest;
import com.ixlevio.cards.service.CardDefaultResponse;
import com.ixlevio.cards.service.CardVehicleAssociationRequest;
import com.ixlevio.common.model.RatingPostReqModel;
import com.ixlevio.common.model.RatingPostResModel;
import com.ixlevio.contacts.model.ContactsUploadRequest;
import com.ixlevio.dashboard.model.FuelTransactionDetails;
import com.ixlevio.dashboard.model.IxlevioDetails;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew;
import com.ixlevio.dashboard.moneyrequestlist.model.RequesList;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.service.model.DocumentCategoryRequest;
import com.ixlevio.document.service.model.DocumentCategoryResponse;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.ChangeDriverRequest;
import com.ixlevio.drivers.model.creation.DriverCreateRequest;
import com.ixlevio.drivers.model.creation.DriverCreateResponse;
import com.ixlevio.fastag.limit.FastagLimitRequest;
import com.ixlevio.fastag.limit.FastagLimitResponse;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fastag.model.FastCertficateUserDetails;
import com.ixlevio.fastag.model.FastagBulkResponse;
import com.ixlevio.fastag.model.FastagCertiDownloadResponse;
import com.ixlevio.fastag.model.FastagCertiExists;
import com.ixlevio.fastag.model.FastagCertiExistsResponse;
import com.ixlevio.fastag.model.FastagGenerateCerti;
import com.ixlevio.fuel.CardDetails;
import com.ixlevio.fuel.CardSummary;
import com.ixlevio.fuel.FastagConfirmResponse;
import com.ixlevio.fuel.SendFastagApplication;
import com.ixlevio.fuel.widget.model.FuelPriceItem;
import com.ixlevio.initlializer.model.InitialDataModel;
import com.ixlevio.onboarding.model.OnboardRequest;
import com.ixlevio.landing.dashboard.model.InAppNotifResponse;
import com.ixlevio.landing.dashboard.model.performance.DashboardCardItem;
import com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.landing.landingdashboard.model.ContactInfo;
import com.ixlevio.landing.landingdashboard.model.DashboardBannersResponse;
import com.ixlevio.landing.updater.model.UpdateResponse;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.language.Model.UserLanguageModel;
import com.ixlevio.notification.model.RegisterFCMDeviceIdConfig;
import com.ixlevio.reminder.model.Reminder;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse;
import com.ixlevio.reminder.service.model.service.ServiceReminderAddRequest;
import com.ixlevio.reminder.service.model.service.ServiceReminderUpdateRequest;
import com.ixlevio.reminder.service.model.service.request.ServiceReminderAltCreateRequest;
import com.ixlevio.reminder.service.model.service.request.ServiceReminderCreateRequest;
import com.ixlevio.reports.asset.model.AssetInputResponse;
import com.ixlevio.reports.hourly.HourlyReportRequestResponse;
import com.ixlevio.reports.input.InputRequestResponse;
import com.ixlevio.reports.model.ReportCardData;
import com.ixlevio.reports.movement.model.MovementRequestResponse;
import com.ixlevio.reports.speed.SpeedReportRequestResponse;
import com.ixlevio.reports.stoppage.StoppageReportRequestResponse;
import com.ixlevio.requestform.model.SupportRequestForm;
import com.ixlevio.vehiclemap.model.TrackedVehicle;
import com.ixlevio.support.model.SupportRequestModel;
import com.ixlevio.user.data.model.AddNumberResponse;
import com.ixlevio.user.data.model.ResetResponse;
import com.ixlevio.user.data.model.UserDataResponse;
import com.ixlevio.user.data.model.UserInfo;
import com.ixlevio.user.data.model.UserUpdateResponse;
import com.ixlevio.user.data.model.ValidateNumberResponse;
import com.ixlevio.user.geofence.model.CreateGeofenceRes;
import com.ixlevio.user.geofence.model.Geofence;
import com.ixlevio.user.geofence.model.GeofenceRequest;
import com.ixlevio.user.login.model.ChangePasswordRequest;
import com.ixlevio.user.login.model.Credentials;
import com.ixlevio.user.login.model.LoginData;
import com.ixlevio.user.login.model.SignInOtpResponse;
import com.ixlevio.user.login.model.UserExistResponse;
import com.ixlevio.vehicle1.duty.model.Company;
import com.ixlevio.vehicle1.duty.model.DutyResponse;
import com.ixlevio.vehicle1.eta.model.ETAResposne;
import com.ixlevio.vehicle1.history.GetCoordinateAddress;
import com.ixlevio.vehicle1.history.HistoryData;
import com.ixlevio.vehicle1.history.PolylineList;
import com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory;
import com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse;
import com.ixlevio.vehicle1.immoblise.model.MobilizerResponse;
import com.ixlevio.vehicle1.model.VehiclePassbook;
import com.ixlevio.vehicle1.performance.model.PerformanceResponse;
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse;
import com.ixlevio.wallet.model.NewPassbookData;
import com.ixlevio.wallet.model.WalletModel;
import com.ixlevio.wallet.model.WalletPassbookData;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Body;
import retrofit2.http.Part;

/**
 * Retrofit API interface for the Ixlevio server.
 * This interface defines all HTTP endpoints and their request/response types.
 */
public interface IxlevioApiService {

    // ==================== Authentication & User Endpoints ====================

    @POST("v2/login")
    Call<LoginData> login(@Body Credentials credentials);

    @POST("v2/phone_login")
    Call<ValidateNumberResponse> loginWithPhone(@Query("phone_number") String phoneNumber);

    /**
     * All three parameters are boxed or object types, so a null phone id, otp or device identifier
     * makes Retrofit omit that query pair instead of failing while it builds the request.
     */
    @POST("v2/otp/verify")
    Call<SignInOtpResponse> verifyOtp(
            @Query("phone_id") Long phoneId,
            @Query("otp") String otp,
            @Query("device_identifier") String deviceIdentifier);

    /**
     * Takes only the phone id in the query and sends an empty POST body.
     */
    @POST("v2/otp/send")
    Call<AddNumberResponse> sendOtp(@Query("phone_id") Long phoneId);

    @GET("v2/user")
    Call<UserDataResponse> getCurrentUser();

    /**
     * A null email omits the email pair, and the request then goes out with no query at all.
     */
    @GET("v2/user_exists")
    Call<UserExistResponse> checkUserExists(@Query("email") String email);

    /**
     * The primitive boolean is always sent, as the text "true" or "false", so send_otp can never
     * be left out the way a null object parameter would be.
     */
    @POST("v2/user/create_phone_number")
    Call<AddNumberResponse> createPhoneNumber(
            @Query("send_otp") boolean sendOtp,
            @Query("number") String number);

    /**
     * Returns the raw ResponseBody, so the caller reads the bytes itself and has to close the body
     * to release the connection; the same applies to every ResponseBody-typed method below.
     */
    @PUT("v2/user/change_password")
    Call<ResponseBody> changePassword(@Body ChangePasswordRequest request);

    @PUT("v2/user/language")
    Call<ResponseBody> updateUserLanguage(@Body UserLanguageModel languageModel);

    /**
     * The body type is the same class getCurrentUser parses, so a fetched user object can be
     * edited and sent back as-is.
     */
    @PUT("v2/user/update")
    Call<UserUpdateResponse> updateUser(@Body UserDataResponse userData);

    /**
     * The UserInfo body is serialized by the registered converter; the reply is parsed into
     * ResetResponse.
     */
    @POST("v2/password_reset")
    Call<ResetResponse> resetPassword(@Body UserInfo userInfo);

    @POST("v2/onboard")
    Call<ResponseBody> onboardUser(@Body OnboardRequest request);

    // ==================== Vehicle Endpoints ====================

    @GET("v2/vehicles")
    Call<List<Vehicle>> getVehicles();

    /**
     * Each list element becomes its own ids[] pair, so [3, 7] yields ids[]=3&ids[]=7; null
     * elements are skipped, and an empty list adds nothing, producing the same request as
     * getVehicles.
     */
    @GET("v2/vehicles")
    Call<List<Vehicle>> getVehiclesByIds(@Query("ids[]") List<Long> vehicleIds);

    @GET("v2/vehicle/{id}")
    Call<Vehicle> getVehicle(@Path("id") Long vehicleId);

    @GET("v2/vehicle/{id}/track")
    Call<Location> getVehicleLocation(@Path("id") Long vehicleId);

    /**
     * Combines an index window with a time window on the passbook route; all four are primitives,
     * so every pair is always sent, including zeros.
     */
    @GET("v2/vehicle/{id}/passbook")
    Call<VehiclePassbook> getVehiclePassbook(
            @Path("id") Long vehicleId,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    /**
     * Same passbook route as the method above, but without start_time and end_time, so only the
     * index window reaches the server.
     */
    @GET("v2/vehicle/{id}/passbook")
    Call<VehiclePassbook> getVehiclePassbookPage(
            @Path("id") Long vehicleId,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    /**
     * This and the next method issue the identical request; the only difference is the class the
     * response is parsed into, so the caller chooses the model by which method it calls.
     */
    @GET("v2/vehicle/{id}/report/input_report")
    Call<InputRequestResponse> getVehicleInputReport(
            @Path("id") Long vehicleId,
            @Query("input_type") int inputType,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    /**
     * Parses the same input_report response as the method above, but into AssetInputResponse.
     */
    @GET("v2/vehicle/{id}/report/input_report")
    Call<AssetInputResponse> getAssetInputReport(
            @Path("id") Long vehicleId,
            @Query("input_type") int inputType,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    /**
     * The hourly, stoppage, trip and speed report methods share one shape: a vehicle path id plus
     * a primitive start and end time, with the response parsed as a JSON array into a list.
     */
    @GET("v2/vehicle/{id}/report/hourly_report")
    Call<List<HourlyReportRequestResponse>> getVehicleHourlyReport(
            @Path("id") Long vehicleId,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    @GET("v2/vehicle/{id}/report/stoppage_report")
    Call<List<StoppageReportRequestResponse>> getVehicleStoppageReport(
            @Path("id") Long vehicleId,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    @GET("v2/vehicle/{id}/report/trip_report")
    Call<List<MovementRequestResponse>> getVehicleTripReport(
            @Path("id") Long vehicleId,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    @GET("v2/vehicle/{id}/report/speed_distance_report")
    Call<List<SpeedReportRequestResponse>> getVehicleSpeedReport(
            @Path("id") Long vehicleId,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    /**
     * Uses the same time-window parameters as the reports, but the trace_route reply is one
     * HistoryData object rather than a list.
     */
    @GET("v2/vehicle/{id}/trace_route")
    Call<HistoryData> getVehicleTraceRoute(
            @Path("id") Long vehicleId,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime);

    /**
     * Longitude goes out under the query name "long", matching the asset locator call; a null lat
     * or longitude omits that pair instead of failing.
     */
    @GET("v2/vehicle/{id}/eta")
    Call<ETAResposne> getVehicleEta(
            @Path("id") Long vehicleId,
            @Query("lat") Double lat,
            @Query("long") Double longitude);

    @POST("v2/vehicle/{id}/mobilize")
    Call<JSONObject> mobilizeVehicle(@Path("id") long vehicleId);

    /**
     * Mirror of mobilizeVehicle on the immobilize route, with the same empty body and JSONObject
     * reply.
     */
    @POST("v2/vehicle/{id}/immobilize")
    Call<JSONObject> immobilizeVehicle(@Path("id") long vehicleId);

    /**
     * A GET on the same vehicle id that reads the state of a mobilize or immobilize request into
     * MobilizerResponse.
     */
    @GET("v2/vehicle/{id}/check_mobilization_request_status")
    Call<MobilizerResponse> checkMobilizationStatus(@Path("id") long vehicleId);

    /**
     * The company id is a primitive int and always sent, while the vehicle path id is a boxed
     * Long.
     */
    @POST("v2/vehicle/{id}/duty/assign")
    Call<DutyResponse> assignDuty(
            @Path("id") Long vehicleId,
            @Query("company_id") int companyId);

    /**
     * Ends duty with an empty POST body; the reply uses the same DutyResponse model as assignDuty.
     */
    @POST("v2/vehicle/{id}/duty/end")
    Call<DutyResponse> endDuty(@Path("id") Long vehicleId);

    @GET("v2/dashboard_cards/dynamic_cards")
    Call<DashboardDynamicCardsModel> getDynamicDashboardCards();

    /**
     * The quantity is always sent, even when it is zero, and the POST body is empty.
     */
    @POST("v2/gps/application")
    Call<ResponseBody> requestGpsApplication(@Query("quantity") int quantity);

    @GET("v2/duty/companies")
    Call<List<Company>> getDutyCompanies();

    // ==================== Driver Endpoints ====================

    @POST("v2/driver")
    Call<DriverCreateResponse> createDriver(@Body DriverCreateRequest request);

    /**
     * Returns the full driver list; getDriversByIds narrows it by repeating ids[] pairs the same
     * way getVehiclesByIds does.
     */
    @GET("v2/drivers")
    Call<List<DriverModel>> getDrivers();

    /**
     * Takes a primitive long, so this path id cannot be null, unlike the boxed ids used by
     * updateDriver.
     */
    @GET("v2/driver/{id}")
    Call<DriverModel> getDriver(@Path("id") long driverId);

    /**
     * An empty id list adds no query pair and sends the same request as getDrivers.
     */
    @GET("v2/drivers")
    Call<List<DriverModel>> getDriversByIds(@Query("ids[]") List<Long> driverIds);

    /**
     * Reuses the creation request class as the update body, so both calls serialize the same JSON
     * shape.
     */
    @PUT("v2/driver/{driver_id}")
    Call<DriverCreateResponse> updateDriver(
            @Path("driver_id") Long driverId,
            @Body DriverCreateRequest request);

    /**
     * Assign and unassign send the same ChangeDriverRequest body type; only the final path segment
     * tells them apart.
     */
    @PUT("v2/vehicle/{vehicle_id}/assign_driver")
    Call<DriverCreateResponse> assignDriverToVehicle(
            @Path("vehicle_id") long vehicleId,
            @Body ChangeDriverRequest request);

    @PUT("v2/vehicle/{vehicle_id}/unassign_driver")
    Call<DriverCreateResponse> unassignDriver(
            @Path("vehicle_id") long vehicleId,
            @Body ChangeDriverRequest request);

    // ==================== Wallet Endpoints ====================

    @GET("v2/expense_engine/wallet/{wallet_type}/txns")
    Call<WalletModel> getWalletTransactions(
            @Path("wallet_type") int walletType,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex,
            @QueryMap HashMap<String, String> filters);

    /**
     * The int wallet type is written into the path as decimal text, so a wallet type of 2 requests
     * v2/expense_engine/wallet/2/passbook with start_index and end_index appended.
     */
    @GET("v2/expense_engine/wallet/{wallet_type}/passbook")
    Call<List<WalletPassbookData>> getWalletPassbook(
            @Path("wallet_type") int walletType,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    /**
     * With Call<Void>, the response body is discarded, so the caller learns the outcome only from
     * the HTTP status.
     */
    @POST("v2/expense_engine/wallet/{wallet_type}/add_money")
    Call<Void> addMoneyToWallet(
            @Path("wallet_type") int walletType,
            @Body FuelTransactionDetails transactionDetails);

    /**
     * Takes the wallet type as a String, which Retrofit percent-encodes into the path, where the
     * neighbouring wallet routes take an int.
     */
    @GET("v2/expense_engine/wallet/{type}")
    Call<Wallet> getWalletByType(@Path("type") String type);

    @GET("v2/expense_engine/wallet/{wallet_type}/ixlevio_account_details")
    Call<IxlevioDetails> getIxlevioAccountDetails(@Path("wallet_type") int walletType);

    @GET("v2/expense_engine/wallet/{wallet_type}/add_money_requests")
    Call<List<RequesList>> listAddMoneyRequests(@Path("wallet_type") int walletType);

    // ==================== Fastag Endpoints ====================

    @GET("v2/expense_engine/fastags")
    Call<List<FasTag>> getFastagsByIds(@Query("ids[]") List<String> fastagIds);

    /**
     * Fastag ids are Strings; Retrofit percent-encodes path values, so reserved characters in an
     * id stay inside one path segment.
     */
    @GET("v2/expense_engine/fastag/{id}")
    Call<FasTag> getFastag(@Path("id") String fastagId);

    @PUT("v2/expense_engine/fastag/{id}/unblock")
    Call<ResponseBody> unblockFastag(@Path("id") String fastagId);

    @PUT("v2/expense_engine/fastag/{id}/block")
    Call<ResponseBody> blockFastag(@Path("id") String fastagId);

    /**
     * Each vehicle number becomes its own vehicle_numbers[] query pair on a POST with an empty
     * body.
     */
    @POST("v2/expense_engine/fastags/application/bulk")
    Call<FastagBulkResponse> bulkApplyFastags(@Query("vehicle_numbers[]") List<String> vehicleNumbers);

    /**
     * A PUT on the bare fastag route carrying the application body.
     */
    @PUT("v2/expense_engine/fastag/{id}")
    Call<ResponseBody> updateFastagApplication(
            @Path("id") String fastagId,
            @Body SendFastagApplication application);

    @GET("v2/expense_engine/fastag/{id}/txns")
    Call<List<NewPassbookData>> getFastagTransactions(
            @Path("id") String fastagId,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    /**
     * This and setFastagLimit build identical requests: same POST route and same body class, so
     * either method produces the same call.
     */
    @POST("v2/expense_engine/fastag/{id}/limit")
    Call<ResponseBody> createFastagLimit(
            @Path("id") String fastagId,
            @Body FastagLimitRequest limitRequest);

    /**
     * Confirms with an empty POST body and parses the reply into FastagConfirmResponse.
     */
    @POST("v2/expense_engine/fastag/{id}/confirm")
    Call<FastagConfirmResponse> confirmFastag(@Path("id") String fastagId);

    /**
     * The generate route replies with the same response class used to describe certificate
     * existence.
     */
    @POST("v2/expense_engine/fastag/{id}/certificate/generate")
    Call<FastagCertiExistsResponse> generateFastagCertificate(
            @Path("id") String fastagId,
            @Body FastagGenerateCerti generateRequest);

    /**
     * The exists, download and user_details routes are GETs keyed only by the fastag id.
     */
    @GET("v2/expense_engine/fastag/{id}/certificate/exists")
    Call<FastagCertiExists> checkFastagCertificateExists(@Path("id") String fastagId);

    @GET("v2/expense_engine/fastag/{id}/certificate/download")
    Call<FastagCertiDownloadResponse> getFastagCertificateDownload(@Path("id") String fastagId);

    @GET("v2/expense_engine/fastag/{id}/certificate/user_details")
    Call<FastCertficateUserDetails> getFastagCertificateUserDetails(@Path("id") String fastagId);

    /**
     * A GET on the limit route, paged by index, while POST on that route sets a limit and PUT
     * resets it.
     */
    @GET("v2/expense_engine/fastag/{id}/limit")
    Call<FastagLimitResponse> getFastagLimit(
            @Path("id") String fastagId,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    @POST("v2/expense_engine/fastag/{id}/limit")
    Call<ResponseBody> setFastagLimit(
            @Path("id") String fastagId,
            @Body FastagLimitRequest limitRequest);

    /**
     * A PUT with no body on the limit route; Retrofit sends an empty body.
     */
    @PUT("v2/expense_engine/fastag/{id}/limit")
    Call<ResponseBody> resetFastagLimit(@Path("id") String fastagId);

    // ==================== Card Endpoints ====================

    @GET("v2/expense_engine/cards")
    Call<List<CardDetails>> getCardDetailsByIds(@Query("ids[]") List<Long> cardIds);

    /**
     * This and getCardSummary send the same request; the response is parsed into CardDetails or
     * CardSummary depending on which method is called.
     */
    @GET("v2/expense_engine/card/{id}")
    Call<CardDetails> getCardDetails(@Path("id") Long cardId);

    @GET("v2/expense_engine/card/{id}")
    Call<CardSummary> getCardSummary(@Path("id") Long cardId);

    /**
     * Same ids[] request as getCardDetailsByIds, parsed into CardSummary items instead.
     */
    @GET("v2/expense_engine/cards")
    Call<List<CardSummary>> getCardSummariesByIds(@Query("ids[]") List<Long> cardIds);

    /**
     * Card ids are boxed Longs here, unlike the String fastag ids, so a null card id fails while
     * the request is built.
     */
    @GET("v2/expense_engine/card/{id}/passbook")
    Call<CardPassbook> getCardPassbook(
            @Path("id") Long cardId,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    /**
     * Add and withdraw share the CardTransactionRequest body and the CardDetailResponse reply,
     * differing only in the route.
     */
    @POST("v2/expense_engine/card/{id}/add_money")
    Call<CardDetailResponse> addMoneyToCard(@Path("id") Long cardId, @Body CardTransactionRequest transactionRequest);

    @POST("v2/expense_engine/card/{id}/withdraw_money")
    Call<CardDetailResponse> withdrawCardMoney(
            @Path("id") Long cardId,
            @Body CardTransactionRequest transactionRequest);

    /**
     * Card block and unblock are POSTs with an empty body, whereas the fastag equivalents use PUT.
     */
    @POST("v2/expense_engine/card/{id}/block")
    Call<CardDetailResponse> blockCard(@Path("id") Long cardId);

    @POST("v2/expense_engine/card/{id}/unblock")
    Call<CardDetailResponse> unblockCard(@Path("id") Long cardId);

    /**
     * Changes the card's notifying number by sending a MobileNumberChangeRequest body.
     */
    @POST("v2/expense_engine/card/{id}/change_notifying_msisdn")
    Call<CardDefaultResponse> changeCardNotifyingNumber(
            @Path("id") Long cardId,
            @Body MobileNumberChangeRequest mobileNumberChangeRequest);

    @POST("v2/expense_engine/card/{id}/update_associated_vehicle")
    Call<CardDefaultResponse> updateCardAssociatedVehicle(
            @Path("id") Long cardId,
            @Body CardVehicleAssociationRequest vehicleAssociationRequest);

    /**
     * Disassociation needs no body, while updating the association sends
     * CardVehicleAssociationRequest.
     */
    @POST("v2/expense_engine/card/{id}/disassociate_vehicle")
    Call<CardDefaultResponse> disassociateCardVehicle(@Path("id") Long cardId);

    // ==================== Payment Endpoints ====================

    @GET("v5/payment_gateway/preferences")
    Call<PgResponseNew> getPaymentPreferences();

    /**
     * The payment id is a String path value and is percent-encoded into the path.
     */
    @GET("v2/expense_engine/payments/{id}/check_progress")
    Call<PgCheckStatusResponse> checkPaymentProgress(@Path("id") String paymentId);

    /**
     * The reply is parsed into a Gson JsonObject rather than a model class, so callers read its
     * fields by key.
     */
    @GET("v2/expense_engine/payments/convenience_fee")
    Call<JsonObject> getConvenienceFee(@Query("amount") long amount);

    // ==================== Reminder Endpoints ====================

    @GET("v2/vehicle/{id}/reminders")
    Call<List<Reminder>> getVehicleReminders(@Path("id") Long vehicleId);

    /**
     * Four create methods post to this same route; the serialized JSON shape follows whichever
     * request class the caller passes.
     */
    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createVehicleReminder(
            @Path("id") Long vehicleId,
            @Body ReminderAddUpdateRequest request);

    /**
     * Same reminder-create route as the methods around it, sending a ServiceReminderAddRequest
     * body.
     */
    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createServiceReminder(
            @Path("id") Long vehicleId,
            @Body ServiceReminderAddRequest request);

    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createServiceReminderExtended(
            @Path("id") Long vehicleId,
            @Body ServiceReminderAltCreateRequest request);

    @POST("v2/vehicle/{id}/reminder/create")
    Call<ReminderUpdateResponse> createServiceReminderCompact(
            @Path("id") Long vehicleId,
            @Body ServiceReminderCreateRequest request);

    /**
     * This and updateServiceReminder share the update route and differ only in the body class;
     * both path ids must be non-null.
     */
    @PUT("v2/vehicle/{id}/reminder/{reminder_id}/update")
    Call<ReminderUpdateResponse> updateVehicleReminder(
            @Path("id") Long vehicleId,
            @Path("reminder_id") Long reminderId,
            @Body ReminderEditUpdateRequest request);

    @PUT("v2/vehicle/{id}/reminder/{reminder_id}/update")
    Call<ReminderUpdateResponse> updateServiceReminder(
            @Path("id") Long vehicleId,
            @Path("reminder_id") Long reminderId,
            @Body ServiceReminderUpdateRequest request);

    /**
     * The delete reply is parsed into the same ReminderUpdateResponse used by create and update.
     */
    @DELETE("v2/vehicle/{id}/reminder/{reminder_id}")
    Call<ReminderUpdateResponse> deleteVehicleReminder(
            @Path("id") Long vehicleId,
            @Path("reminder_id") Long reminderId);

    // ==================== Document Endpoints ====================

    @GET("v2/vehicle/{id}/documents")
    Call<List<Document>> getVehicleDocuments(@Path("id") Long vehicleId);

    /**
     * The vehicle id is a Long while the document id is a String, so a null in either throws when
     * the request is built.
     */
    @GET("v2/vehicle/{id}/document/{document_id}")
    Call<Document> getVehicleDocument(
            @Path("id") Long vehicleId,
            @Path("document_id") String documentId);

    /**
     * Multipart request: the String goes out as a part named d, encoded by the registered
     * converter, and each MultipartBody.Part carries its own name and headers; an empty list
     * contributes no file parts.
     */
    @Multipart
    @POST("v2/vehicle/{id}/document/create")
    Call<Object> createVehicleDocument(
            @Path("id") Long vehicleId,
            @Part("d") String documentData,
            @Part List<MultipartBody.Part> files);

    /**
     * Same update route as the next method, but this variant also sends the d part alongside the
     * files.
     */
    @Multipart
    @PUT("v2/vehicle/{id}/document/{document_id}/update")
    Call<Object> updateVehicleDocumentWithFile(
            @Path("id") Long vehicleId,
            @Path("document_id") String documentId,
            @Part("d") String documentData,
            @Part List<MultipartBody.Part> files);

    /**
     * Sends only the file parts on the update route, without any d part.
     */
    @Multipart
    @PUT("v2/vehicle/{id}/document/{document_id}/update")
    Call<Object> updateVehicleDocumentFile(
            @Path("id") Long vehicleId,
            @Path("document_id") String documentId,
            @Part List<MultipartBody.Part> files);

    /**
     * Targets a single attachment by three path ids; with Call<Void>, the HTTP status is the only
     * result.
     */
    @DELETE("v2/vehicle/{id}/document/{document_id}/attachment/{attachment_id}")
    Call<Void> deleteVehicleDocumentAttachment(
            @Path("id") Long vehicleId,
            @Path("document_id") String documentId,
            @Path("attachment_id") String attachmentId);

    /**
     * Posts a DocumentCategoryRequest and parses the reply into DocumentCategoryResponse.
     */
    @POST("v2/documents/document_type/create")
    Call<DocumentCategoryResponse> createDocumentCategory(@Body DocumentCategoryRequest request);

    // ==================== Support Endpoints ====================

    @POST("v2/support_request")
    Call<ResponseBody> submitSupportRequest(@Body SupportRequestForm supportForm);

    /**
     * Like the mobilize calls, the reply is parsed as an org.json JSONObject by the configured
     * converter.
     */
    @POST("v2/support_issue")
    Call<JSONObject> reportSupportIssue(@Body SupportRequestModel supportRequest);

    // ==================== Geofence Endpoints ====================

    @GET("v2/polygons")
    Call<List<Geofence>> searchGeofences(
            @Query("filter") String filter,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    /**
     * Create and update send the same GeofenceRequest body; update adds an int path id rather than
     * a Long.
     */
    @POST("v2/polygon")
    Call<CreateGeofenceRes> createGeofence(@Body GeofenceRequest geofenceRequest);

    @PUT("v2/polygon/{id}")
    Call<CreateGeofenceRes> updateGeofence(
            @Path("id") int geofenceId,
            @Body GeofenceRequest geofenceRequest);

    // ==================== Dashboard Endpoints ====================

    @GET("v2/dashboard_cards/all_vehicles")
    Call<List<DashboardCardItem>> listAllVehicleCards(
            @Query("type") int cardType,
            @Query("timeframe") String timeframe,
            @Query("start_time") long startTime,
            @Query("end_time") long endTime,
            @Query("sort_key") String sortKey,
            @Query("sort_order") int sortOrder,
            @Query("filter") String filter,
            @Query("start_index") int startIndex,
            @Query("end_index") int endIndex);

    /**
     * Fetches the dashboard banners with no parameters.
     */
    @GET("v2/dashboard_cards/banners")
    Call<DashboardBannersResponse> getDashboardBanners();

    // ==================== Notification Endpoints ====================

    @POST("v2/fcm_devices")
    Call<ResponseBody> registerFcmDevice(@Body RegisterFCMDeviceIdConfig deviceConfig);

    /**
     * Removes a registered FCM device by its String id on a DELETE route.
     */
    @DELETE("v2/fcm_device/{id}")
    Call<ResponseBody> deleteFcmDevice(@Path("id") String deviceId);

    // ==================== Common Endpoints ====================

    @GET("v2/fuel_prices")
    Call<LinkedTreeMap<String, List<FuelPriceItem>>> getFuelPrices();

    /**
     * Loads the shared resource set with no parameters into InitialDataModel.
     */
    @GET("v2/all_resources")
    Call<InitialDataModel> getAllResources();

    /**
     * The current version is a primitive int and is always sent.
     */
    @GET("v2/version_info")
    Call<UpdateResponse> getVersionInfo(@Query("current_version") int currentVersion);

    @GET("v2/contact_info")
    Call<ContactInfo> getContactInfo();

    /**
     * Uploads contacts as one ContactsUploadRequest body and returns the raw reply.
     */
    @POST("v2/contacts/bulk_upload")
    Call<ResponseBody> uploadContacts(@Body ContactsUploadRequest contactsRequest);

    /**
     * Each coordinate string becomes its own coordinates[] query pair, so an empty list sends the
     * request with no coordinates at all.
     */
    @GET("v5/reverse_geocode")
    Call<GetCoordinateAddress> reverseGeocode(@Query("coordinates[]") ArrayList<String> coordinates);

    /**
     * A null lat or longitude drops that pair, but max_items is a primitive int and is always
     * present.
     */
    @GET("v2/vehicles/asset_locator")
    Call<List<VehicleLocation>> getAssetLocatorVehicles(
            @Query("lat") Double lat,
            @Query("long") Double longitude,
            @Query("max_items") int maxItems);

    @GET("v5/campaigns/active_campaign")
    Call<InAppNotifResponse> getActiveCampaign();

    @GET("v2/vehicle/{id}/performance_cards")
    Call<PerformanceResponse> getVehiclePerformanceCards(@Path("id") Long vehicleId);

    /**
     * Despite producing a link, this is a GET; a null validUntil omits valid_upto from the query.
     */
    @GET("v2/vehicle/{id}/temporary_tracking_url")
    Call<ShareLocationResponse> createTemporaryTrackingUrl(
            @Path("id") Long vehicleId,
            @Query("valid_upto") Long validUntil);

    /**
     * Returns a list of TrackedVehicle items with no query parameters.
     */
    @GET("v2/vehicles/track")
    Call<List<TrackedVehicle>> getTrackedVehicles();

    /**
     * Posts a RatingPostReqModel body and parses the reply into RatingPostResModel.
     */
    @POST("v5/rating")
    Call<RatingPostResModel> postRating(@Body RatingPostReqModel ratingRequest);

    /**
     * The bracketed key names are sent literally, so the time window reaches the server as two
     * flat query keys, time_range[start_time] and time_range[end_time].
     */
    @GET("v5/trucks/{id}/timeline")
    Call<TimeLineResponse> getVehicleTimeline(
            @Path("id") Long vehicleId,
            @Query("time_range[start_time]") long startTime,
            @Query("time_range[end_time]") long endTime,
            @Query("transition_type") int transitionType);

    /**
     * Uses the same bracketed time-range keys as the timeline call, takes a primitive long path id
     * and always sends alert_type.
     */
    @GET("v5/trucks/{id}/alerts")
    Call<GeofenceHistory> getVehicleAlerts(
            @Path("id") long vehicleId,
            @Query("time_range[start_time]") long startTime,
            @Query("time_range[end_time]") long endTime,
            @Query("alert_type") int alertType);

    /**
     * Same bracketed time-range keys, without a type filter; the reply is parsed into
     * PolylineList.
     */
    @GET("v5/trucks/{id}/polyline")
    Call<PolylineList> getVehiclePolyline(
            @Path("id") Long vehicleId,
            @Query("time_range[start_time]") long startTime,
            @Query("time_range[end_time]") long endTime);

    /**
     * Returns a list of ReportCardData for one vehicle; a null vehicle id fails while the request
     * is built.
     */
    @GET("v2/vehicle/{id}/mi_cards")
    Call<List<ReportCardData>> getVehicleMiCards(@Path("id") Long vehicleId);
}
