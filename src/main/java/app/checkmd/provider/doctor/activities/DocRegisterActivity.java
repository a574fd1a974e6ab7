/*
 * Runs a two-page doctor sign-up form. The first page collects name, email, specialities and
 * degrees, and the second collects the clinic phone, address and insurances; the floating buttons
 * switch pages only after each page's checks pass. getRegMasterDetails fills specialistArray,
 * degreeArray and insuranceArray. Bottom-sheet dialogs filter those lists and turn the checked
 * entries into the selected name lists that SubmitDocRegistration sends. Either one GPS fix or a
 * Places autocomplete result sets strLatitude and strLongitude, and then triggers a time zone
 * lookup for time_zone. After a 200 from docRegister, the cropped picture in tfile is uploaded if
 * one exists, and then the status of an auth token request decides which screen opens next.
 */
package app.checkmd.provider.doctor.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.CheckMobileExistResp;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.GoogleMapsResp;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.common.model.register.MultiSelectModel;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.network.GoogleMapsApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ActivityDocRegisterBinding;
import app.checkmd.provider.databinding.DialogMultiSelectBinding;
import app.checkmd.provider.doctor.adapters.DocRegInsuranceAdapter;
import app.checkmd.provider.doctor.adapters.MultiSelectionAdapter;
import app.checkmd.provider.doctor.models.docregister.DoctorRegisterReq;
import app.checkmd.provider.doctor.models.docregister.DoctorRegisterResp;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the profile image card and the three floating buttons. It is also
 * the ClickInterfaceString given to DocRegInsuranceAdapter in onCreate, whose string callback
 * lands in onClick(String), where the insurance with that name is unchecked.
 */
public class DocRegisterActivity extends AppCompatActivity implements View.OnClickListener, ClickInterfaceString {
    AppCompatActivity mActivity;
    Context mContext;
    MultiSelectionAdapter specialistMultiSelectionAdapter;
    PlacesClient placesClient;
    List<Place.Field> fields;
    MultiSelectionAdapter insuranceMultiSelectionAdapter;
    MultiSelectionAdapter degreeMultiSelectionAdapter;
    Subscription subscription;
    ActivityDocRegisterBinding activityDocRegBinding;
    /**
     * strLatitude and strLongitude stay empty until the GPS callback or the place picker fills
     * them. time_zone keeps its default until a lookup answers with status OK. mobileNumber and
     * mobileCountryCode come from the launching intent and player_id from OneSignal, and all three
     * are later sent to the server unchanged.
     */
    String currentLocationAddress = "", strLatitude = "", time_zone = "America/New_York", strLongitude = "", mobileNumber = "", mobileCountryCode = "", player_id = "";
    /**
     * selectedSpeciality and selectedDegree are replaced by fresh lists each time their dialog's
     * OK button is pressed. They hold every checked name, even though the text field summary shows
     * at most two.
     */
    ArrayList<String> selectedDegree = new ArrayList<>(), selectedSpeciality = new ArrayList<>(), selectedInsurances = new ArrayList<>();
    /**
     * Cropped profile picture on disk, built from the crop result URI's path; it is read only when
     * isImageUploaded is true.
     */
    File tfile;
    /**
     * Set true after a successful crop, so it means a picture is waiting. The upload itself runs
     * only after docRegister returns status 200.
     */
    boolean isImageUploaded = false;
    /**
     * Master pick lists built in getRegMasterDetails. Each dialog builds a new adapter over the
     * current list on every opening. The degree and insurance lists also grow when the user adds a
     * typed name that the list lacks.
     */
    ArrayList<MultiSelectModel> specialistArray = new ArrayList<>();
    ArrayList<MultiSelectModel> insuranceArray = new ArrayList<>();
    ArrayList<MultiSelectModel> degreeArray = new ArrayList<>();
    DocRegInsuranceAdapter docRegInsuranceAdapter;
    /**
     * Tag list passed to DocRegInsuranceAdapter in onCreate and refilled by the insurance dialog's
     * OK button.
     */
    ArrayList<String> selectedInsuranceArrayList = new ArrayList<>();
    ArrayList<String> selectedDegreeArrayList = new ArrayList<>();
    /**
     * MediaStore entry created just before the camera starts; the TakePicture launcher writes into
     * it and the crop step reads it back.
     */
    Uri globalUri;
    /**
     * Kept so that onDestroy can remove location updates when the activity ends before the first
     * fix arrives.
     */
    LocationCallback locationCallback;

    String[] appPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Details of an earlier, unfinished registration passed in the intent; setPartialUserData
     * copies them into the name and email fields.
     */
    CheckMobileExistResp.Data partialUserDetails;
    /**
     * Zero means no earlier record was passed in; any other value is sent as user_id in the
     * registration request.
     */
    int partial_registered_user_id = 0;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A true result means the camera wrote to globalUri, which then
     * goes to the square 1:1 cropper; the crop result comes back through onActivityResult.
     */
    ActivityResultLauncher<Uri> mLauncherCameraIntent = registerForActivityResult(new ActivityResultContracts.TakePicture(),
            result -> {
                if (Boolean.TRUE.equals(result) && globalUri != null) {
                    CropImage.activity(globalUri).
                            setAspectRatio(1, 1).
                            setFixAspectRatio(true).
                            setCropShape(CropImageView.CropShape.RECTANGLE).
                            setGuidelines(CropImageView.Guidelines.ON).
                            start(this);
                }
            });

    /**
     * A gallery pick is cropped the same way as a camera shot; a result without data, as from a
     * cancelled pick, starts nothing.
     */
    ActivityResultLauncher<Intent> mLauncherGalleryIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getData() != null) {
                    CropImage.activity(result.getData().getData()).
                            setAspectRatio(1, 1).
                            setFixAspectRatio(true).
                            setCropShape(CropImageView.CropShape.RECTANGLE).
                            setGuidelines(CropImageView.Guidelines.ON).
                            start(this);
                }
            });

    /**
     * Reads the intent extras, makes the picker fields respond to touch instead of typing, and
     * wires the buttons. It then starts the master list load, the location request and the prefill
     * from partial details.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDocRegBinding = ActivityDocRegisterBinding.inflate(getLayoutInflater());
        setContentView(activityDocRegBinding.getRoot());

        mContext = this;
        mActivity = this;

        // Without extras, mobileNumber and mobileCountryCode stay empty strings and nothing is
        // prefilled.
        if (getIntent().getExtras() != null) {
            mobileNumber = getIntent().getStringExtra(Constants.EXTRA_MOBILE_NUMBER);
            mobileCountryCode = getIntent().getStringExtra(Constants.EXTRA_MOBILE_COUNTRY_CODE);

            if (getIntent().getParcelableExtra(Constants.EXTRA_USER_DETAILS) != null) {
                partialUserDetails = getIntent().getParcelableExtra(Constants.EXTRA_USER_DETAILS);
            }
        }

        activityDocRegBinding.toolbarTitle.setText(mContext.getResources().getString(R.string.registration));
        setSupportActionBar(activityDocRegBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // player_id stays an empty string when OneSignal has no device state yet; getAuthToken
        // sends it either way.
        if (OneSignal.getDeviceState() != null) {
            player_id = OneSignal.getDeviceState().getUserId();
        }

        // Places is initialized only when needed, so reopening this screen reuses the existing
        // setup; the autocomplete asks only for the coordinates, name and address that
        // onActivityResult reads.
        if (!Places.isInitialized()) {
            Places.initialize(mContext, getString(R.string.google_api_key));
        }
        //creating client
        placesClient = Places.createClient(mContext);
        //fields to display the autocomplete data
        fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.ADDRESS);

        // Removing the key listener stops the keyboard from editing these fields, so speciality,
        // degree, address and insurance change only through their pickers.
        activityDocRegBinding.layoutDocRegContent.etSpeciality.setKeyListener(null);
        activityDocRegBinding.layoutDocRegContent.etSpeciality.setOnTouchListener((view, motionEvent) -> {
            // The picker opens on ACTION_DOWN, the first touch. Returning false leaves the event
            // to the view's normal touch handling.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                specialistDialog();
            }
            return false;
        });

        activityDocRegBinding.layoutDocRegContent.etDegree.setKeyListener(null);
        activityDocRegBinding.layoutDocRegContent.etDegree.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                degreeDialog();
            }
            return false;
        });

        activityDocRegBinding.layoutDocRegContent.etAddress.setKeyListener(null);
        activityDocRegBinding.layoutDocRegContent.etAddress.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields).build(mContext);
                // Request code 101 sends the autocomplete result to the place branch of
                // onActivityResult.
                startActivityForResult(intent, 101);
            }
            return false;
        });

        activityDocRegBinding.layoutDocRegContent.etInsurance.setKeyListener(null);
        activityDocRegBinding.layoutDocRegContent.etInsurance.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                insuranceDialog();
            }
            return false;
        });

        // The tag list starts empty and fills when the insurance dialog's OK button is pressed.
        docRegInsuranceAdapter = new DocRegInsuranceAdapter(selectedInsuranceArrayList, mContext, this);
        activityDocRegBinding.layoutDocRegContent.rvInsuranceTag.setLayoutManager(new LinearLayoutManager(mContext));
        activityDocRegBinding.layoutDocRegContent.rvInsuranceTag.setAdapter(docRegInsuranceAdapter);

        // Shows the country code followed by the number as AppUtils formats it for that code;
        // SubmitDocRegistration sends the raw fields, not this text.
        activityDocRegBinding.layoutDocRegContent.etDocMobile.setText(mobileCountryCode + AppUtils.convertToPhoneNumberFormatWithCountryCode(mobileNumber, mobileCountryCode));

        activityDocRegBinding.layoutDocRegContent.cvEditProfileImage.setOnClickListener(this);
        activityDocRegBinding.fbGoToClinicDetails.setOnClickListener(this);
        activityDocRegBinding.fbGoToDocDetails.setOnClickListener(this);
        activityDocRegBinding.fbRegisterSubmit.setOnClickListener(this);

        // The three start together, so a dialog may open before the master request finishes. In
        // that case getRegMasterDetails pushes the new lists into any adapters already built.
        getRegMasterDetails();
        getLocation();
        setPartialUserData();
    }

    /**
     * Setting partial user details if present
     */
    private void setPartialUserData() {
        // Each field is copied only when present, so a partial record that has just an id still
        // sets partial_registered_user_id.
        if (partialUserDetails != null) {
            if (partialUserDetails.first_name != null) {
                activityDocRegBinding.layoutDocRegContent.etDocFirstName.setText(partialUserDetails.first_name);
            }
            if (partialUserDetails.last_name != null) {
                activityDocRegBinding.layoutDocRegContent.etDocLastName.setText(partialUserDetails.last_name);
            }
            if (partialUserDetails.email != null) {
                activityDocRegBinding.layoutDocRegContent.etEmailID.setText(partialUserDetails.email);
            }
            if (partialUserDetails.id != null) {
                partial_registered_user_id = partialUserDetails.id;
            }
        }
    }

    /**
     * Sends the cropped file as the multipart part named userprofile, with the user id as a
     * text/plain part. Both success and failure continue to getAuthToken, so a failed upload does
     * not block sign-in; only the profile value passed on differs.
     */
    void updateProfileImage(File tfile, int user_id, int user_type_id, String user_profile) {
        RequestBody requestFile = RequestBody.create(tfile,
                MediaType.parse("image/*"));

        MultipartBody.Part multipartImage = MultipartBody.Part.createFormData(
                "userprofile",
                tfile.getName(),
                requestFile);

        RequestBody id = RequestBody.create(String.valueOf(user_id),
                MediaType.parse("text/plain"));

        // Like every request in this activity, the call runs on the IO scheduler and its callbacks
        // run on the main thread, so they can touch views directly.
        subscription = ApiService.getApiService().patientImageUpload(id, multipartImage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the profile value from the registration response is kept and
                        // passed on.
                        getAuthToken(user_type_id, user_id, user_profile);
                        AppUtils.printErrorLogs("DocRegisterImageUpload", e.toString());
                    }


                    @Override
                    public void onNext(CommonResp response) {
                        // The upload response supplies the profile value that getAuthToken later
                        // stores in the session.
                        getAuthToken(user_type_id, user_id, response.userprofile);
                    }

                });
    }

    /**
     * Requests a token for the newly registered user, keyed by mobile number and user type, and
     * routes the user according to its status. Without a connection, it only shows a toast and the
     * user stays on this screen.
     */
    void getAuthToken(int user_type_id, int user_id, String user_profile) {
        if (AppUtils.isInternetOn(mContext)) {

            JsonObject jsonObject = new JsonObject();
            // The body carries the mobile number from the intent, the user type from the
            // registration response, and the OneSignal id read in onCreate, which may be empty.
            jsonObject.addProperty("mobile" , mobileNumber);
            jsonObject.addProperty("user_type_id" , user_type_id);
            jsonObject.addProperty("player_id" , player_id);

            subscription = ApiService.getApiService().fetchToken(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetAuthTokenResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }


                        @Override
                        public void onNext(GetAuthTokenResp getAuthTokenResp) {
                            AppUtils.closeKeyboard(mActivity);
                            // 200 stores the session and opens DocHomeActivity; 204 opens it with the login
                            // extras and stores only user type and mobile. 206 opens LoginActivity
                            // and finishes this activity. Any other status shows the server
                            // message.
                            switch (getAuthTokenResp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.registeration_successful), mContext.getResources().getString(R.string.success));
                                    // The stored authorization is token_type and token joined by a
                                    // single space; for example, type "Bearer" and token "abc"
                                    // give "Bearer abc".
                                    Session.getInstance(mContext).createSession(user_type_id, user_id, mobileNumber, getAuthTokenResp.token_type + " " + getAuthTokenResp.token);
                                    // The display name is stored as last name, a space, then first
                                    // name, read from the form fields at the moment the response
                                    // arrives.
                                    Session.getInstance(mContext).createSession(activityDocRegBinding.layoutDocRegContent.etDocLastName.getText().toString().trim() + " " + activityDocRegBinding.layoutDocRegContent.etDocFirstName.getText().toString().trim(), user_profile);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, new Intent(mContext, DocHomeActivity.class));
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.registeration_successful), mContext.getResources().getString(R.string.success));
                                    Intent intent = new Intent(mContext, DocHomeActivity.class);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID, Constants.SUCCESS_STATUS);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID_MSG, getAuthTokenResp.message);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID_MSG_STATUS, getAuthTokenResp.status);
                                    intent.putExtra(Constants.EXTRA_LOGIN_MOBILE_NUM, mobileNumber);
                                    intent.putExtra(Constants.EXTRA_LOGIN_USER_TYPE, Constants.DOC_USER_TYPE_ID);

                                    // Unlike the 200 and 206 branches, this one calls
                                    // navigateToActivity rather than navigateToActivityWithFinish.
                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
                                    Session.getInstance(mContext).createSession(Constants.DOC_USER_TYPE_ID, mobileNumber);
                                    break;
                                case 206:
                                    intent = new Intent(mContext, LoginActivity.class);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, getAuthTokenResp.message, mContext.getResources().getString(R.string.error));
                            }
                        }

                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Request code 88 routes the permission answer to onRequestPermissionsResult, which starts the
     * fix only if permission is granted. On denial, no location is read and the address must come
     * from the place picker.
     */
    void getLocation() {
        int permissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 88);
        } else {
            getCurrentLocation();
        }
    }

    /**
     * Asks for high-accuracy updates but keeps only the first delivered batch, because the
     * callback removes itself as soon as it runs.
     */
    @SuppressLint("MissingPermission")
    private void getCurrentLocation() {
        // initializing
        LocationRequest mLocationRequest = new LocationRequest();
        // Updates are wanted every 10,000 ms and may come as often as every 3,000 ms; since the
        // callback removes itself, only the first delivery is used.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Either fine or coarse permission is enough to continue; with neither, the method returns
        // without registering a callback.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The callback is stored in locationCallback for onDestroy and runs on the main looper, so
        // it can update views directly.
        LocationServices.getFusedLocationProviderClient(mActivity)
                .requestLocationUpdates(mLocationRequest, locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(@NonNull LocationResult locationResult) {
                        super.onLocationResult(locationResult);
                        // Removing itself on the first result turns the update stream into a
                        // single fix.
                        LocationServices.getFusedLocationProviderClient(mActivity)
                                .removeLocationUpdates(this);
                        if (locationResult != null && locationResult.getLocations().size() > 0) {
                            // The newest location is the last entry in the batch; with a single
                            // location the index is 0.
                            int latestLocationIndex = locationResult.getLocations().size() - 1;

                            strLatitude = String.valueOf(locationResult.getLocations().get(latestLocationIndex).getLatitude());
                            strLongitude = String.valueOf(locationResult.getLocations().get(latestLocationIndex).getLongitude());
                            // Latitude and longitude are joined as "lat,lng", for example
                            // "40.7,-74.0", which is the form get_time_zone_from_latlong passes
                            // on.
                            get_time_zone_from_latlong(strLatitude + "," + strLongitude, getString(R.string.google_place_api));

                            // The address field is overwritten with AppUtils' geocoded address for
                            // the same point, replacing any earlier text.
                            activityDocRegBinding.layoutDocRegContent.etAddress.setText(AppUtils.getCompleteAddressString(locationResult.getLocations().get(latestLocationIndex).getLatitude(), locationResult.getLocations().get(latestLocationIndex).getLongitude(), mContext).trim());

                        }
                    }
                }, Looper.getMainLooper());
    }


    /**
     * Builds a fresh bottom sheet and a new adapter over specialistArray on every opening. Any
     * state held in those model objects carries over between openings, and the confirmed names
     * become selectedSpeciality plus a short summary in etSpeciality.
     */
    void specialistDialog() {
        DialogMultiSelectBinding specialMultiSelectBinding = DialogMultiSelectBinding.inflate(LayoutInflater.from(mContext));
        BottomSheetDialog specialMultiSelectDialog = new BottomSheetDialog(mContext);

        // Setting STATE_EXPANDED when the sheet shows opens it at full height instead of its
        // collapsed peek height.
        specialMultiSelectDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        specialMultiSelectDialog.setContentView(specialMultiSelectBinding.getRoot());

        specialMultiSelectBinding.tvMultiSelectTitle.setText(R.string.speciality);

        // Create the instance of our new adapter
        specialistMultiSelectionAdapter = new MultiSelectionAdapter(mContext, specialistArray);

        specialMultiSelectBinding.rvMultiSelect.setLayoutManager(new LinearLayoutManager(mContext));
        specialMultiSelectBinding.rvMultiSelect.setAdapter(specialistMultiSelectionAdapter);

        specialMultiSelectBinding.etMultiSearch.setHint(R.string.search_specialist);
        specialMultiSelectBinding.etMultiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit refilters the list with the whole current search text.
                specialistMultiSelectionAdapter.getFilter().filter(editable);
            }
        });

        specialMultiSelectBinding.fbMultiSelectOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the search fires afterTextChanged with empty text, so the adapter
                // refilters before the selection is read.
                specialMultiSelectBinding.etMultiSearch.setText("");

                StringBuilder stringBuilder = new StringBuilder();
                // A new list on each press means the result reflects only what is checked now, not
                // what earlier presses collected.
                selectedSpeciality = new ArrayList<>();

                // Every checked name goes into selectedSpeciality, but only the first two (i = 0
                // and 1) are appended to the summary, each followed by ", ".
                for (int i = 0; i < specialistMultiSelectionAdapter.getSelected().size(); i++) {
                    selectedSpeciality.add(specialistMultiSelectionAdapter.getSelected().get(i).getName());

                    if (i < 2) {
                        stringBuilder.append(specialistMultiSelectionAdapter.getSelected().get(i).getName()).append(", ");
                    }
                }

                // With one pick "A", the builder holds "A, " and replace removes the comma, giving
                // "A ". With two picks, "A, B, " loses its trailing ", " through the regex, giving
                // "A, B".
                if (specialistMultiSelectionAdapter.getSelected().size() == 1) {
                    activityDocRegBinding.layoutDocRegContent.etSpeciality.setText(stringBuilder.toString().replace(",", ""));
                } else if (specialistMultiSelectionAdapter.getSelected().size() == 2) {
                    activityDocRegBinding.layoutDocRegContent.etSpeciality.setText(stringBuilder.toString().replaceAll(", $", ""));
                } else if (specialistMultiSelectionAdapter.getSelected().size() < 3) {
                    activityDocRegBinding.layoutDocRegContent.etSpeciality.setText(stringBuilder.toString());
                } else {
                    // With three or more picks, the count of names not shown follows. Five picks
                    // give "A, B, " + " + " + 3, that is "A, B,  + 3".
                    activityDocRegBinding.layoutDocRegContent.etSpeciality.setText(stringBuilder + " + " + (specialistMultiSelectionAdapter.getSelected().size() - 2));
                }

                specialMultiSelectDialog.dismiss();
            }
        });

        specialMultiSelectDialog.show();

    }

    /**
     * Works like specialistDialog but over insuranceArray, and also lets the user add a name the
     * list lacks. Confirmed names refill selectedInsuranceArrayList and the tag list.
     */
    void insuranceDialog() {
        DialogMultiSelectBinding insuranceMultiSelectBinding = DialogMultiSelectBinding.inflate(LayoutInflater.from(mContext));
        //Initialized BottomSheetDialog
        BottomSheetDialog insuranceMultiSelectDialog = new BottomSheetDialog(mContext);

        insuranceMultiSelectDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        insuranceMultiSelectDialog.setContentView(insuranceMultiSelectBinding.getRoot());

        insuranceMultiSelectBinding.tvMultiSelectTitle.setText(R.string.insurance);

        // Create the instance of our new adapter
        insuranceMultiSelectionAdapter = new MultiSelectionAdapter(mContext, insuranceArray);

        insuranceMultiSelectBinding.rvMultiSelect.setLayoutManager(new LinearLayoutManager(mContext));
        insuranceMultiSelectBinding.rvMultiSelect.setAdapter(insuranceMultiSelectionAdapter);

        // The keyboard's action key is shown as a search action.
        insuranceMultiSelectBinding.etMultiSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        insuranceMultiSelectBinding.etMultiSearch.setHint(R.string.search_insurance);
        insuranceMultiSelectBinding.etMultiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                insuranceMultiSelectionAdapter.getFilter().filter(editable, count -> {
                    // Once filtering has finished, the Add button appears only when the search
                    // shows no rows. It lets the user add the typed name as a new checked entry.
                    if (insuranceMultiSelectionAdapter.getItemCount() == 0) {
                        insuranceMultiSelectBinding.btMultiSelectAdd.setVisibility(View.VISIBLE);
                    } else {
                        insuranceMultiSelectBinding.btMultiSelectAdd.setVisibility(View.GONE);
                    }
                });
            }
        });

        // This button is visible only when the filter shows no rows. An empty search box is
        // refused with a toast.
        insuranceMultiSelectBinding.btMultiSelectAdd.setOnClickListener(view -> {
            if (insuranceMultiSelectBinding.etMultiSearch.getText().toString().equals("") && insuranceMultiSelectBinding.etMultiSearch.getText().toString().isEmpty()) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.field_cannot_be_empty), mContext.getResources().getString(R.string.error));
            } else {
                MultiSelectModel multiSelectModel = new MultiSelectModel();
                multiSelectModel.setName(insuranceMultiSelectBinding.etMultiSearch.getText().toString().trim());
                multiSelectModel.setChecked(true);

                // The new model is appended to insuranceArray already checked. After the adapter
                // is notified, the lowercase search text is applied as a filter and then cleared,
                // which fires the watcher again with empty text.
                insuranceArray.add(multiSelectModel);
                insuranceMultiSelectionAdapter.notifyDataSetChanged();
                insuranceMultiSelectionAdapter.getFilter().filter(insuranceMultiSelectBinding.etMultiSearch.getText().toString().trim().toLowerCase());
                insuranceMultiSelectBinding.etMultiSearch.setText("");
            }
        });

        insuranceMultiSelectBinding.fbMultiSelectOK.setOnClickListener(view -> {
            insuranceMultiSelectBinding.etMultiSearch.setText("");

            StringBuilder stringBuilder = new StringBuilder();
            // The list is cleared in place rather than replaced, so the object
            // DocRegInsuranceAdapter was given in onCreate is the one refilled here.
            selectedInsuranceArrayList.clear();
            for (int i = 0; i < insuranceMultiSelectionAdapter.getSelected().size(); i++) {
                selectedInsuranceArrayList.add(insuranceMultiSelectionAdapter.getSelected().get(i).getName());

                if (i < 2) {
                    stringBuilder.append(insuranceMultiSelectionAdapter.getSelected().get(i).getName()).append(", ");
                }
            }

            // The summary follows the same rule as the speciality field: the first two names, then
            // " + n" for the rest.
            if (insuranceMultiSelectionAdapter.getSelected().size() == 1) {
                activityDocRegBinding.layoutDocRegContent.etInsurance.setText(stringBuilder.toString().replace(",", ""));
            } else if (insuranceMultiSelectionAdapter.getSelected().size() == 2) {
                activityDocRegBinding.layoutDocRegContent.etInsurance.setText(stringBuilder.toString().replaceAll(", $", ""));
            } else if (insuranceMultiSelectionAdapter.getSelected().size() < 3) {
                activityDocRegBinding.layoutDocRegContent.etInsurance.setText(stringBuilder.toString());
            } else {
                activityDocRegBinding.layoutDocRegContent.etInsurance.setText(stringBuilder + " + " + (insuranceMultiSelectionAdapter.getSelected().size() - 2));

            }
            // Notifying the tag adapter after the refill shows the confirmed insurances as tags.
            docRegInsuranceAdapter.notifyDataSetChanged();
            insuranceMultiSelectDialog.dismiss();
        });

        insuranceMultiSelectDialog.show();
    }

    /**
     * Builds the request from both pages, fixed flags and the stored coordinates, then posts it. A
     * 200 response leads to the optional image upload and then to getAuthToken.
     */
    void SubmitDocRegistration() {
        DoctorRegisterReq doctorRegisterReq = new DoctorRegisterReq();
        doctorRegisterReq.first_name = activityDocRegBinding.layoutDocRegContent.etDocFirstName.getText().toString().trim();
        doctorRegisterReq.last_name = activityDocRegBinding.layoutDocRegContent.etDocLastName.getText().toString().trim();
        // Both selection lists are joined by AppUtils.convertStringArrayToString, which also
        // receives them when they are empty.
        doctorRegisterReq.specialist = AppUtils.convertStringArrayToString(selectedSpeciality);
        doctorRegisterReq.degree_details = AppUtils.convertStringArrayToString(selectedDegree);
        doctorRegisterReq.email = activityDocRegBinding.layoutDocRegContent.etEmailID.getText().toString().trim();
        doctorRegisterReq.mobile_code = mobileCountryCode;
        doctorRegisterReq.mobile = mobileNumber;
        // clinic_number_code is the picker's dialing code with a plus sign. country_code is its
        // region code, the same code the clinic number formatter uses.
        doctorRegisterReq.clinic_number_code = activityDocRegBinding.layoutDocRegContent.countryCodePicker.getSelectedCountryCodeWithPlus();
        doctorRegisterReq.country_code = activityDocRegBinding.layoutDocRegContent.countryCodePicker.getSelectedCountryNameCode();
        // The clinic text passes through AppUtils.removeSpecialCharNumber before trimming, the
        // same transformation the length check in onClick applied.
        doctorRegisterReq.clinic_number = AppUtils.removeSpecialCharNumber(activityDocRegBinding.layoutDocRegContent.etClinicContact.getText().toString()).trim();
        doctorRegisterReq.address = activityDocRegBinding.layoutDocRegContent.etAddress.getText().toString().trim();
        // The coordinates come from whichever source set them last, either the GPS fix or the
        // place picker.
        doctorRegisterReq.lattitude = strLatitude;
        doctorRegisterReq.longitude = strLongitude;
        // time_zone still holds its default if the lookup failed, returned a status other than OK,
        // or has not answered yet.
        doctorRegisterReq.timezone = time_zone;
        // Double.parseDouble throws NumberFormatException if strLatitude or strLongitude is still
        // empty, so a location must have been obtained before submitting.
        doctorRegisterReq.country_name = AppUtils.getCountryFromLatLong(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude), mContext);

        activityDocRegBinding.layoutDocRegContent.etInsurance.getText().toString().trim().isEmpty();
        // Insurance is the tag adapter's items joined by the same helper, or an empty string when
        // it has no items.
        doctorRegisterReq.insurance = docRegInsuranceAdapter.getEditProfileInsuranceItem().size() > 0 ? AppUtils.convertStringArrayToString(docRegInsuranceAdapter.getEditProfileInsuranceItem()) : "";
        doctorRegisterReq.user_type_id = String.valueOf(Constants.DOC_USER_TYPE_ID);
        // These three values are the same for every registration made from this screen.
        doctorRegisterReq.otp_status = 1;
        doctorRegisterReq.device_token = "mobile";
        doctorRegisterReq.is_active = 1;
        // An id is set only when a partial registration was passed in; otherwise user_id keeps the
        // value DoctorRegisterReq gives it.
        if (partial_registered_user_id != 0) {
            doctorRegisterReq.user_id = partial_registered_user_id;
        }

        subscription = ApiService.getApiService().docRegister(doctorRegisterReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DoctorRegisterResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.retrofitOnError(e, mActivity, mContext);
                    }


                    @Override
                    public void onNext(DoctorRegisterResp doctorRegisterResp) {
                        switch (doctorRegisterResp.status) {
                            case 200:
                                if (isImageUploaded) {
                                    // data.user_type_id arrives as a string and Integer.parseInt
                                    // converts it, throwing NumberFormatException on non-numeric
                                    // text. With a cropped image, the upload runs first and calls
                                    // getAuthToken itself.
                                    updateProfileImage(tfile, doctorRegisterResp.data.id, Integer.parseInt(doctorRegisterResp.data.user_type_id), doctorRegisterResp.data.user_profile);
                                } else {
                                    getAuthToken(Integer.parseInt(doctorRegisterResp.data.user_type_id), doctorRegisterResp.data.id, doctorRegisterResp.data.user_profile);
                                }
                                break;
                            case 401:
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                break;
                            // A 206 shows the server's own message, while any status without a
                            // case shows a generic error.
                            case 206:
                                AppUtils.shortToast(mContext, doctorRegisterResp.message, mContext.getResources().getString(R.string.error));
                                break;
                            default:
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                        }
                    }

                });
    }

    /**
     * Handles the place autocomplete (request 101) and the crop screen. Camera and gallery results
     * arrive through the two launchers instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);

                // The address field shows the place name and its address on two lines.
                activityDocRegBinding.layoutDocRegContent.etAddress.setText(place.getName() + "\n" + place.getAddress());

                // These coordinates replace any earlier GPS fix, and a new time zone lookup
                // follows.
                strLatitude = String.valueOf(place.getLatLng().latitude);
                strLongitude = String.valueOf(place.getLatLng().longitude);
                get_time_zone_from_latlong(strLatitude + "," + strLongitude, getString(R.string.google_place_api));

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Autocomplete errors are only logged; a cancelled picker matches neither branch
                // and changes nothing.
                Status status = Autocomplete.getStatusFromIntent(data);
                AppUtils.printErrorLogs("Place error", status.getStatusMessage());
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read from the intent before resultCode is checked.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The file comes from the path of the crop output URI and is read by
                // updateProfileImage after registration.
                tfile = new File(resultUri.getPath());
                AppUtils.getImageFromServer(activityDocRegBinding.layoutDocRegContent.ivProfileImage, resultUri.toString());
                // The flag is set only on success, so a cancelled or failed crop leaves any
                // earlier picture and flag untouched.
                isImageUploaded = true;

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom transition is applied after super.onBackPressed(), which starts finishing
        // this activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Formats the clinic number while it is typed, using the region currently chosen in
     * countryCodePicker.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private boolean mFormatting;
        private int mAfter;

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // after is the number of characters about to be inserted; zero means the edit only
            // removed text.
            mAfter = after;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Replacing the text inside afterTextChanged triggers this watcher again, and
            // mFormatting makes that nested call do nothing.
            if (!mFormatting) {
                mFormatting = true;
                // Skipping deletions lets backspace remove separator characters that reformatting
                // would otherwise put straight back.
                if (mAfter != 0) // != backspace
                {
                    String formatted = PhoneNumberUtils.formatNumber(s.toString(), activityDocRegBinding.layoutDocRegContent.countryCodePicker.getSelectedCountryNameCode());
                    // PhoneNumberUtils.formatNumber returns null when it cannot format the input,
                    // and the typed text is then left as it is.
                    if (formatted != null) {
                        s.clear();
                        s.append(formatted);
                    }

                }
                mFormatting = false;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription refers to the request started most recently, and that is the one cancelled
        // here.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Removes the location callback in case the first fix never arrived.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(mActivity).removeLocationUpdates(locationCallback);
        }
        activityDocRegBinding = null;
    }

    /**
     * Follows the same pattern as insuranceDialog over degreeArray, except that its Add path hands
     * the grown list to setMultiSelectModels instead of notifying the adapter.
     */
    void degreeDialog() {
        DialogMultiSelectBinding degreeMultiSelectBinding = DialogMultiSelectBinding.inflate(LayoutInflater.from(mContext));

        //Initialized BottomSheetDialog
        BottomSheetDialog degreeMultiSelectDialog = new BottomSheetDialog(mContext);

        degreeMultiSelectDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        degreeMultiSelectDialog.setContentView(degreeMultiSelectBinding.getRoot());

        degreeMultiSelectBinding.tvMultiSelectTitle.setText(R.string.degree);

        // Create the instance of our new adapter
        degreeMultiSelectionAdapter = new MultiSelectionAdapter(mContext, degreeArray);

        degreeMultiSelectBinding.rvMultiSelect.setLayoutManager(new LinearLayoutManager(mContext));
        degreeMultiSelectBinding.rvMultiSelect.setAdapter(degreeMultiSelectionAdapter);

        degreeMultiSelectBinding.etMultiSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        degreeMultiSelectBinding.etMultiSearch.setHint(R.string.search_degree);
        degreeMultiSelectBinding.etMultiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The Add button appears only when the filtered list is empty, so a degree missing
                // from the master list can be typed in.
                degreeMultiSelectionAdapter.getFilter().filter(editable, count -> {
                    if (degreeMultiSelectionAdapter.getItemCount() == 0) {
                        degreeMultiSelectBinding.btMultiSelectAdd.setVisibility(View.VISIBLE);
                    } else {
                        degreeMultiSelectBinding.btMultiSelectAdd.setVisibility(View.GONE);
                    }
                });
            }
        });

        // The search text is cleared after the click whether or not a name was added.
        degreeMultiSelectBinding.btMultiSelectAdd.setOnClickListener(view -> {
            if (degreeMultiSelectBinding.etMultiSearch.getText().toString().equals("") && degreeMultiSelectBinding.etMultiSearch.getText().toString().isEmpty()) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.field_cannot_be_empty), mContext.getResources().getString(R.string.error));
            } else {
                MultiSelectModel multiSelectModel = new MultiSelectModel();
                multiSelectModel.setName(degreeMultiSelectBinding.etMultiSearch.getText().toString().trim());
                multiSelectModel.setChecked(true);

                // Appends a checked model, gives the adapter the updated list, and refilters with
                // the typed text before the field is cleared.
                degreeArray.add(multiSelectModel);
                degreeMultiSelectionAdapter.setMultiSelectModels(degreeArray);
                degreeMultiSelectionAdapter.getFilter().filter(degreeMultiSelectBinding.etMultiSearch.getText().toString().trim());
            }
            degreeMultiSelectBinding.etMultiSearch.setText("");
        });

        // Confirmation rebuilds selectedDegree and the etDegree summary with the same
        // two-names-then-count rule as the speciality dialog.
        degreeMultiSelectBinding.fbMultiSelectOK.setOnClickListener(view -> {
            degreeMultiSelectBinding.etMultiSearch.setText("");

            StringBuilder stringBuilder = new StringBuilder();
            selectedDegree = new ArrayList<>();

            for (int i = 0; i < degreeMultiSelectionAdapter.getSelected().size(); i++) {
                selectedDegree.add(degreeMultiSelectionAdapter.getSelected().get(i).getName());

                if (i < 2) {
                    stringBuilder.append(degreeMultiSelectionAdapter.getSelected().get(i).getName()).append(", ");
                }
            }

            if (degreeMultiSelectionAdapter.getSelected().size() == 1) {
                activityDocRegBinding.layoutDocRegContent.etDegree.setText(stringBuilder.toString().replace(",", ""));
            } else if (degreeMultiSelectionAdapter.getSelected().size() == 2) {
                activityDocRegBinding.layoutDocRegContent.etDegree.setText(stringBuilder.toString().replaceAll(", $", ""));
            } else if (degreeMultiSelectionAdapter.getSelected().size() < 3) {
                activityDocRegBinding.layoutDocRegContent.etDegree.setText(stringBuilder.toString());
            } else {
                activityDocRegBinding.layoutDocRegContent.etDegree.setText(stringBuilder + " + " + (degreeMultiSelectionAdapter.getSelected().size() - 2));
            }
            degreeMultiSelectDialog.dismiss();
        });

        degreeMultiSelectDialog.show();

        // The clinic number formatter and the country-change listener are attached whenever this
        // method runs, that is, each time the degree dialog opens.
        activityDocRegBinding.layoutDocRegContent.etClinicContact.addTextChangedListener(textWatcher);
        // On a country change, the current clinic text is reformatted for the newly chosen region
        // code.
        activityDocRegBinding.layoutDocRegContent.countryCodePicker.setOnCountryChangeListener(() -> {
            activityDocRegBinding.layoutDocRegContent.etClinicContact.setText(AppUtils.convertToPhoneNumberFormatWithCountryCode(activityDocRegBinding.layoutDocRegContent.etClinicContact.getText().toString(), activityDocRegBinding.layoutDocRegContent.countryCodePicker.getSelectedCountryNameCode()));
        });

    }

    @Override
    public void onClick(String data) {
        if (insuranceMultiSelectionAdapter != null) {
            for (int i = 0; i < insuranceArray.size(); i++) {
                MultiSelectModel model = new MultiSelectModel();
                // Matches by exact name, so removing "Care" leaves "Care Plus" checked. Each match
                // is replaced by a new unchecked model with the same name. Nothing happens until
                // the insurance dialog has been opened once, because its adapter is null before
                // that.
                if (insuranceArray.get(i).getName().equals(data)) {
                    model.setName(insuranceArray.get(i).getName());
                    model.setChecked(false);

                    insuranceArray.set(i, model);
                }
            }
            // Tells the adapter from the most recent insurance dialog that models in
            // insuranceArray were replaced.
            insuranceMultiSelectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

        // Drives the two-page form: it validates page one before showing the clinic details,
        // switches back on request, and validates page two before submitting.
        switch (v.getId()) {
            case R.id.cvEditProfileImage:
                // Only CAMERA is checked here, but a missing grant asks for CAMERA and
                // READ_EXTERNAL_STORAGE together under request code 86.
                int permissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 86);
                } else {
                    move_further_to_pick_image(v);
                }
                break;
            case R.id.fbGoToClinicDetails:
                // The checks run in a fixed order and stop at the first failure, so each tap shows
                // at most one toast.
                if (activityDocRegBinding.layoutDocRegContent.etDocLastName.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.last_name_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else if (activityDocRegBinding.layoutDocRegContent.etDocFirstName.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.first_name_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else if (activityDocRegBinding.layoutDocRegContent.etSpeciality.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.specialty_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else if (activityDocRegBinding.layoutDocRegContent.etDegree.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.degree_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else if (activityDocRegBinding.layoutDocRegContent.etEmailID.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.email_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else if (AppUtils.isInvalidEmail(activityDocRegBinding.layoutDocRegContent.etEmailID.getText().toString().trim())) {
                    AppUtils.shortToast(mContext, getString(R.string.enter_valid_email), mContext.getResources().getString(R.string.error));
                } else {
                    // Page two shows the back and submit buttons and hides the forward button and
                    // the first page.
                    activityDocRegBinding.fbGoToClinicDetails.setVisibility(View.GONE);
                    activityDocRegBinding.fbGoToDocDetails.setVisibility(View.VISIBLE);
                    activityDocRegBinding.fbRegisterSubmit.setVisibility(View.VISIBLE);
                    activityDocRegBinding.layoutDocRegContent.llDocDetails.setVisibility(View.GONE);
                    activityDocRegBinding.layoutDocRegContent.llClinicDetails.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fbGoToDocDetails:
                activityDocRegBinding.fbGoToClinicDetails.setVisibility(View.VISIBLE);
                activityDocRegBinding.fbGoToDocDetails.setVisibility(View.GONE);
                activityDocRegBinding.fbRegisterSubmit.setVisibility(View.GONE);
                activityDocRegBinding.layoutDocRegContent.llDocDetails.setVisibility(View.VISIBLE);
                activityDocRegBinding.layoutDocRegContent.llClinicDetails.setVisibility(View.GONE);
                break;
            case R.id.fbRegisterSubmit:
                // After AppUtils.removeSpecialCharNumber, the clinic number's length must equal
                // Constants.MOBILE_NUMBER_COUNT exactly.
                if (activityDocRegBinding.layoutDocRegContent.etClinicContact.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.contact_number_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else if (AppUtils.removeSpecialCharNumber(activityDocRegBinding.layoutDocRegContent.etClinicContact.getText().toString()).trim().length() != Constants.MOBILE_NUMBER_COUNT) {
                    AppUtils.shortToast(mContext, getString(R.string.feed_valid_mobile), mContext.getResources().getString(R.string.error));
                } else if (activityDocRegBinding.layoutDocRegContent.etAddress.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, getString(R.string.address_cannot_be_empty), mContext.getResources().getString(R.string.error));
                } else {
                    // Reached only when the contact and address checks pass; page one had to pass
                    // its own checks before this page could be shown.
                    SubmitDocRegistration();
                }
                break;
        }
    }

    /**
     * From Android 10 (API 29) on, a popup offers camera or gallery. Older versions start the crop
     * library without a source URI and leave the choice of image to it.
     */
    void move_further_to_pick_image(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showFilterPopup(v);
        } else {
            CropImage.activity().
                    setGuidelines(CropImageView.Guidelines.ON).
                    setAspectRatio(1, 1).
                    setFixAspectRatio(true).
                    start(DocRegisterActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 86 is the image permission request and 88 the location request. Only the first
        // grant result is checked, which for 86 is CAMERA.
        if (requestCode == 86) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                move_further_to_pick_image(activityDocRegBinding.layoutDocRegContent.cvEditProfileImage);
            } else {
                // On denial, a dialog explains the need. Its OK button asks again with the same
                // code, so this handler runs again, while Cancel only closes the dialog.
                AppUtils.showDialog("Profile image upload permission", mContext.getResources().getString(R.string.upload_image_request_content), mContext.getResources().getString(R.string.ok),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 86);
                        },
                        mContext.getResources().getString(R.string.cancel),
                        (dialogInterface, i) -> dialogInterface.dismiss(), true, mContext);
            }
        } else if (requestCode == 88) {
            // A denied location permission shows nothing; the address then has to come from the
            // place picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
        }
    }

    /**
     * Shows the camera/gallery menu anchored to the tapped view; returning true marks the item as
     * handled, and other items return false.
     */
    private void showFilterPopup(View v) {
        PopupMenu popup = new PopupMenu(mContext, v);
        popup.inflate(R.menu.pop_up_camera_gallery_option);
        popup.setOnMenuItemClickListener(item -> {

            if (item.getItemId() == R.id.menu_camera) {
                dispatchTakePictureIntent();
                return true;
            } else if (item.getItemId() == R.id.menu_gallery) {
                // ACTION_PICK on the external images collection lets the user choose an existing
                // picture, whose result arrives in mLauncherGalleryIntent.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mLauncherGalleryIntent.launch(intent);
                return true;

            }
            return false;
        });
        popup.show();

    }

    /**
     * Creates an empty MediaStore image entry for the camera to write into, then launches
     * TakePicture with its URI.
     */
    private void dispatchTakePictureIntent() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.resolveActivity(mActivity.getPackageManager());
        // The name uses the current time in milliseconds, so 1234 becomes Profile_Pic_1234.jpg and
        // later captures get different names.
        String timeStamp = System.currentTimeMillis() + ".jpg";

        try {

            ContentValues value = new ContentValues();
            value.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "Profile_Pic_" + timeStamp);
            value.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            // RELATIVE_PATH exists only from API 29, and this method is reached only through the
            // popup shown from Android 10 on.
            value.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CheckMD/");

            // The insert makes globalUri point at the new entry before the camera starts, which
            // the camera launcher's result check relies on.
            globalUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
            // Opening and closing a stream writes nothing but confirms that the entry can be
            // written. An IOException here ends in the toast without starting the camera.
            mContext.getContentResolver().openOutputStream(globalUri).close();
            mLauncherCameraIntent.launch(globalUri);
        } catch (IOException e) {
            Toast.makeText(mContext, "Fail to create file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button, including its transition.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the speciality, insurance and degree lists; each name is trimmed and starts unchecked.
     */
    void getRegMasterDetails() {
        subscription = ApiService.getApiService().getRegMasterDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetRegMasterDetailsResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.retrofitOnError(e, mActivity, mContext);
                    }


                    @Override
                    public void onNext(GetRegMasterDetailsResp getRegMasterDetailsResp) {

                        // Each list is replaced with a new one, so names the user added in a
                        // dialog before this response arrived are not kept.
                        specialistArray = new ArrayList<>();

                        for (int i = 0; i < getRegMasterDetailsResp.data.doctor_specialist_details.size(); i++) {
                            MultiSelectModel model = new MultiSelectModel();
                            model.setName(getRegMasterDetailsResp.data.doctor_specialist_details.get(i).name.trim());
                            model.setChecked(false);
                            specialistArray.add(model);
                        }

                        insuranceArray = new ArrayList<>();
                        for (int i = 0; i < getRegMasterDetailsResp.data.insurance_details.size(); i++) {
                            MultiSelectModel model = new MultiSelectModel();
                            model.setName(getRegMasterDetailsResp.data.insurance_details.get(i).name.trim());
                            model.setChecked(false);
                            insuranceArray.add(model);
                        }

                        degreeArray = new ArrayList<>();
                        for (int i = 0; i < getRegMasterDetailsResp.data.degree_details.size(); i++) {
                            MultiSelectModel model = new MultiSelectModel();
                            model.setName(getRegMasterDetailsResp.data.degree_details.get(i).name.trim());
                            model.setChecked(false);
                            degreeArray.add(model);
                        }


                        // Adapters exist only for dialogs opened before this response; those get
                        // the new lists here, and the others pick them up when first built.
                        if (insuranceMultiSelectionAdapter != null) {
                            insuranceMultiSelectionAdapter.setMultiSelectModels(insuranceArray);
                        }
                        if (specialistMultiSelectionAdapter != null && specialistArray != null) {
                            specialistMultiSelectionAdapter.setMultiSelectModels(specialistArray);
                        }
                        if (degreeMultiSelectionAdapter != null && degreeArray != null) {
                            degreeMultiSelectionAdapter.setMultiSelectModels(degreeArray);
                        }
                    }
                });
    }

    /**
     * Asks the time zone service for the zone at latlong at the current time; an error or a status
     * other than OK leaves time_zone unchanged.
     */
    void get_time_zone_from_latlong(String latlong, String key) {
        // Dividing the millisecond clock by 1000 truncates to whole seconds, so 5,250 ms becomes 5
        // s.
        subscription = GoogleMapsApiService.getApiService().getTimeZoneFromLatLong(latlong, System.currentTimeMillis() / 1000, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GoogleMapsResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("app.checkmd.provider", "getTimeZoneFromLatLong: " + e.getMessage());
                    }


                    @Override
                    public void onNext(GoogleMapsResp response) {
                        // Only status OK updates time_zone; any other status is logged and
                        // ignored.
                        if ("OK".equals(response.status)) {
                            Log.e("app.checkmd.provider", "getTimeZoneFromLatLong: " + response.timeZoneId.trim());
                            time_zone = response.timeZoneId;
                        } else {
                            Log.e("app.checkmd.provider", "getTimeZoneFromLatLong: " + response.status);
                        }
                    }

                });
    }
}
