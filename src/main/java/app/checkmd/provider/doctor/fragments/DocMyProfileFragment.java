/*
 * Shows the signed-in doctor's profile screen. onCreateView sets up the view binding, session
 * values, a Google map and click handlers that open the edit, reviews and subscription fragments,
 * and onResume then calls fetchPatDocDetails. That response fills the name, rating, address,
 * insurance tags and map position and stores the subscription state in isSubscribeType. Only after
 * that does it call getSubscriptionDetails, whose response reads the field to pick the plan text
 * and button. Separately, onMapReady builds a GoogleApiClient whose onConnected requests location
 * updates that arrive in onLocationChanged, and onDestroyView unsubscribes the shared subscription
 * field and releases the binding.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.common.utils.AppUtils.EmojiDecode;
import static app.checkmd.provider.common.utils.AppUtils.getImageFromServer;
import static app.checkmd.provider.common.utils.AppUtils.retrofitOnError;
import static app.checkmd.provider.common.utils.AppUtils.shortToast;
import static app.checkmd.provider.common.utils.Constants.PAT_USER_TYPE_ID;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.common.utils.TagLayout;
import app.checkmd.provider.common.utils.TagLayout.ItemTag;
import app.checkmd.provider.databinding.FragmentDocMyProfileBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.models.PatDocDetailsResp;
import app.checkmd.provider.doctor.models.SubscriptionDetailsResp;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the map, Play services connection, fused location and internet-reload callbacks, so
 * this one instance is passed as the listener to each of them.
 */
public class DocMyProfileFragment extends Fragment implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, InternetReloadInterface {
    FragmentDocMyProfileBinding myProfileBinding;
    AlertDialog alertDialogRejCal;
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * docUserID stays 0 until onCreateView reads the session. isSubscribeType stays -1 until a
     * profile response arrives, and none of the non-hospital branches in getSubscriptionDetails
     * matches -1.
     */
    int docUserID = 0, isSubscribeType = -1;
    String token = "", locationAddress = "";
    Dialog customLoader;
    /**
     * Holds whichever request started last, because getSubscriptionDetails overwrites the value
     * that fetchPatDocDetails stored.
     */
    Subscription subscription;
    /**
     * Raw insurance names split from the server string, rebuilt on every successful profile
     * response.
     */
    ArrayList<String> insuranceArrayList = new ArrayList<>();
    private FusedLocationProviderClient fusedLocationProviderClient;
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private AddressResultReceiver mResultReceiver;
    private GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    private GoogleMap mMap;
    private Location currentLocation;
    /**
     * gMapLatLng follows the camera centre, while resPlatLong is the provider position parsed from
     * the profile response.
     */
    LatLng gMapLatLng, resPlatLong;
    LocationManager locationManager;
    TagLayout tagLayout;
    /**
     * Tag items built from insuranceArrayList, one per name, and handed to tagLayout.
     */
    ArrayList<ItemTag> insuranceArray = new ArrayList<>();
    boolean isSubscribe = false;

    /**
     * Runs after onCreateView on every resume, so coming back from the edit or subscription
     * screens reloads the profile and overwrites the values shown before.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchPatDocDetails();
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to container; the root
        // returned below is what the fragment displays.
        myProfileBinding = FragmentDocMyProfileBinding.inflate(getLayoutInflater());
        View view = myProfileBinding.getRoot();
        mContext = requireActivity();
        // Throws ClassCastException if the host is not DocHomeActivity. Later calls to
        // setClickListener, removeClickListener and getAuthToken rely on that type.
        mActivity = ((DocHomeActivity) requireActivity());
        customLoader = AppUtils.customLoader(mContext);
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.my_profile));
        // Clears any tags left in the insurance container before a response attaches fresh ones.
        myProfileBinding.rvInsurance.removeAllViews();
        // One TagLayout per created view; each response replaces its list through setListTag.
        tagLayout = new TagLayout(mActivity);
        ((DocHomeActivity) getActivity()).setClickListener(this);

        //Map Fragment
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // When the layout has no map fragment, onMapReady never runs and mMap stays null, which is
        // why the profile response checks mMap before moving the camera.
        if (null != supportMapFragment)
            supportMapFragment.getMapAsync(DocMyProfileFragment.this);

        // The Handler is created on the thread running onCreateView, which is the main thread, so
        // ResultReceiver callbacks are posted there.
        mResultReceiver = new AddressResultReceiver(new Handler());
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
        fetchLastLocation();

        // Each click handler swaps in another destination through AppUtils.loadFragment with an
        // empty Bundle. The edit screen opens from the button, the photo and the name alike.
        myProfileBinding.llReviews.setOnClickListener(view1 -> {
            AppUtils.loadFragment(mActivity, R.id.fragment_my_reviews_and_ratings, new Bundle(), true);
        });

        myProfileBinding.fabDocEdit.setOnClickListener(view12 -> {
            AppUtils.loadFragment(mActivity, R.id.fragment_doc_profile_edit, new Bundle(), true);
        });

        myProfileBinding.cvDocImage.setOnClickListener(view13 -> {
            AppUtils.loadFragment(mActivity, R.id.fragment_doc_profile_edit, new Bundle(), true);
        });

        myProfileBinding.tvDocName.setOnClickListener(view14 -> {
            AppUtils.loadFragment(mActivity, R.id.fragment_doc_profile_edit, new Bundle(), true);
        });

        myProfileBinding.tvPlanRenewNow.setOnClickListener(view15 -> {
            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
        });

        return view;
    }


    /**
     * Returns early only when both fine and coarse location are denied; with either one granted,
     * it asks the fused provider for its last known fix.
     */
    private void fetchLastLocation() {
        //Is permission given to access location
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(location -> {

        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field so onLocationChanged and the profile response can move the camera later.
        mMap = googleMap;
        // Everything below, including building the API client, happens only with fine location
        // granted. With only coarse location, the map keeps its default camera.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setCompassEnabled(false);
            // Every camera move rewrites gMapLatLng with the current centre, so it tracks wherever
            // the user has panned.
            mMap.setOnCameraChangeListener(cameraPosition ->
                    gMapLatLng = new LatLng(googleMap.getCameraPosition().target.latitude,
                            googleMap.getCameraPosition().target.longitude));

            // Getting LocationManager object
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // getBestProvider with enabledOnly false may name a provider that is switched off;
            // when getLastKnownLocation then returns null, the camera is left alone.
            Location location = locationManager.getLastKnownLocation(locationManager
                    .getBestProvider(criteria, false));

            if (location != null) {
                gMapLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gMapLatLng, 17));

                // A second animation to the same centre adds a bearing and a tilt on top of zoom
                // 17, following the plain zoom started just above.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(gMapLatLng)      // Sets the center of the map to location user
                        .zoom(17)                   // Sets the zoom
                        .bearing(90)                // Sets the orientation of the camera to east
                        .tilt(40)                   // Sets the tilt of the camera to 40 degrees
                        .build();                   // Creates a CameraPosition from the builder
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }

    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for a fix about every 1000 ms and no faster, at balanced power accuracy. Updates go
        // to this fragment's onLocationChanged.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        mGoogleApiClient.connect();

    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Centres the map on each new fix at zoom 10, wider than the zoom 17 used for the provider
        // address, so a location update can pull the view back out.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                location.getLongitude()), 10);
        mMap.animateCamera(center);
        locationManager.removeUpdates((android.location.LocationListener) mContext);
        mMap.setOnMapLoadedCallback(() -> {

        });

    }


    /**
     * Registers this fragment for both connection callbacks and the LocationServices API. It is
     * called from onMapReady once fine location is granted.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();

    }

    /**
     * When offline, it shows a toast and skips the request. Otherwise the loader stays up until
     * onError or onNext dismisses it.
     */
    void fetchPatDocDetails() {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject input = new JsonObject();
            input.addProperty("id", docUserID);
            // The request runs on the io scheduler and results come back on the main thread, so
            // the callbacks below can touch views directly.
            subscription = ApiService.getApiService().fetchDocDetailsFromServer(token, input)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatDocDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loader is hidden before retrofitOnError handles the failure, so
                            // an error does not leave the screen blocked.
                            customLoader.dismiss();
                            retrofitOnError(e, mActivity, mContext);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(PatDocDetailsResp newResp) {
                            customLoader.dismiss();
                            // Status 200 fills the screen and 401 sends the user to login; any
                            // other status only shows a generic error toast.
                            switch (newResp.status) {
                                case 200:
                                    PatDocDetailsResp.Data data = newResp.data;
                                    if (data.user_profile != null)
                                        getImageFromServer(myProfileBinding.ivDocImage, data.user_profile);

                                    // Builds "first last, degree" before decoding, then trims. For
                                    // example, first A, last B and degree MD give "A B, MD".
                                    myProfileBinding.tvDocName.setText(EmojiDecode(data.first_name + " " + data.last_name + ", " + data.degree_details).trim());
                                    if (data.providers_id != null)
                                        myProfileBinding.tvDocId.setText(EmojiDecode(data.providers_id));
                                    else
                                        myProfileBinding.tvDocId.setVisibility(View.GONE);
                                    myProfileBinding.tvDocSpecialization.setText(data.specialist);

                                    if (data.overall_rating != null)
                                        myProfileBinding.tvDocRatings.setText(data.overall_rating);
                                    else
                                        myProfileBinding.tvDocRatings.setVisibility(View.GONE);

                                    // A review count of 0 hides the label. A count of 12 shows a
                                    // leading bar, the reviews string and " (12)".
                                    if (data.review_count != 0)
                                        myProfileBinding.tvDocReviews.setText("| " + mContext.getResources().getString(R.string.reviews) + " (" + data.review_count + ")");
                                    else
                                        myProfileBinding.tvDocReviews.setVisibility(View.GONE);
                                    myProfileBinding.tvClinicAddress.setText(EmojiDecode(data.address));
                                    // is_hospital == 1 shows a read-only block with the hospital
                                    // name, address and formatted phone, one per line. The field
                                    // is disabled, unclickable and transparent so it reads as
                                    // plain text.
                                    if (data.is_hospital == 1) {
                                        myProfileBinding.tilHospClinicAddress.setVisibility(View.VISIBLE);
                                        myProfileBinding.etHospClinicAddress.setText(EmojiDecode(data.hospital_name) + "\n" + EmojiDecode(data.hospital_address) + "\n" + data.hospitalclinic_number_code + " " + AppUtils.convertToPhoneNumberFormatWithCountryCode(data.hospitalclinic_number, data.hospitalclinic_number_code));
                                        myProfileBinding.etHospClinicAddress.setEnabled(false);
                                        myProfileBinding.etHospClinicAddress.setClickable(false);
                                        myProfileBinding.etHospClinicAddress.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));

                                    } else
                                        myProfileBinding.tilHospClinicAddress.setVisibility(View.GONE);


                                    // An empty latitude means no position. The hospital and
                                    // individual branches below fill these from different response
                                    // fields.
                                    String providerLatt = "", providerLong = "";
                                    // Both lists are cleared first so repeated loads from onResume
                                    // do not append duplicate tags.
                                    insuranceArray.clear();
                                    insuranceArrayList.clear();
                                    if (data.insurance != null) {
                                        if (!data.insurance.equals("")) {
                                            myProfileBinding.lyInsurance.setVisibility(View.VISIBLE);
                                            // The regex splits on each comma together with the
                                            // spaces around it. So "Plan A , Plan B,Plan C" yields
                                            // three names without padding, though spaces at the
                                            // very start or end of the whole string stay.
                                            insuranceArrayList.addAll(Arrays.asList(data.insurance.split("\\s*,\\s*")));
                                            for (int i = 0; i < insuranceArrayList.size(); i++) {
                                                insuranceArray.add(getDefaultTagItem().setText(AppUtils.EmojiDecode(insuranceArrayList.get(i))));
                                            }
                                            // setListTag replaces the tag list, and attackToView
                                            // places it into the container cleared in
                                            // onCreateView.
                                            tagLayout.setListTag(insuranceArray);
                                            tagLayout.attackToView(myProfileBinding.rvInsurance);
                                        } else
                                            myProfileBinding.lyInsurance.setVisibility(View.GONE);
                                    } else
                                        myProfileBinding.lyInsurance.setVisibility(View.GONE);

                                    // Hospital-linked doctors take their position from
                                    // provider_lattitude and provider_longitude and their
                                    // subscription state from DocHomeActivity.getAuthToken. Others
                                    // use lattitude, longitude and is_subscribed from the
                                    // response.
                                    if (newResp.data.is_hospital == 1) {
                                        if (data.provider_lattitude != null && !data.provider_lattitude.equals("")) {
                                            providerLatt = data.provider_lattitude;
                                            providerLong = data.provider_longitude;
                                        }
                                        // The returned value replaces isSubscribeType. A value of
                                        // 5 opens a dialog with a single OK button that just
                                        // closes it.
                                        isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), mContext, mActivity);

                                        if (isSubscribeType == 5)
                                            AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content5), mContext.getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
                                    } else {

                                        if (data.lattitude != null && !data.lattitude.equals("")) {
                                            providerLatt = data.lattitude;
                                            providerLong = data.longitude;
                                        }
                                        // Only 2 and 3 raise a dialog here: 2 offers the renew
                                        // button and 3 the subscribe button. Both positive buttons
                                        // close the dialog and open the subscription tab.
                                        isSubscribe = data.is_subscribed == 2 || data.is_subscribed == 3;
                                        isSubscribeType = data.is_subscribed;

                                        if (isSubscribe && (isSubscribeType == 2))
                                            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content2), mContext.getResources().getString(R.string.renew), (dialog, which) -> {
                                                dialog.dismiss();
                                                AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                                            }, mContext.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
                                        else if (isSubscribe && (isSubscribeType == 3))
                                            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content3), mContext.getResources().getString(R.string.subscribe), (dialog, which) -> {
                                                dialog.dismiss();
                                                AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                                            }, mContext.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
                                    }

                                    // Whether the latitude is empty decides this. For example,
                                    // "12.5" with longitude "77.25" becomes LatLng(12.5, 77.25)
                                    // and the marker is shown. If the map is ready, the camera
                                    // zooms to 17 and scroll gestures are turned off.
                                    if (!providerLatt.isEmpty()) {
                                        myProfileBinding.ivMarker.setVisibility(View.VISIBLE);
                                        resPlatLong = new LatLng(Double.parseDouble(providerLatt), Double.parseDouble(providerLong));
                                        if (mMap != null) {
                                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(resPlatLong, 17));
                                            mMap.getUiSettings().setScrollGesturesEnabled(false);
                                        }
                                    }
                                    // Called only after isSubscribeType has been set above,
                                    // because the second response reads that field to choose its
                                    // text.
                                    getSubscriptionDetails(docUserID, token, newResp.data.is_hospital);

                                    break;
                                case 401:
                                    // On a rejected session, LoginActivity opens with
                                    // PAT_USER_TYPE_ID as the user type extra, through
                                    // navigateToActivityWithFinish.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Template for one insurance tag, whose text setText fills in. It uses the sp13 size, a fixed
     * RGB text colour, the bg_tag drawable and a Rect of dp04 on all four sides.
     */
    public ItemTag getDefaultTagItem() {
        return new ItemTag("", (int) getResources().getDimension(R.dimen.sp13),
                Color.rgb(14, 150, 167), 0, R.drawable.bg_tag,
                new Rect((int) getResources().getDimension(R.dimen.dp04), (int) getResources().getDimension(R.dimen.dp04), (int) getResources().getDimension(R.dimen.dp04), (int) getResources().getDimension(R.dimen.dp04)),
                null);
    }

    @Override
    public void onDestroyView() {
        // Undoes the listener registration from onCreateView and stops the request held in
        // subscription before the binding is set to null.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        myProfileBinding = null;
    }

    @Override
    public void onInternetReloadClick() {
        fetchPatDocDetails();
    }

    /**
     * Passes the Handler to ResultReceiver, which runs result callbacks on that Handler's thread.
     */
    static class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }
    }


    /**
     * When what is 1, reads the "address" string from the message data; any other code stores null
     * in locationAddress. The value is then only logged.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String result;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    result = bundle.getString("address");
                    break;
                default:
                    result = null;
            }
            locationAddress = result;
            Log.d("site_address_maps", "" + locationAddress);
        }
    }

    /**
     * Unlike fetchPatDocDetails, this shows no loader, and it reuses the same subscription field.
     */
    void getSubscriptionDetails(int userId, String authToken, Integer isHospital) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject input = new JsonObject();
            input.addProperty("user_id", userId);
            subscription = ApiService.getApiService().getSubscriptionDetails(authToken, input)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SubscriptionDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SubscriptionDetailsResp subscriptionDetailsResp) {
                            switch (subscriptionDetailsResp.status) {
                                case 200:
                                    // An enable_payment value other than 1 hides the whole plan
                                    // section, whatever the subscription state.
                                    if (subscriptionDetailsResp.enable_payment == 1) {
                                        // Hospital-linked doctors never get the renew button here;
                                        // the text only reflects whether the value from
                                        // getAuthToken was 4.
                                        if (isHospital == 1) {
                                            myProfileBinding.llSubscribeContent.setVisibility(View.VISIBLE);
                                            myProfileBinding.tvPlanRenewNow.setVisibility(View.GONE);
                                            if (isSubscribeType == 4) {
                                                myProfileBinding.tvPlanRenewNowContent.setText(R.string.subscribed_by_practice);
                                            } else {
                                                myProfileBinding.tvPlanRenewNowContent.setText(R.string.practice_subscription_expired);
                                            }
                                        } else {
                                            myProfileBinding.llSubscribeContent.setVisibility(View.VISIBLE);
                                            // Each value from 0 to 3 sets the text and button
                                            // label. Any other value leaves both as the layout or
                                            // an earlier load set them.
                                            if (isSubscribeType == 0) {
                                                // Types 0 and 3 format expiry_date, while types 1
                                                // and 2 format subscription_expiry_date with a
                                                // different AppUtils converter.
                                                myProfileBinding.tvPlanRenewNowContent.setText(getString(R.string.trial_expires_in) + " " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.expiry_date));
                                                myProfileBinding.tvPlanRenewNow.setText(mContext.getResources().getText(R.string.subscribe));
                                            } else if (isSubscribeType == 1) {
                                                // An empty subscription_expiry_date hides the text
                                                // line and leaves only the view button.
                                                if (!subscriptionDetailsResp.subscription_expiry_date.equals("")) {
                                                    myProfileBinding.tvPlanRenewNowContent.setVisibility(View.VISIBLE);
                                                    myProfileBinding.tvPlanRenewNowContent.setText(getString(R.string.subscription_till) + " " + AppUtils.convertToDateToTimeZoneServerToLocalDate(subscriptionDetailsResp.subscription_expiry_date));

                                                } else {
                                                    myProfileBinding.tvPlanRenewNowContent.setVisibility(View.GONE);
                                                }
                                                myProfileBinding.tvPlanRenewNow.setText(R.string.view);
                                            } else if (isSubscribeType == 2) {
                                                myProfileBinding.tvPlanRenewNowContent.setText(getString(R.string.subscription_expired_on) + AppUtils.convertToDateToTimeZoneServerToLocalDate(subscriptionDetailsResp.subscription_expiry_date));
                                                myProfileBinding.tvPlanRenewNow.setVisibility(View.VISIBLE);
                                                myProfileBinding.tvPlanRenewNow.setText(mContext.getResources().getText(R.string.renew));
                                            } else if (isSubscribeType == 3) {
                                                myProfileBinding.tvPlanRenewNowContent.setText(getString(R.string.trial_expired_on) + " " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.expiry_date));
                                                myProfileBinding.tvPlanRenewNow.setVisibility(View.VISIBLE);
                                                myProfileBinding.tvPlanRenewNow.setText(mContext.getResources().getText(R.string.subscribe));
                                            }
                                        }
                                    } else
                                        myProfileBinding.llSubscribeContent.setVisibility(View.GONE);

                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else
            shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));

    }

}
