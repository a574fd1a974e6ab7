/*
 * Declares, as Retrofit annotations, the HTTP calls made to the backend plus one time zone lookup;
 * Retrofit generates the implementation. Nearly every call POSTs a JSON body and returns an RxJava
 * 1 Observable of a response model. Most take the Authorization value as their first argument, but
 * the authenticate, registration, slot-check, master-data and image-upload calls omit it. Many
 * bodies are untyped JsonObject, so only callers fix the key names, and many write calls share
 * CommonResp as their result type.
 */
package app.checkmd.provider.common.network;

import app.checkmd.provider.common.login.CheckMobileExistResp;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.DocPatChatResp;
import app.checkmd.provider.common.model.GoogleMapsResp;
import app.checkmd.provider.common.model.PatDocCompleteReportsResp;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.doctor.models.AppointmentResp;
import app.checkmd.provider.doctor.models.CalendarViewMonthlyDateResp;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;
import app.checkmd.provider.doctor.models.DocHomeDataResp;
import app.checkmd.provider.doctor.models.GetPaymentTokenResp;
import app.checkmd.provider.doctor.models.HolidayDetailsResp;
import app.checkmd.provider.doctor.models.HolidayFromMasterResp;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;
import app.checkmd.provider.doctor.models.MessageTemplateResp;
import app.checkmd.provider.doctor.models.NotificationListResp;
import app.checkmd.provider.doctor.models.PatCompleteReportResp;
import app.checkmd.provider.doctor.models.PatDocDetailsResp;
import app.checkmd.provider.doctor.models.PatMyMessageResp;
import app.checkmd.provider.doctor.models.PatMyPatientListResp;
import app.checkmd.provider.doctor.models.PaymentTransactionResp;
import app.checkmd.provider.doctor.models.ReplyReviewRatingResp;
import app.checkmd.provider.doctor.models.ReviewRatingResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateListResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureResp;
import app.checkmd.provider.doctor.models.SettingsDetailsResp;
import app.checkmd.provider.doctor.models.SubscribePlanResp;
import app.checkmd.provider.doctor.models.SubscriptionDetailsResp;
import app.checkmd.provider.doctor.models.Temp_Request;
import app.checkmd.provider.doctor.models.TransactionHistoryResp;
import app.checkmd.provider.doctor.models.docregister.DoctorRegisterReq;
import app.checkmd.provider.doctor.models.docregister.DoctorRegisterResp;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiList {

    /**
     * Sends no Authorization header, so it needs no token; the JsonObject is serialized as given,
     * so its keys must match what checkauthenticate expects.
     */
    @Headers("Content-Type: application/json")
    @POST("checkauthenticate")
    Observable<CheckMobileExistResp> checkMobileNumberAlreadyExist(@Body JsonObject jsonObject);

    /**
     * Also sends no Authorization header; the caller puts the credential keys inside the
     * JsonObject itself and reads the reply as GetAuthTokenResp.
     */
    @Headers("Content-Type: application/json")
    @POST("authenticate")
    Observable<GetAuthTokenResp> fetchToken(@Body JsonObject jsonObject);

    //GoogleMapsServer
    @GET("timezone/json")
    Observable<GoogleMapsResp> getTimeZoneFromLatLong(@Query("location") String locations, @Query("timestamp") Long timestamp, @Query("key") String key);


    //Register
    @GET("get-master-details")
    Observable<GetRegMasterDetailsResp> getRegMasterDetails();


    /**
     * Unlike most calls, the body is the typed DoctorRegisterReq, so its fields decide the JSON
     * keys; docProfileUpdate reuses this type but sends an auth header.
     */
    @Headers("Content-Type: application/json")
    @POST("doctorregister")
    Observable<DoctorRegisterResp> docRegister(@Body DoctorRegisterReq doctorRegisterReq);


    //Doc home
    @Headers("Content-Type: application/json")
    @POST("get-week-based-appointment-details")
    Observable<DocHomeDataResp> fetchDocHomePage(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * The auth string is sent verbatim as the Authorization header value, so any scheme prefix
     * must already be part of it; the reply is read into CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("reschedule-appointments")
    Observable<CommonResp> docRescheduleAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Cancel, reject and confirm share one shape, an auth header, a free-form JsonObject and a
     * CommonResp result, and differ only in path.
     */
    @Headers("Content-Type: application/json")
    @POST("cancel-appointments")
    Observable<CommonResp> cancelAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Same request shape as cancelAppointment; only the reject-appointments path sets this call
     * apart.
     */
    @Headers("Content-Type: application/json")
    @POST("reject-appointments")
    Observable<CommonResp> rejectAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * acceptRescheduledAppointment and acceptPendingAppointment use separate paths with this same
     * shape.
     */
    @Headers("Content-Type: application/json")
    @POST("confirm-appointments")
    Observable<CommonResp> confirmAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    //Forms
    @Headers("Content-Type: application/json")
    @POST("get-complete-report-details")
    Observable<PatDocCompleteReportsResp> patDocCompleteReport(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * Reads settings into SettingsDetailsResp; updateSettingsDetails writes them back through
     * update-user-settings and gets only CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-user-settings")
    Observable<SettingsDetailsResp> settingsDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Logout still sends both the auth header and a JsonObject body, and reads the generic
     * CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("user-logout")
    Observable<CommonResp> userLogOut(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * CommonResp has a notification_count field among its counters; allNotifyCount gets several
     * counts at once through get-all-counts.
     */
    @Headers("Content-Type: application/json")
    @POST("get-notification-count")
    Observable<CommonResp> notificationListCount(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * notificationDelete and notificationReadAll reuse NotificationListResp as their result type.
     */
    @Headers("Content-Type: application/json")
    @POST("get-notification-list")
    Observable<NotificationListResp> notificationList(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Unlike notificationReadAll, this per-notification call returns the generic CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("change-notification-read-status")
    Observable<CommonResp> notificationReadStatus(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * Deletion replies with NotificationListResp, the same type as the list fetch, not CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-notifications")
    Observable<NotificationListResp> notificationDelete(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Also reads NotificationListResp; its single-notification counterpart is
     * notificationReadStatus.
     */
    @Headers("Content-Type: application/json")
    @POST("change-all-read-status")
    Observable<NotificationListResp> notificationReadAll(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * In contrast to notificationDelete, clearing everything returns plain CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-all-notifications")
    Observable<CommonResp> notificationClearAll(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * Loads the contact list as PatMyMessageResp; the messages of one conversation come from
     * patDocPatList.
     */
    @Headers("Content-Type: application/json")
    @POST("get-messages-list")
    Observable<PatMyMessageResp> getContactsMessagesList(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * Conversation details map to DocPatChatResp, whose message_details list is initialised empty
     * in its declaration.
     */
    @Headers("Content-Type: application/json")
    @POST("view-messages-details")
    Observable<DocPatChatResp> patDocPatList(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * Individual and group sends share the JsonObject and CommonResp shape; only the path sets
     * them apart.
     */
    @Headers("Content-Type: application/json")
    @POST("send-individual-messages")
    Observable<CommonResp> patDocSendIndividualMessage(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Group counterpart of patDocSendIndividualMessage, posting to send-group-messages.
     */
    @Headers("Content-Type: application/json")
    @POST("send-group-messages")
    Observable<CommonResp> patDocSendGroupMessage(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Result type PatCompleteReportResp differs from the PatDocCompleteReportsResp that
     * patDocCompleteReport returns.
     */
    @Headers("Content-Type: application/json")
    @POST("get-complete-report-appointments")
    Observable<PatCompleteReportResp> getCompleteReportAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * The full list and the search call below both yield PatMyPatientListResp, so one handler can
     * consume either.
     */
    @Headers("Content-Type: application/json")
    @POST("get-my-patient-lists")
    Observable<PatMyPatientListResp> myPatientList(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Search input travels in the JsonObject body, not as query parameters.
     */
    @Headers("Content-Type: application/json")
    @POST("search-my-patient-list")
    Observable<PatMyPatientListResp> myPatientListSearch(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    @POST("view-doctor-details")
    Observable<PatDocDetailsResp> fetchDocDetailsFromServer(@Header("Authorization") String str, @Body JsonObject jsonFetchData);

    /**
     * Filters travel in the JsonObject body, and the reply maps to AppointmentResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-date-wise-status-provider-appointments")
    Observable<AppointmentResp> appointmentBasedOnStatusType(@Header("Authorization") String str, @Body JsonObject jsonFetchData);


    /**
     * Sends the same DoctorRegisterReq type as docRegister, but with an auth header and to
     * update-doctor-profile.
     */
    @Headers("Content-Type: application/json")
    @POST("update-doctor-profile")
    Observable<CommonResp> docProfileUpdate(@Header("Authorization") String str, @Body DoctorRegisterReq doctorRegisterReq);

    @Multipart
    @POST("profile-image-upload")
    Observable<CommonResp> patientImageUpload(@Part("id") RequestBody id, @Part MultipartBody.Part fileTobeUploaded);

    /**
     * authKey here plays the same role as auth in the other calls; the monthly data maps to
     * CalendarViewMonthlyDateResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-monthly-status-wise-provider-appointments")
    Observable<CalendarViewMonthlyDateResp> fetchSelectedDateEvent(@Header("Authorization") String authKey, @Body JsonObject jsonFetchData);

    /**
     * notificationReadStatus and markReviewReaded are the matching read-flag calls for
     * notifications and reviews.
     */
    @Headers("Content-Type: application/json")
    @POST("change-read-status")
    Observable<CommonResp> markMessageAsRead(@Header("Authorization") String authKey, @Body JsonObject jsonFetchData);


    /**
     * Plans come back as SubscribePlanResp, the same type cancelSubscription returns.
     */
    @Headers("Content-Type: application/json")
    @POST("get-subscription-plans")
    Observable<SubscribePlanResp> getMyPlan(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * History maps to TransactionHistoryResp, while submitPayment returns PaymentTransactionResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-payment-history")
    Observable<TransactionHistoryResp> myTransactionHistory(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Cancelling replies with SubscribePlanResp, not CommonResp, matching getMyPlan's result type.
     */
    @Headers("Content-Type: application/json")
    @POST("cancel-subscription")
    Observable<SubscribePlanResp> cancelSubscription(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Returns SubscriptionDetailsResp from the get-payment-details path.
     */
    @Headers("Content-Type: application/json")
    @POST("get-payment-details")
    Observable<SubscriptionDetailsResp> getSubscriptionDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Write counterpart of settingsDetails; the changed values go in the JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("update-user-settings")
    Observable<CommonResp> updateSettingsDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Posts to create-manage-schedule-timings; createScheduleSlots uses the same shape against
     * create-schedule-timings.
     */
    @Headers("Content-Type: application/json")
    @POST("create-manage-schedule-timings")
    Observable<CommonResp> assignTemplateToProvider(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * getPaymentToken fetches the client token through a separate, bodyless call.
     */
    @Headers("Content-Type: application/json")
    @POST("create-transaction")
    Observable<PaymentTransactionResp> submitPayment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /********** Appointment Request *********/
    @Headers("Content-Type: application/json")
    @POST("request-appointments")
    Observable<DocAvailSlotsResp> requestAppointmentSlotsInDateRange(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Slot check with no Authorization header, unlike requestAppointmentSlotsInDateRange, which
     * sends one; both return DocAvailSlotsResp.
     */
    @Headers("Content-Type: application/json")
    @POST("check-available-slots")
    Observable<DocAvailSlotsResp> checkAppointmentSlotsInDateRange(@Body JsonObject jsonFetchData);

    /**
     * Also sends no Authorization header and returns DocAvailSlotsResp, so weekly slot results
     * share the availability model.
     */
    @Headers("Content-Type: application/json")
    @POST("get-week-based-slots")
    Observable<DocAvailSlotsResp> rescheduleDocWeeklySlotDetails(@Body JsonObject jsonFetchData);


    /**
     * Replies to reviews map to ReplyReviewRatingResp; auths is the Authorization value.
     */
    @Headers("Content-Type: application/json")
    @POST("get-reply-reviews")
    Observable<ReplyReviewRatingResp> fetchReplayReviewsRatings(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Provider ratings and reviews come back as ReviewRatingResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-provider-rating-review-details")
    Observable<ReviewRatingResp> fetchReviewsRatings(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Posting a reply returns CommonResp; deleteReplayReview and rejectReplayReview post to
     * separate delete paths.
     */
    @Headers("Content-Type: application/json")
    @POST("reply-reviews")
    Observable<CommonResp> submitReplayChildReview(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Posts to delete-reply-reviews, a different path from the delete-reviews path of
     * rejectReplayReview.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-reply-reviews")
    Observable<CommonResp> deleteReplayReview(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * The request goes to delete-reviews; the server sees only the path, never the method name.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-reviews")
    Observable<CommonResp> rejectReplayReview(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);


    /**
     * Details map to ScheduleTemplateMultiProcedureResp, while scheduleTemplateList returns
     * ScheduleTemplateListResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-provider-template-details")
    Observable<ScheduleTemplateMultiProcedureResp> getScheduleTemplateDetails(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Creates slots; updateScheduleSlots edits them through update-schedule-event.
     */
    @Headers("Content-Type: application/json")
    @POST("create-schedule-timings")
    Observable<CommonResp> createScheduleSlots(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Date-wise slots map to ManageScheduleSlotsResp, from the
     * get-date-wise-schedule-timings-new-res path.
     */
    @Headers("Content-Type: application/json")
    @POST("get-date-wise-schedule-timings-new-res")
    Observable<ManageScheduleSlotsResp> getDateWiseScheduleSlots(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);


    /**
     * changeStatusAvailableSlotManage below uses the same request and result shape on
     * check-slots-available.
     */
    @Headers("Content-Type: application/json")
    @POST("change-schedule-timings-status")
    Observable<CommonResp> changeStatusAvailableSlot(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Posts to check-slots-available; in CommonResp, the reply can fill the int counters such as
     * availableslots and available_count.
     */
    @Headers("Content-Type: application/json")
    @POST("check-slots-available")
    Observable<CommonResp> changeStatusAvailableSlotManage(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Any count in the reply can only be read through CommonResp's int fields, which stay 0 when a
     * key is absent.
     */
    @Headers("Content-Type: application/json")
    @POST("get-bulk-delete-count")
    Observable<CommonResp> checkAvailableSlotsCountWithInDates(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * bulkSlotsDelete posts to delete-schedule-events, a separate path from this one.
     */
    @Headers("Content-Type: application/json")
    @POST("bulk-delete-schedule-timings")
    Observable<CommonResp> bulkDeleteSlot(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);


    /**
     * The template list maps to ScheduleTemplateListResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-provider-schedule-template")
    Observable<ScheduleTemplateListResp> scheduleTemplateList(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * This call and the next two create, update and delete single templates, and all three return
     * CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("create-default-schedule-timings-template")
    Observable<CommonResp> createScheduleTimingsTemplate(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Update counterpart of createScheduleTimingsTemplate, with the same JsonObject and CommonResp
     * shape.
     */
    @Headers("Content-Type: application/json")
    @POST("update-default-schedule-timings-template")
    Observable<CommonResp> updateScheduleTimingsTemplate(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Deletes a single template; deleteBulkScheduleTimingsTemplate handles several.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-schedule-timings-template")
    Observable<CommonResp> deleteScheduleTimingsTemplate(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Posts to change-review-read-status and returns CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("change-review-read-status")
    Observable<CommonResp> markReviewReaded(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * Posts to delete-schedule-events, separate from the bulk-delete-schedule-timings path of
     * bulkDeleteSlot.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-schedule-events")
    Observable<CommonResp> bulkSlotsDelete(@Header("Authorization") String auths, @Body JsonObject jsonFetchData);

    /**
     * accept-appointments and send-accept-appointment-message below are separate paths with
     * identical shapes.
     */
    @Headers("Content-Type: application/json")
    @POST("accept-appointments")
    Observable<CommonResp> acceptRescheduledAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Posts to send-accept-appointment-message; the reply is CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("send-accept-appointment-message")
    Observable<CommonResp> acceptPendingAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    @Headers("Content-Type: application/json")
    @POST("get-master-holidays")
    Observable<HolidayFromMasterResp> getHolidaysFromMaster(@Header("Authorization") String auth);


    /**
     * Holidays the provider has set map to HolidayDetailsResp, not to the master list type.
     */
    @Headers("Content-Type: application/json")
    @POST("get-provider-holidays")
    Observable<HolidayDetailsResp> getHolidaysDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Create, update and delete of single holidays share the auth, JsonObject and CommonResp
     * shape.
     */
    @Headers("Content-Type: application/json")
    @POST("create-provider-holidays")
    Observable<CommonResp> createHolidaysDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Update counterpart of createHolidaysDetails, posting to update-provider-holidays.
     */
    @Headers("Content-Type: application/json")
    @POST("update-provider-holidays")
    Observable<CommonResp> updateHolidaysDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Single-holiday deletion, posting to delete-provider-holidays.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-provider-holidays")
    Observable<CommonResp> deleteHolidaysDetails(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Posts to complete-appointments with the same shape as the other appointment actions.
     */
    @Headers("Content-Type: application/json")
    @POST("complete-appointments")
    Observable<CommonResp> updateCompleteAppointment(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Creates many holidays in one request; createHolidaysDetails handles one.
     */
    @Headers("Content-Type: application/json")
    @POST("create-many-provider-holidays")
    Observable<CommonResp> createBulkHolidays(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Typed Temp_Request body, so the JSON keys follow that class's fields and not a caller-built
     * JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("create-multiple-schedule-template")
    Observable<CommonResp> createBulkScheduleTemplate(@Header("Authorization") String auth, @Body Temp_Request tempReq);

    /**
     * Same path, body type and result as deleteBulkScheduleTemplate below, so both methods issue
     * identical requests.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-multiple-schedule-template")
    Observable<CommonResp> deleteBulkScheduleTimingsTemplate(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Same Temp_Request body as createBulkScheduleTemplate, posted to
     * edit-multiple-schedule-template.
     */
    @Headers("Content-Type: application/json")
    @POST("edit-multiple-schedule-template")
    Observable<CommonResp> updateBulkScheduleTemplate(@Header("Authorization") String auth, @Body Temp_Request tempReq);

    /**
     * Identical request to deleteBulkScheduleTimingsTemplate: same path, JsonObject body and
     * CommonResp result.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-multiple-schedule-template")
    Observable<CommonResp> deleteBulkScheduleTemplate(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Another bodyless POST, so only the Authorization header goes with it; the reply is
     * GetPaymentTokenResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-client-token")
    Observable<GetPaymentTokenResp> getPaymentToken(@Header("Authorization") String auth);

    /**
     * Posts to deactivate-user with the auth header and reads CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("deactivate-user")
    Observable<CommonResp> deactivate_user(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);


    /**
     * Message templates map to MessageTemplateResp, and the add, update and delete calls below
     * return CommonResp.
     */
    @Headers("Content-Type: application/json")
    @POST("get-all-appointment-messages")
    Observable<MessageTemplateResp> messagesTemplates(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Deletion posts to delete-appointment-message.
     */
    @Headers("Content-Type: application/json")
    @POST("delete-appointment-message")
    Observable<CommonResp> deleteMessagesTemplates(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Adds a template; its content goes in the JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("add-appointment-message")
    Observable<CommonResp> addMessagesTemplates(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Update counterpart of addMessagesTemplates, posting to update-appointment-message.
     */
    @Headers("Content-Type: application/json")
    @POST("update-appointment-message")
    Observable<CommonResp> updateMessagesTemplates(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Edits one schedule event; slots are created through createScheduleSlots.
     */
    @Headers("Content-Type: application/json")
    @POST("update-schedule-event")
    Observable<CommonResp> updateScheduleSlots(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

    /**
     * Reads into CommonResp, whose nested Data holds appointmentscount, notificationcount,
     * reviewscount and message_count as ints; a key absent from Data leaves its value at 0.
     */
    @Headers("Content-Type: application/json")
    @POST("get-all-counts")
    Observable<CommonResp> allNotifyCount(@Header("Authorization") String auth, @Body JsonObject jsonFetchData);

}
