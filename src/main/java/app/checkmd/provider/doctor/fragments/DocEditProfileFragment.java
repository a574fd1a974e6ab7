/*
 * Shows a doctor's profile-edit screen: it loads the saved profile from the server, fills the
 * form, and then loads the master lists of specialties, degrees and insurances so the bottom-sheet
 * multi-select dialogs can mark what is already chosen. The dialogs, the Places address picker and
 * the photo picker and cropper each write their result into shared fields such as
 * selectedSpeciality, selectedDegree, selectedInsurances, strLatitude, time_zone, tFile and
 * isImageUploaded. The save button checks the required fields, and updateMyProfile builds the
 * request from the form plus those fields. When that request succeeds and a new photo was cropped,
 * updateProfileImage uploads it before leaving the screen. Every request is stored in the single
 * subscription field, and onDestroyView unsubscribes the one it holds.
 */
package app.checkmd.provider.doctor.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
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
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.DialogMultiSelectBinding;
import app.checkmd.provider.databinding.FragmentDocProfileEditBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.DocEditProfileInsuranceAdapter;
import app.checkmd.provider.doctor.adapters.MultiSelectionAdapter;
import app.checkmd.provider.doctor.models.PatDocDetailsResp;
import app.checkmd.provider.doctor.models.docregister.DoctorRegisterReq;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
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
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides the map and location callbacks, the fragment is handed as the ClickInterfaceString to
 * both DocHomeActivity.setClickListener and the insurance adapter, so onClick is how outside code
 * reports an insurance string, and InternetReloadInterface lets the host rerun the loads through
 * onInternetReloadClick.
 */
public class DocEditProfileFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ClickInterfaceString, InternetReloadInterface {

    //Global Variables
    FragmentDocProfileEditBinding profileEditBinding;
    /**
     * mContext and mActivity both hold the host activity and are set at the start of onCreateView,
     * so every method that uses them depends on onCreateView having run first.
     */
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * The loader is shown only by fetchDocProfile and stays up through the chained
     * getDocRegMasterDetails call; it is dismissed in the error and success callbacks of those two
     * requests.
     */
    Dialog customLoader;
    /**
     * Each network method overwrites this field with its new request, so at any moment it holds
     * only the most recently started one.
     */
    Subscription subscription;
    /**
     * userID is read from Session in onCreateView and is sent as "id" when fetching, as the id of
     * the update request and as the user id part of the photo upload.
     */
    int userID = 0;
    /**
     * tFile is set from the cropped image in onActivityResult, and isImageUploaded becomes true
     * only after a successful crop; updateMyProfile's success branch uses the flag to decide
     * whether updateProfileImage must run before leaving the screen.
     */
    File tFile;
    boolean isImageUploaded = false;

    //MultiSelection Adapter
    MultiSelectionAdapter specialistMultiSelectionAdapter, insuranceMultiSelectionAdapter, degreeMultiSelectionAdapter;

    //Array List
    ArrayList<MultiSelectModel> specialistArray = new ArrayList<>();
    /**
     * Options for the insurance dialog: master-list entries, then saved insurances missing from
     * the master list, then anything added through the dialog's Add button. onClick may replace
     * entries in place to uncheck them.
     */
    ArrayList<MultiSelectModel> insuranceArray = new ArrayList<>();
    ArrayList<MultiSelectModel> degreeArray = new ArrayList<>();
    /**
     * Holds the insurance names shown in the profile's insurance list; the same list object is
     * passed to DocEditProfileInsuranceAdapter in onCreateView, and each time this list is cleared
     * or refilled the adapter is notified.
     */
    ArrayList<String> selectedInsuranceArrayList = new ArrayList<>();
    /**
     * Trimmed, undecoded master-list insurance names, used only to find saved insurances that the
     * master list lacks.
     */
    ArrayList<String> insuranceMatchesArray = new ArrayList<>();
    /**
     * Filled by splitting the server's comma-separated specialties and degrees;
     * getDocRegMasterDetails compares master names against these lists to set each option's
     * checked state.
     */
    ArrayList<String> selectedSpecialityArrayList = new ArrayList<>();
    ArrayList<String> selectedDegreeArrayList = new ArrayList<>();
    /**
     * Trimmed master-list degree names, used like insuranceMatchesArray to find saved degrees that
     * the master list lacks.
     */
    ArrayList<String> degreeMatchesArray = new ArrayList<>();

    //Doc Insurance Adapter
    DocEditProfileInsuranceAdapter docEditProfileInsuranceAdapter;

    //Session & Shared Preferences
    String token = "";
    /**
     * These strings go into the update request. An empty strLatitude means no location is known,
     * and updateMyProfile then sends an empty country name. time_zone comes from the profile or
     * from the time-zone lookup after an address is picked.
     */
    String selectedSpeciality = "", selectedDegree = "", selectedInsurances = "", strLatitude = "", time_zone = "", strLongitude = "";
    /**
     * mobileNumber and mobile_country_code are taken from the server and sent back unchanged; the
     * visible mobile field is only filled from them and is never read when saving.
     */
    String mobileNumber = "";
    /**
     * The server image path from the profile; when no new photo is cropped it is written back into
     * the session after a successful save.
     */
    String userImage = "";
    String mobile_country_code = "";
    String locationAddress = "";
    /**
     * The clinic phone country code from the server; when it is empty the country picker and
     * clinic number field keep their defaults.
     */
    String clinicCode = "";
    /**
     * Set once a place is picked from autocomplete; after a save without a new photo it adds a
     * second toast with the location-change message.
     */
    boolean latlongChanges = false;
    /**
     * The MediaStore entry created by dispatchTakePictureIntent; the camera writes into it and the
     * camera result callback crops it or deletes it.
     */
    Uri globalUri;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    //Maps
    private GoogleMap mMap;
    /**
     * gMapLatLng follows the map's camera target and the device's last known location; respLatLong
     * is the profile's saved location or the newly picked place.
     */
    LatLng gMapLatLng, respLatLong;
    /**
     * onActivityResult reads the place's name, address and LatLng, so those three fields must stay
     * in this list or the autocomplete result lacks them.
     */
    List<Place.Field> fields;

    //Google Places, Maps
    PlacesClient placesClient;
    /**
     * Location request and clients used by onMapReady, onConnected and fetchLastLocation; the
     * GoogleApiClient is built in buildGoogleApiClient only when fine location is granted.
     */
    LocationRequest mLocationRequest;
    LocationManager locationManager;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private GoogleApiClient mGoogleApiClient;

    //Permission
    String[] appPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Wires the whole screen. The profile request is started before the insurance adapter exists
     * further down, but its response is observed on the main thread, so it can only be handled
     * after this method has returned and the adapter has been created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is cleared in onDestroyView, so any callback that touches profileEditBinding
        // after the view is gone would find it null.
        profileEditBinding = FragmentDocProfileEditBinding.inflate(getLayoutInflater());
        View view = profileEditBinding.getRoot();

        //Set Global Variables
        mContext = requireActivity();
        // The cast requires the host to be DocHomeActivity; any other host throws
        // ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();
        customLoader = AppUtils.customLoader(mContext);

        //Session
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();

        ((DocHomeActivity) getActivity()).setClickListener(DocEditProfileFragment.this);

        //ActionBar
        ActionBar actionBar = mActivity.getSupportActionBar();
        // A missing action bar fails here with a NullPointerException instead of later inside the
        // calls below.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.edit_profile));


        //Shared Preferences
        sharedpreferences = mActivity.getSharedPreferences("alterHospitalAddress", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();


        //Places
        if (!Places.isInitialized()) {
            Places.initialize(mContext, getString(R.string.google_api_key));
        }
        placesClient = Places.createClient(mContext);

        // Specify the types of place data to return.
        fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.ADDRESS);

        //Request permission for Location
        getLocationPermission();

        //Fetch Doc Profile Details
        fetchDocProfile();

        // Only CAMERA is checked. When it is missing, CAMERA and READ_EXTERNAL_STORAGE are
        // requested with code 86, and the result branch for 86 opens the picker once the first
        // permission is granted.
        profileEditBinding.cvDocEditPhoto.setOnClickListener(view12 -> {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 86);

            } else {
                move_further_to_pick_image(view12);
            }
        });


        // Removing the key listener stops keyboard editing, but the field still gets touches;
        // ACTION_DOWN opens the dialog, and returning false lets normal touch handling such as
        // focus continue.
        profileEditBinding.spSpeciality.setKeyListener(null);
        profileEditBinding.spSpeciality.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                specialistDialog();
            }
            return false;
        });

        // Same read-only pattern as the specialty field: the degree text changes only through the
        // OK button of degreeDialog or from the loaded profile.
        profileEditBinding.etDegree.setKeyListener(null);
        profileEditBinding.etDegree.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                degreeDialog();
            }
            return false;
        });

        // Same read-only pattern; touching the insurance field opens insuranceDialog, which fills
        // the separate insurance list rather than this field.
        profileEditBinding.spInsurance.setKeyListener(null);
        profileEditBinding.spInsurance.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                insuranceDialog();
            }
            return false;
        });

        // The address can only come from Places autocomplete: the overlay is started with request
        // code 101, and onActivityResult fills the address, coordinates, map and time zone from
        // the returned place.
        profileEditBinding.etAddress.setKeyListener(null);
        profileEditBinding.etAddress.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Intent intentGoogleAutoComplete = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .build(mContext);
                startActivityForResult(intentGoogleAutoComplete, 101);
            }
            return false;
        });

        // Checks run in order (last name, first name, specialty, degree, clinic contact, address);
        // the first empty one after trimming shows its toast and stops. Only emptiness is checked,
        // and updateMyProfile runs only when all six are non-empty.
        profileEditBinding.fabDocEditSave.setOnClickListener(view13 -> {
            if (Objects.requireNonNull(profileEditBinding.etDocLastName.getText()).toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, getString(R.string.last_name_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (Objects.requireNonNull(profileEditBinding.etDocFirstName.getText()).toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, getString(R.string.first_name_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (Objects.requireNonNull(profileEditBinding.spSpeciality.getText()).toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, getString(R.string.specialty_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (Objects.requireNonNull(profileEditBinding.etDegree.getText()).toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, getString(R.string.degree_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (Objects.requireNonNull(profileEditBinding.etClinicContact.getText()).toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, getString(R.string.contact_number_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (Objects.requireNonNull(profileEditBinding.etAddress.getText()).toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, getString(R.string.address_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else {
                updateMyProfile();
            }
        });


        // The three tab labels act as one switch: the tapped one shows its section, takes the
        // primary-dark tint with white text, and the other two sections are hidden with their
        // labels reset to white with black text. The other two listeners mirror this.
        profileEditBinding.tvDocEditPersonal.setOnClickListener(v -> {
            profileEditBinding.llDocEditPersonal.setVisibility(View.VISIBLE);
            profileEditBinding.tvDocEditPersonal.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.colorPrimaryDark));
            profileEditBinding.tvDocEditPersonal.setTextColor(mContext.getResources().getColor(R.color.white));

            profileEditBinding.llDocEditClinic.setVisibility(View.GONE);
            profileEditBinding.tvDocEditClinic.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
            profileEditBinding.tvDocEditClinic.setTextColor(mContext.getResources().getColor(R.color.black));

            profileEditBinding.llDocEditInsurance.setVisibility(View.GONE);
            profileEditBinding.tvDocEditInsurance.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
            profileEditBinding.tvDocEditInsurance.setTextColor(mContext.getResources().getColor(R.color.black));
        });

        profileEditBinding.tvDocEditClinic.setOnClickListener(v -> {
            profileEditBinding.llDocEditClinic.setVisibility(View.VISIBLE);
            profileEditBinding.tvDocEditClinic.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.colorPrimaryDark));
            profileEditBinding.tvDocEditClinic.setTextColor(mContext.getResources().getColor(R.color.white));

            profileEditBinding.llDocEditInsurance.setVisibility(View.GONE);
            profileEditBinding.tvDocEditInsurance.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
            profileEditBinding.tvDocEditInsurance.setTextColor(mContext.getResources().getColor(R.color.black));

            profileEditBinding.llDocEditPersonal.setVisibility(View.GONE);
            profileEditBinding.tvDocEditPersonal.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
            profileEditBinding.tvDocEditPersonal.setTextColor(mContext.getResources().getColor(R.color.black));
        });

        profileEditBinding.tvDocEditInsurance.setOnClickListener(v -> {
            profileEditBinding.llDocEditInsurance.setVisibility(View.VISIBLE);
            profileEditBinding.tvDocEditInsurance.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.colorPrimaryDark));
            profileEditBinding.tvDocEditInsurance.setTextColor(mContext.getResources().getColor(R.color.white));

            profileEditBinding.llDocEditPersonal.setVisibility(View.GONE);
            profileEditBinding.tvDocEditPersonal.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
            profileEditBinding.tvDocEditPersonal.setTextColor(mContext.getResources().getColor(R.color.black));

            profileEditBinding.llDocEditClinic.setVisibility(View.GONE);
            profileEditBinding.tvDocEditClinic.setBackgroundTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
            profileEditBinding.tvDocEditClinic.setTextColor(mContext.getResources().getColor(R.color.black));
        });

        // The adapter is created over selectedInsuranceArrayList with this fragment as its click
        // listener; updateMyProfile later reads its items through getEditProfileInsuranceItem to
        // build the insurance field.
        docEditProfileInsuranceAdapter = new DocEditProfileInsuranceAdapter(selectedInsuranceArrayList, mActivity, mContext, true, DocEditProfileFragment.this);
        profileEditBinding.rvInsurance.setLayoutManager(new LinearLayoutManager(mContext));
        profileEditBinding.rvInsurance.setAdapter(docEditProfileInsuranceAdapter);

        //Map
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(DocEditProfileFragment.this);

        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext);
        fetchLastLocation();

        // The watcher reformats the clinic number as the user types, using the country currently
        // selected in the picker.
        profileEditBinding.etClinicContact.addTextChangedListener(textWatcher);

        // Changing the country reformats the current clinic number for the new country; setText
        // also fires the text watcher, which formats again.
        profileEditBinding.countryCodePicker.setOnCountryChangeListener(() -> profileEditBinding.etClinicContact.setText(AppUtils.convertToPhoneNumberFormatWithCountryCode(Objects.requireNonNull(profileEditBinding.etClinicContact.getText()).toString(), profileEditBinding.countryCodePicker.getSelectedCountryNameCode())));

        return view;
    }


    /**
     * On Android Q (API 29) and later, a popup offers camera or gallery, and the camera path
     * stores its file through MediaStore RELATIVE_PATH, which exists only from API 29. Older
     * versions start the cropper's own picker, whose result comes back through onActivityResult
     * with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    void move_further_to_pick_image(View view12) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showFilterPopup(view12);
        } else {
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setFixAspectRatio(true)
                    .start(mContext, DocEditProfileFragment.this);
        }
    }

    /**
     * Request codes pair with the calls that made them: 86 is the photo permission from the photo
     * click and from the retry dialog, 88 is the location permission from getLocationPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //*********************** REQUEST PERMISSION AND RESULT ****************************************//

        // Pick Profile Image
        if (requestCode == 86) {
            // Only grantResults[0] is checked, which is CAMERA because it comes first in the
            // requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The profile image view is passed as the anchor for the camera or gallery popup
                // on API 29 and later.
                move_further_to_pick_image(profileEditBinding.cvEditProfileImage);
            } else {
                // On denial a dialog explains the need; its OK button asks again with code 86, so
                // each refusal leads back to this branch, and Cancel just dismisses.
                AppUtils.showDialog("Profile image upload permission", mContext.getResources().getString(R.string.upload_image_request_content), mContext.getResources().getString(R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions(mActivity, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 86);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> dialog.dismiss(), true, mContext);
            }
        }
        // Location Permission Request
        else if (requestCode == 88) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With the permission now granted, getLocationPermission finds it granted and
                // returns without asking again.
                getLocationPermission();
            }
        }
    }

    //Get Location Runtime Permission
    void getLocationPermission() {
        // Asks only when fine location is missing; nothing blocks here, and the outcome arrives
        // later in onRequestPermissionsResult with code 88.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 88);
        }
    }

    //Result Launcher With Camera or Gallery Intent
    ActivityResultLauncher<Uri> mLauncherCameraIntent = registerForActivityResult(new ActivityResultContracts.TakePicture(), success -> {
        // Crops the Uri that dispatchTakePictureIntent stored in globalUri before launching the
        // camera. When no picture was taken, the empty entry is removed.
        if (success && globalUri != null) {
            CropImage.activity(globalUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setFixAspectRatio(true)
                    .start(mContext, DocEditProfileFragment.this);
        } else if (globalUri != null) {
            mContext.getContentResolver().delete(globalUri, null, null);
        }
    });

    /**
     * Creates an empty MediaStore image row and hands its Uri to the camera. For example, if
     * currentTimeMillis returns 123456, the entry is named Profile_Pic_123456.jpg under
     * Pictures/CheckMD/.
     */
    private void dispatchTakePictureIntent() {
        String fileName = System.currentTimeMillis() + ".jpg";
        try {
            ContentValues contentValues;
            contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Profile_Pic_" + fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/CheckMD/");
            // The Uri is stored in globalUri before launching, because the camera callback only
            // receives a success flag and needs this field to crop or delete the entry.
            globalUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The stream is opened and closed without writing, so the camera receives an entry
            // that already exists but is empty.
            OutputStream outputStream = mContext.getContentResolver().openOutputStream(Objects.requireNonNull(globalUri));
            Objects.requireNonNull(outputStream).close();
            mLauncherCameraIntent.launch(globalUri);
        } catch (IOException e) {
            // Only an IOException from opening or closing the stream reaches this toast; the
            // camera is then not launched.
            Toast.makeText(mContext, "Fail to create file", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles the gallery pick: the chosen image Uri goes straight to the cropper, and when the
     * picker returns no data nothing happens.
     */
    ActivityResultLauncher<Intent> mLauncherGalleryIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        CropImage.activity(result.getData().getData())
                                .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                                .setFixAspectRatio(true)
                                .start(mContext, DocEditProfileFragment.this);
                    }
                }
            });

    /**
     * Mobile Number Formatter
     */
    TextWatcher textWatcher = new TextWatcher() {
        // mFormatting blocks re-entry, because clear and append below fire afterTextChanged again;
        // mAfter keeps the inserted-character count from beforeTextChanged.
        private boolean mFormatting;
        private int mAfter;

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // i2 is the number of characters about to be inserted; a deletion reports 0, which
            // afterTextChanged treats as backspace.
            mAfter = i2;
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // if not already formatting then proceed
            if (!mFormatting) {
                mFormatting = true;
                // If backspace then ignore
                if (mAfter != 0) {
                    String s = PhoneNumberUtils.formatNumber(editable.toString(), profileEditBinding.countryCodePicker.getSelectedCountryNameCode());
                    // PhoneNumberUtils.formatNumber returns null when it cannot format the number
                    // for the given country, and the typed text is then left as it is.
                    if (s != null) {
                        editable.clear();
                        editable.append(s);
                    }
                }
                mFormatting = false;
            }
        }
    };

    /**
     * Runs only from fetchDocProfile's success branch, after the selected specialty, degree and
     * insurance lists are filled, so each option's checked state reflects the saved profile.
     */
    void getDocRegMasterDetails() {
        subscription = ApiService.getApiService().getRegMasterDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GetRegMasterDetailsResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loader from fetchDocProfile is still up on this chained call, so
                        // both the error and the success callback dismiss it.
                        customLoader.dismiss();
                        AppUtils.retrofitOnError(e, mActivity, mContext);
                    }

                    @Override
                    public void onNext(GetRegMasterDetailsResp getRegMasterDetailsResp) {
                        customLoader.dismiss();

                        //Insurance -----------------------------------------------
                        insuranceArray.clear();
                        insuranceMatchesArray.clear();
                        // Insurance options: each master name is shown decoded but matched
                        // undecoded and trimmed against the saved list. For example, with master
                        // {A, B} and saved {B, X}, A ends up unchecked, B checked, and the loop
                        // below appends X checked.
                        for (GetRegMasterDetailsResp.Data.InsuranceDetails insuranceItem : getRegMasterDetailsResp.data.insurance_details) {
                            MultiSelectModel multiSelectModel = new MultiSelectModel();
                            multiSelectModel.setName(AppUtils.EmojiDecode(insuranceItem.name).trim());
                            multiSelectModel.setChecked(selectedInsuranceArrayList.contains(insuranceItem.name.trim()));
                            insuranceMatchesArray.add(insuranceItem.name.trim());
                            insuranceArray.add(multiSelectModel);
                        }

                        // Saved insurances absent from the master list are appended as checked
                        // options, so entries added earlier through the Add button stay visible
                        // and selected.
                        for (int i = 0; i < selectedInsuranceArrayList.size(); i++) {
                            MultiSelectModel multiSelectModel = new MultiSelectModel();
                            if (!insuranceMatchesArray.contains(selectedInsuranceArrayList.get(i))) {
                                multiSelectModel.setName(selectedInsuranceArrayList.get(i));
                                multiSelectModel.setChecked(true);
                                insuranceArray.add(multiSelectModel);
                            }
                        }

                        //Degree --------------------------------------------------
                        degreeArray.clear();
                        degreeMatchesArray.clear();
                        // Degrees follow the insurance pattern: master names are decoded for
                        // display, and saved degrees missing from the master list are appended
                        // checked.
                        for (GetRegMasterDetailsResp.Data.DegreeDetails degreeItem : getRegMasterDetailsResp.data.degree_details) {
                            MultiSelectModel multiSelectModel = new MultiSelectModel();
                            multiSelectModel.setName(AppUtils.EmojiDecode(degreeItem.name.trim()));
                            multiSelectModel.setChecked(selectedDegreeArrayList.contains(degreeItem.name.trim()));
                            degreeMatchesArray.add(degreeItem.name.trim());
                            degreeArray.add(multiSelectModel);
                        }

                        for (int i = 0; i < selectedDegreeArrayList.size(); i++) {
                            MultiSelectModel multiSelectModel = new MultiSelectModel();
                            if (!degreeMatchesArray.contains(selectedDegreeArrayList.get(i))) {
                                multiSelectModel.setName(selectedDegreeArrayList.get(i));
                                multiSelectModel.setChecked(true);
                                degreeArray.add(multiSelectModel);
                            }
                        }

                        //Specialist ----------------------------------------------------
                        specialistArray.clear();
                        // Specialties are matched only against the master list; a saved specialty
                        // that the master list lacks gets no option in the dialog.
                        for (GetRegMasterDetailsResp.Data.DocSpecialityDetails specialityItem : getRegMasterDetailsResp.data.doctor_specialist_details) {
                            MultiSelectModel multiSelectModel = new MultiSelectModel();
                            multiSelectModel.setName(specialityItem.name.trim());
                            multiSelectModel.setChecked(new ArrayList<String>(selectedSpecialityArrayList).contains(specialityItem.name.trim()));
                            specialistArray.add(multiSelectModel);
                        }

                        // The selection adapters exist only once their dialog has been opened;
                        // before that they are null and the arrays are picked up when a dialog
                        // creates its adapter.
                        if (insuranceMultiSelectionAdapter != null && insuranceArray != null) {
                            insuranceMultiSelectionAdapter.setMultiSelectModels(insuranceArray);
                        }
                        if (specialistMultiSelectionAdapter != null && specialistArray != null) {
                            specialistMultiSelectionAdapter.setMultiSelectModels(specialistArray);
                        }
                        if (degreeMultiSelectionAdapter != null) {
                            degreeMultiSelectionAdapter.setMultiSelectModels(degreeArray);
                        }
                    }
                });
    }

    /**
     * Each opening builds a new binding and a new adapter over the shared specialistArray and
     * replaces specialistMultiSelectionAdapter, so onClick and getDocRegMasterDetails always reach
     * the latest dialog's adapter.
     */
    void specialistDialog() {
        DialogMultiSelectBinding multiSelectBinding = DialogMultiSelectBinding.inflate(LayoutInflater.from(mContext));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        // The sheet is expanded fully when shown, so the search box and the whole list are visible
        // without dragging.
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) Objects.requireNonNull(bottomSheetDialog1.findViewById(R.id.design_bottom_sheet));
            BottomSheetBehavior.from((bottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        bottomSheetDialog.setContentView(multiSelectBinding.getRoot());

        multiSelectBinding.tvMultiSelectTitle.setText(R.string.speciality);

        specialistMultiSelectionAdapter = new MultiSelectionAdapter(mContext, specialistArray);
        multiSelectBinding.rvMultiSelect.setLayoutManager(new LinearLayoutManager(mContext));
        multiSelectBinding.rvMultiSelect.setAdapter(specialistMultiSelectionAdapter);
        multiSelectBinding.etMultiSearch.setHint(R.string.search_specialist);
        multiSelectBinding.etMultiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering narrows the adapter's visible rows; getSelected is read from the same
                // adapter when OK is tapped.
                specialistMultiSelectionAdapter.getFilter().filter(editable);
            }
        });


        // Clearing the search first resets the filter before the selection is read.
        multiSelectBinding.fbMultiSelectOK.setOnClickListener(v -> {
            multiSelectBinding.etMultiSearch.setText("");
            StringBuilder listString = new StringBuilder();
            selectedSpeciality = "";
            // Only the first two names go into the field text; the full selection is kept
            // separately in selectedSpeciality.
            for (int i = 0; i < specialistMultiSelectionAdapter.getSelected().size(); i++) {
                if (i < 2) {
                    listString.append(specialistMultiSelectionAdapter.getSelected().get(i).getName());
                    listString.append(", ");
                }
            }

            // For example, [Cardiology] gives "Cardiology " with a trailing space, [Cardiology,
            // Neurology] gives "Cardiology, Neurology", and four names give "Cardiology,
            // Neurology,  + 2". An empty selection falls into the "< 3" branch and clears the
            // field, so the save check then rejects it.
            if (specialistMultiSelectionAdapter.getSelected().size() == 1) {
                profileEditBinding.spSpeciality.setText(listString.toString().replace(",", ""));
            } else if (specialistMultiSelectionAdapter.getSelected().size() == 2) {
                profileEditBinding.spSpeciality.setText(listString.toString().replaceAll(", $", ""));
            } else if (specialistMultiSelectionAdapter.getSelected().size() < 3) {
                profileEditBinding.spSpeciality.setText(listString.toString());
            } else {
                profileEditBinding.spSpeciality.setText(listString + " + " + (specialistMultiSelectionAdapter.getSelected().size() - 2));
            }

            selectedSpeciality = "";
            // The full selection, not the shortened display text, is what updateMyProfile sends as
            // specialist.
            selectedSpeciality = AppUtils.convertStringArrayToString(specialistMultiSelectionAdapter.getStringSelected());

            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }

    /**
     * Works like specialistDialog over insuranceArray, with an Add button for names the master
     * list lacks. OK rewrites selectedInsuranceArrayList, which feeds the insurance list on the
     * form instead of a text field.
     */
    void insuranceDialog() {
        DialogMultiSelectBinding insuranceMultiSelectBinding = DialogMultiSelectBinding.inflate(LayoutInflater.from(mContext));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) Objects.requireNonNull(bottomSheetDialog1.findViewById(R.id.design_bottom_sheet));
            BottomSheetBehavior.from((bottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        bottomSheetDialog.setContentView(insuranceMultiSelectBinding.getRoot());

        insuranceMultiSelectBinding.tvMultiSelectTitle.setText(R.string.insurance);

        insuranceMultiSelectionAdapter = new MultiSelectionAdapter(mContext, insuranceArray);
        insuranceMultiSelectBinding.rvMultiSelect.setLayoutManager(new LinearLayoutManager(mContext));
        insuranceMultiSelectBinding.rvMultiSelect.setAdapter(insuranceMultiSelectionAdapter);
        insuranceMultiSelectBinding.etMultiSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        insuranceMultiSelectBinding.etMultiSearch.setHint(R.string.search_insurance);
        insuranceMultiSelectBinding.etMultiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The second argument is the filter's completion listener, so getItemCount here is
                // read after the filtered rows are in place.
                insuranceMultiSelectionAdapter.getFilter().filter(editable, count -> {
                    // Runs once filtering has finished. When nothing matches the typed text, the
                    // Add button appears so a custom insurance can be entered.
                    if (insuranceMultiSelectionAdapter.getItemCount() == 0) {
                        insuranceMultiSelectBinding.btMultiSelectAdd.setVisibility(View.VISIBLE);
                    } else {
                        insuranceMultiSelectBinding.btMultiSelectAdd.setVisibility(View.GONE);
                    }
                });
            }
        });

        // A typed name becomes a new checked option in insuranceArray; refiltering on the typed
        // text shows it, and clearing the search afterwards fires the watcher with empty text,
        // which shows the full list again.
        insuranceMultiSelectBinding.btMultiSelectAdd.setOnClickListener(v -> {
            MultiSelectModel multiSelectModel = new MultiSelectModel();

            // The check is on the raw text, so any non-empty input is accepted and then trimmed
            // before it becomes the option name.
            if (!Objects.requireNonNull(insuranceMultiSelectBinding.etMultiSearch.getText()).toString().equals("")) {
                multiSelectModel.setName(AppUtils.EmojiDecode(insuranceMultiSelectBinding.etMultiSearch.getText().toString().trim()));
                multiSelectModel.setChecked(true);
                insuranceArray.add(multiSelectModel);
                insuranceMultiSelectionAdapter.notifyDataSetChanged();
                insuranceMultiSelectionAdapter.getFilter().filter(AppUtils.EmojiEncode(insuranceMultiSelectBinding.etMultiSearch.getText().toString().trim().toLowerCase()));
                insuranceMultiSelectBinding.etMultiSearch.setText("");
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.field_cannot_be_empty), mContext.getResources().getString(R.string.error));
            }
        });


        // Rebuilds the chosen insurances. Names go into selectedInsuranceArrayList encoded, and
        // selectedInsurances becomes a joined string with a trailing separator, e.g. [A, B] gives
        // "A, B, ". updateMyProfile only checks that string for emptiness.
        insuranceMultiSelectBinding.fbMultiSelectOK.setOnClickListener(v -> {
            insuranceMultiSelectBinding.etMultiSearch.setText("");
            selectedInsurances = "";
            selectedInsuranceArrayList.clear();
            for (int i = 0; i < insuranceMultiSelectionAdapter.getSelected().size(); i++) {
                selectedInsuranceArrayList.add(AppUtils.EmojiEncode(insuranceMultiSelectionAdapter.getSelected().get(i).getName()));
                selectedInsurances += insuranceMultiSelectionAdapter.getSelected().get(i).getName();
                selectedInsurances += ", ";
            }
            // The form's insurance adapter is notified because selectedInsuranceArrayList, the
            // list it was created with, has just been rewritten.
            docEditProfileInsuranceAdapter.notifyDataSetChanged();
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }

    /**
     * Mirrors insuranceDialog for degrees, with the Add button over degreeArray, and writes a
     * shortened summary into the degree field the way specialistDialog does for specialties.
     */
    void degreeDialog() {
        DialogMultiSelectBinding multiSelectBinding = DialogMultiSelectBinding.inflate(LayoutInflater.from(mContext));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog1 = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = Objects.requireNonNull(bottomSheetDialog1.findViewById(R.id.design_bottom_sheet));
            BottomSheetBehavior.from((bottomSheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        bottomSheetDialog.setContentView(multiSelectBinding.getRoot());

        multiSelectBinding.tvMultiSelectTitle.setText(R.string.degree);

        degreeMultiSelectionAdapter = new MultiSelectionAdapter(mContext, degreeArray);
        multiSelectBinding.rvMultiSelect.setLayoutManager(new LinearLayoutManager(mContext));
        multiSelectBinding.rvMultiSelect.setAdapter(degreeMultiSelectionAdapter);
        multiSelectBinding.etMultiSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        multiSelectBinding.etMultiSearch.setHint(R.string.search_degree);
        multiSelectBinding.etMultiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                degreeMultiSelectionAdapter.getFilter().filter(editable, count -> {
                    // Button visibility here is decided from the item count once filtering has
                    // finished.
                    if (degreeMultiSelectionAdapter.getItemCount() == 0) {
                        multiSelectBinding.btMultiSelectAdd.setVisibility(View.VISIBLE);
                    } else {
                        multiSelectBinding.btMultiSelectAdd.setVisibility(View.GONE);
                    }
                });
            }
        });

        multiSelectBinding.btMultiSelectAdd.setOnClickListener(v -> {
            if (!Objects.requireNonNull(multiSelectBinding.etMultiSearch.getText()).toString().equals("")) {
                MultiSelectModel multiSelectModel = new MultiSelectModel();
                multiSelectModel.setName(AppUtils.EmojiDecode(multiSelectBinding.etMultiSearch.getText().toString().trim()));
                multiSelectModel.setChecked(true);
                degreeArray.add(multiSelectModel);
                degreeMultiSelectionAdapter.notifyDataSetChanged();
                degreeMultiSelectionAdapter.getFilter().filter(AppUtils.EmojiEncode(multiSelectBinding.etMultiSearch.getText().toString().trim().toLowerCase()));
                multiSelectBinding.etMultiSearch.setText("");
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.field_cannot_be_empty), mContext.getResources().getString(R.string.error));
            }
        });

        // Same summary rules as the specialty dialog, except the text is passed through
        // AppUtils.EmojiDecode in every case but the two-item one; selectedDegree gets the full
        // selection.
        multiSelectBinding.fbMultiSelectOK.setOnClickListener(v -> {
            multiSelectBinding.etMultiSearch.setText("");

            StringBuilder listString = new StringBuilder();
            selectedDegree = "";
            for (int i = 0; i < degreeMultiSelectionAdapter.getSelected().size(); i++) {
                if (i < 2) {
                    listString.append(degreeMultiSelectionAdapter.getSelected().get(i).getName());
                    listString.append(", ");
                }
            }
            if (degreeMultiSelectionAdapter.getSelected().size() == 1) {
                profileEditBinding.etDegree.setText(AppUtils.EmojiDecode(listString.toString().replace(",", "")));
            } else if (degreeMultiSelectionAdapter.getSelected().size() == 2) {
                profileEditBinding.etDegree.setText(listString.toString().replaceAll(", $", ""));
            } else if (degreeMultiSelectionAdapter.getSelected().size() < 3) {
                profileEditBinding.etDegree.setText(AppUtils.EmojiDecode(listString.toString()));
            } else {
                profileEditBinding.etDegree.setText(AppUtils.EmojiDecode(listString + " + " + (degreeMultiSelectionAdapter.getSelected().size() - 2)));
            }

            selectedDegree = "";
            selectedDegree = AppUtils.convertStringArrayToString(degreeMultiSelectionAdapter.getStringSelected());
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }


    /**
     * Without a connection it only shows a toast and the loader is never shown. Otherwise it posts
     * {"id": userID} with the token; on status 200 it fills the form and chains
     * getDocRegMasterDetails, 401 sends the user to LoginActivity, and any other status shows an
     * error toast.
     */
    void fetchDocProfile() {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", userID);
            subscription = ApiService.getApiService().fetchDocDetailsFromServer(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatDocDetailsResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(PatDocDetailsResp docDetailsResp) {
                            customLoader.dismiss();
                            switch (docDetailsResp.status) {
                                case 200:
                                    PatDocDetailsResp.Data data = docDetailsResp.data;

                                    // A new photo is not set here; userImage keeps the server path
                                    // so a save without a new photo can write it back into the
                                    // session.
                                    if (data.user_profile != null) {
                                        AppUtils.getImageFromServer(profileEditBinding.ivProfileImage,
                                                data.user_profile);
                                        userImage = data.user_profile;
                                    }
                                    profileEditBinding.etDocLastName.setText(AppUtils.EmojiDecode(data.last_name).trim());
                                    profileEditBinding.etDocFirstName.setText(AppUtils.EmojiDecode(data.first_name.trim()));

                                    // The list is cleared first, so a reload through
                                    // onInternetReloadClick does not add the same specialties
                                    // twice.
                                    selectedSpecialityArrayList.clear();
                                    if (data.specialist != null) {
                                        selectedSpeciality = data.specialist;
                                        // The split eats spaces around commas, so "Cardiology ,
                                        // Neurology" gives [Cardiology, Neurology]; copying into
                                        // the ArrayList keeps the list growable, unlike the
                                        // fixed-size Arrays.asList view.
                                        selectedSpecialityArrayList.addAll(Arrays.asList(data.specialist.split("\\s*,\\s*")));
                                        StringBuilder listString = new StringBuilder();

                                        for (int i = 0; i < selectedSpecialityArrayList.size(); i++) {
                                            String s = selectedSpecialityArrayList.get(i);
                                            if (i < 2) {
                                                listString.append(selectedSpecialityArrayList.get(i));
                                                listString.append(", ");
                                            }
                                        }
                                        // Builds the same shortened text as specialistDialog's OK
                                        // button: one name, two names, or the first two plus " +
                                        // n" for the rest.
                                        if (selectedSpecialityArrayList.size() == 1) {
                                            profileEditBinding.spSpeciality.setText(listString.toString().replace(",", ""));
                                        } else if (selectedSpecialityArrayList.size() == 2) {
                                            profileEditBinding.spSpeciality.setText(listString.toString().replaceAll(", $", ""));
                                        } else if (selectedSpecialityArrayList.size() < 3) {
                                            profileEditBinding.spSpeciality.setText(listString.toString());
                                        } else {
                                            profileEditBinding.spSpeciality.setText(listString + " + " + (selectedSpecialityArrayList.size() - 2));
                                        }
                                    } else {
                                        profileEditBinding.spSpeciality.setText("");
                                    }


                                    selectedDegreeArrayList.clear();
                                    if (data.degree_details != null) {
                                        selectedDegree = data.degree_details;
                                        // Degrees are split the same way and summarized with the
                                        // same rules as in degreeDialog.
                                        selectedDegreeArrayList.addAll(Arrays.asList(data.degree_details.split("\\s*,\\s*")));
                                        StringBuilder listString = new StringBuilder();

                                        for (int i = 0; i < selectedDegreeArrayList.size(); i++) {
                                            String s = selectedDegreeArrayList.get(i);
                                            if (i < 2) {
                                                listString.append(selectedDegreeArrayList.get(i));
                                                listString.append(", ");
                                            }
                                        }
                                        if (selectedDegreeArrayList.size() == 1) {
                                            profileEditBinding.etDegree.setText(AppUtils.EmojiDecode(listString.toString().replace(",", "")));
                                        } else if (selectedDegreeArrayList.size() == 2) {
                                            profileEditBinding.etDegree.setText(listString.toString().replaceAll(", $", ""));
                                        } else if (selectedDegreeArrayList.size() < 3) {
                                            profileEditBinding.etDegree.setText(AppUtils.EmojiDecode(listString.toString()));
                                        } else {
                                            profileEditBinding.etDegree.setText(AppUtils.EmojiDecode(listString + " + " + (selectedDegreeArrayList.size() - 2)));
                                        }
                                    } else {
                                        profileEditBinding.etDegree.setText("");
                                    }

                                    profileEditBinding.etEmailID.setText(data.email);
                                    mobile_country_code = data.mobile_code;
                                    mobileNumber = data.mobile;

                                    // The mobile field shows the stored code followed by the
                                    // number formatted for that code; the number itself is saved
                                    // from mobileNumber, not from this field.
                                    profileEditBinding.etDocMobile.setText(mobile_country_code + " " + AppUtils.convertToPhoneNumberFormatWithCountryCode(mobileNumber, mobile_country_code));

                                    profileEditBinding.etAddress.setText(AppUtils.EmojiDecode(data.address));
                                    // The hospital address field is hidden by default and shown
                                    // only for is_hospital == 1 below.
                                    profileEditBinding.tilHospClinicAddress.setVisibility(View.GONE);
                                    clinicCode = data.clinic_number_code;
                                    // Integer.parseInt accepts a leading plus sign, so a code like
                                    // "+1" parses to 1; the name code is applied after it and
                                    // decides the final picker country.
                                    if (!clinicCode.equals("")) {
                                        profileEditBinding.countryCodePicker.setCountryForPhoneCode(Integer.parseInt(clinicCode));
                                        profileEditBinding.countryCodePicker.setCountryForNameCode(data.country_code);
                                        profileEditBinding.etClinicContact.setText(AppUtils.convertToPhoneNumberFormatWithCountryCode(data.clinic_number, data.country_code));
                                    }

                                    // Both branches copy the coordinates the same way. The
                                    // hospital branch also shows the hospital name, address and
                                    // phone as read-only text and disables the insurance input.
                                    if (data.is_hospital == 1) {
                                        if (data.lattitude != null && !data.lattitude.isEmpty()) {
                                            strLatitude = data.lattitude;
                                            strLongitude = data.longitude;
                                        }

                                        profileEditBinding.tilHospClinicAddress.setVisibility(View.VISIBLE);
                                        profileEditBinding.etHospClinicAddress.setText(AppUtils.EmojiDecode(data.hospital_name) + "\n" + AppUtils.EmojiDecode(data.hospital_address) + "\n" + data.hospitalclinic_number_code + " " + AppUtils.convertToPhoneNumberFormatWithCountryCode(data.hospitalclinic_number, data.hospitalclinic_number_code));
                                        profileEditBinding.etHospClinicAddress.setEnabled(false);
                                        profileEditBinding.etHospClinicAddress.setClickable(false);
                                        profileEditBinding.tilInsurance.setEnabled(false);
                                    } else {
                                        if (data.lattitude != null && !data.lattitude.isEmpty()) {
                                            strLatitude = data.lattitude;
                                            strLongitude = data.longitude;
                                        }
                                    }

                                    time_zone = docDetailsResp.data.timezone;
                                    // When coordinates are known, the map is zoomed to 17 on them
                                    // and scrolling is turned off so the view stays on the saved
                                    // spot. If the map is not ready yet, mMap is null and the
                                    // camera is not moved here.
                                    if (!strLatitude.isEmpty()) {
                                        profileEditBinding.ivMarker.setVisibility(View.VISIBLE);
                                        respLatLong = new LatLng(Double.parseDouble(strLatitude),
                                                Double.parseDouble(strLongitude));
                                        if (mMap != null) {
                                            mMap.animateCamera(
                                                    CameraUpdateFactory.newLatLngZoom(respLatLong, 17));
                                            mMap.getUiSettings().setScrollGesturesEnabled(false);
                                        }
                                    }

                                    // Only a non-empty server string refills the list, and the
                                    // form's insurance adapter is notified to show it.
                                    selectedInsuranceArrayList.clear();
                                    if (data.insurance != null && !data.insurance.equals("")) {
                                        selectedInsurances = data.insurance;
                                        selectedInsuranceArrayList.addAll(Arrays.asList(data.insurance.split("\\s*,\\s*")));
                                        docEditProfileInsuranceAdapter.notifyDataSetChanged();
                                    }

                                    // Starts the master-list request now that the selected lists
                                    // are filled; the loader stays up until that call answers.
                                    getDocRegMasterDetails();

                                    break;
                                case 401:
                                    // Status 401 opens LoginActivity with the user type extra set
                                    // to Constants.PAT_USER_TYPE_ID and finishes this activity
                                    // through AppUtils.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext,
                    mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Sends the image as multipart part "userprofile", with the user id as a plain-text part. On
     * success the session stores the name and the returned image path, the drawer header is
     * refreshed, AppUtils.ImageFolderDelete runs, and the screen goes back. On error only
     * AppUtils.retrofitOnError runs and the screen stays open.
     */
    void updateProfileImage(File imageFile, int userId, String docName) {
        RequestBody requestFile = RequestBody.create(imageFile, MediaType.parse("image/*"));
        MultipartBody.Part profile_pic_file = MultipartBody.Part.createFormData("userprofile", imageFile.getName(), requestFile);
        RequestBody req_user_id = RequestBody.create(String.valueOf(userId), MediaType.parse("text/plain"));

        subscription = ApiService.getApiService().patientImageUpload(req_user_id, profile_pic_file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.retrofitOnError(e, mActivity, mContext);
                    }

                    @Override
                    public void onNext(CommonResp commonResp) {
                        // docName arrives already EmojiEncoded from updateMyProfile, so it is
                        // stored encoded and decoded only for the header text.
                        Session.getInstance(mContext).createSession(docName, commonResp.userprofile);
                        if (((DocHomeActivity) getActivity()).navHeaderDocName != null) {
                            ((DocHomeActivity) getActivity()).navHeaderDocName.setText(AppUtils.EmojiDecode("Dr. " + docName));
                        }
                        if (((DocHomeActivity) getActivity()).navHeaderIvDocPhoto != null) {
                            AppUtils.getImageFromServer(((DocHomeActivity) getActivity()).navHeaderIvDocPhoto,
                                    Session.getInstance(mContext).getUserImage());
                        }
                        AppUtils.ImageFolderDelete();
                        requireActivity().onBackPressed();
                    }
                });
    }

    /**
     * Handles two results: 101 for the Places autocomplete started from the address field, and the
     * cropper's request code for the profile photo from either picker path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == AutocompleteActivity.RESULT_OK) {
                assert data != null;
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Html.fromHtml turns the <br> into a line break, so the field shows the place
                // name on one line and its address on the next.
                profileEditBinding.etAddress.setText(Html.fromHtml(place.getName() + "<br>" +
                        place.getAddress()));
                Objects.requireNonNull(place.getLatLng());
                strLatitude = String.valueOf(place.getLatLng().latitude);
                strLongitude = String.valueOf(place.getLatLng().longitude);
                // The coordinates are sent as "lat,lng", for example "40.7,-74.0". The time zone
                // answer comes back asynchronously, so saving before it arrives sends the previous
                // time_zone.
                get_time_zone_from_latlong(strLatitude + "," + strLongitude,
                        getString(R.string.google_place_api));
                respLatLong = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                mMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(respLatLong, 17));
                mMap.getUiSettings().setScrollGesturesEnabled(false);
                // latlongChanges adds the location-change toast after a save that has no new
                // photo.
                latlongChanges = true;

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                assert data != null;
                Status status = Autocomplete.getStatusFromIntent(data);
                AppUtils.printErrorLogs("Place error", status.getStatusMessage());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppUtils.printErrorLogs("Place cancelled", "The user canceled the operation");
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper's result object is read once for both the success and the error branch.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                assert result != null;
                Uri resultUri = result.getUri();
                // tFile takes the path part of the cropped image Uri, and that file is what
                // updateProfileImage uploads after a successful profile save.
                tFile = new File(resultUri.getPath());
                AppUtils.getImageFromServer(profileEditBinding.ivProfileImage, resultUri.toString());
                isImageUploaded = true;
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                assert result != null;
                AppUtils.printErrorLogs("CROP_IMAGE_RESULT_ERROR", result.getError().toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from DocHomeActivity, cancels the request still held in subscription, and
        // drops the binding so the view can be freed.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        profileEditBinding = null;
    }

    /**
     * Keeps the map and, only when fine location is granted, builds the location client, hides the
     * my-location layer and button, and tracks the camera target in gMapLatLng. If the profile
     * arrived before the map was ready, its location is not applied here; the camera goes to the
     * device's last known location instead.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setOnCameraIdleListener(
                    () -> gMapLatLng =
                            new LatLng(googleMap.getCameraPosition().target.latitude,
                                    googleMap.getCameraPosition().target.longitude));

            locationManager =
                    (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            assert locationManager != null;
            // getBestProvider is called with enabledOnly false, so it may name a provider that is
            // switched off; getLastKnownLocation then returns null and the camera is not moved.
            Location location =
                    locationManager.getLastKnownLocation(
                            Objects.requireNonNull(locationManager)
                                    .getBestProvider(criteria, false));
            if (location != null) {
                gMapLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                LatLng coordinate =
                        new LatLng(location.getLatitude(), location.getLongitude());
                CameraUpdate yourLocation =
                        CameraUpdateFactory.newLatLngZoom(coordinate, 17);
                // The second animation replaces the first, ending at zoom 17 with bearing 90 and
                // tilt 30 around the same point.
                mMap.animateCamera(yourLocation);
                CameraPosition cameraPosition =
                        new CameraPosition.Builder()
                                .target(gMapLatLng)
                                .zoom(17)
                                .bearing(90)
                                .tilt(30)
                                .build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Runs once the location client connects: it asks for updates every second at balanced power
     * accuracy, with this fragment as the LocationListener, and only when fine location is
     * granted.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed connection simply triggers another connect attempt on the same client.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        mGoogleApiClient.connect();
    }

    /**
     * Each update centres the map at zoom 10 on the reported position.
     */
    @Override
    public void onLocationChanged(Location location) {
        CameraUpdate center = CameraUpdateFactory
                .newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 10);
        mMap.animateCamera(center);
        locationManager.removeUpdates((android.location.LocationListener) mContext);
        mMap.setOnMapLoadedCallback(() -> {

        });
    }

    /**
     * The client is built with this fragment as both connection callback and failure listener and
     * uses the LocationServices API; building it does not connect it.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Requests the last known location when a location permission is granted
     */
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {

        // Either fine or coarse location is enough; with neither granted the method returns at
        // once.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(location -> {
        });

    }

    /**
     * Unchecks every insurance option whose name contains the given string, by swapping in a new
     * unchecked model. The match is by substring, so "Care" also unchecks "HealthCare Plus".
     * Nothing happens until the insurance dialog has been opened once and its adapter exists.
     */
    @Override
    public void onClick(String position) {

        if (insuranceMultiSelectionAdapter != null) {
            for (int i = 0; i < insuranceArray.size(); i++) {
                MultiSelectModel multiSelectModel = new MultiSelectModel();
                if (insuranceArray.get(i).getName().contains(position)) {
                    multiSelectModel.setName(insuranceArray.get(i).getName());
                    multiSelectModel.setChecked(false);
                    insuranceArray.set(i, multiSelectModel);
                }
            }

            insuranceMultiSelectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the full profile from the form plus the values cached by the loaders and dialogs.
     * When strLatitude is empty no location is stored, and the country name is sent empty.
     */
    void updateMyProfile() {
        DoctorRegisterReq doctorRegisterReq = new DoctorRegisterReq();
        // Names are encoded with AppUtils.EmojiEncode before trimming, matching the EmojiDecode
        // used when the profile is shown.
        doctorRegisterReq.last_name = AppUtils.EmojiEncode(Objects.requireNonNull(profileEditBinding.etDocLastName.getText()).toString()).trim();
        doctorRegisterReq.first_name = AppUtils.EmojiEncode(Objects.requireNonNull(profileEditBinding.etDocFirstName.getText()).toString()).trim();
        doctorRegisterReq.specialist = selectedSpeciality;
        doctorRegisterReq.degree_details = selectedDegree;
        doctorRegisterReq.email = Objects.requireNonNull(profileEditBinding.etEmailID.getText()).toString().trim();
        doctorRegisterReq.mobile = mobileNumber;
        doctorRegisterReq.mobile_code = mobile_country_code;
        // The clinic number goes as three parts: the dialing code with a plus (for example "+1"),
        // the picker's country name code (for example "US"), and the typed digits after
        // AppUtils.removeSpecialCharNumber removes the formatting added by the text watcher.
        doctorRegisterReq.clinic_number_code = profileEditBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
        doctorRegisterReq.country_code = profileEditBinding.countryCodePicker.getSelectedCountryNameCode();
        doctorRegisterReq.clinic_number = AppUtils.removeSpecialCharNumber(Objects.requireNonNull(profileEditBinding.etClinicContact.getText()).toString()).trim();
        doctorRegisterReq.address = AppUtils.EmojiEncode(Objects.requireNonNull(profileEditBinding.etAddress.getText()).toString()).trim();
        doctorRegisterReq.timezone = time_zone;
        doctorRegisterReq.lattitude = strLatitude;
        doctorRegisterReq.longitude = strLongitude;
        doctorRegisterReq.country_name = strLatitude.isEmpty() ? "" : AppUtils.getCountryFromLatLong(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude), mContext);
        // Insurance is sent empty when the form's insurance list has no items or
        // selectedInsurances is empty; otherwise the list is joined by
        // AppUtils.convertStringArrayToString.
        doctorRegisterReq.insurance = (docEditProfileInsuranceAdapter.getEditProfileInsuranceItem().size() <= 0 || selectedInsurances.equals("") || docEditProfileInsuranceAdapter.getEditProfileInsuranceItem().size() <= 0) ? "" : AppUtils.convertStringArrayToString(docEditProfileInsuranceAdapter.getEditProfileInsuranceItem());
        // The user type, empty device token, active flag and OTP status are fixed values on every
        // profile update.
        doctorRegisterReq.user_type_id = String.valueOf(Constants.DOC_USER_TYPE_ID);
        doctorRegisterReq.device_token = "";
        doctorRegisterReq.id = userID;
        doctorRegisterReq.is_active = 1;
        doctorRegisterReq.otp_status = 1;

        subscription = ApiService.getApiService().docProfileUpdate(token, doctorRegisterReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CommonResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.retrofitOnError(e, mActivity, mContext);
                    }

                    @Override
                    public void onNext(CommonResp commonResp) {
                        // On 200 with a new photo, updateProfileImage takes over the session
                        // update and back navigation; otherwise this branch saves the session with
                        // the existing image, updates the drawer name, and goes back. 401 and
                        // other statuses are handled as in fetchDocProfile.
                        switch (commonResp.status) {
                            case 200:
                                String fullName = profileEditBinding.etDocFirstName.getText().toString().trim() + " " + profileEditBinding.etDocLastName.getText().toString().trim();
                                if (isImageUploaded) {
                                    // The full name is EmojiEncoded here, while the branch without
                                    // a photo saves it unencoded.
                                    updateProfileImage(tFile, userID, AppUtils.EmojiEncode(fullName));
                                } else {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.your_profile_has_been_updated), mContext.getResources().getString(R.string.success));
                                    Session.getInstance(mContext).createSession(fullName, userImage);
                                    if (((DocHomeActivity) getActivity()).navHeaderDocName != null) {
                                        ((DocHomeActivity) getActivity()).navHeaderDocName.setText(fullName);
                                    }
                                    if (latlongChanges) {
                                        AppUtils.shortToast(mContext,
                                                mContext.getResources().getString(R.string.latlong_changes_content),
                                                mContext.getResources().getString(R.string.success));
                                    }
                                    requireActivity().onBackPressed();
                                }
                                break;
                            case 401:
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                break;
                            default:
                                AppUtils.shortToast(mContext,
                                        mContext.getResources().getString(R.string.something_went_wrong),
                                        mContext.getResources().getString(R.string.error));
                                break;
                        }
                    }
                });
    }

    /**
     * Shown only on API 29 and later: the camera item creates the MediaStore entry and launches
     * the camera, the gallery item launches the image picker, and any other item is reported as
     * not handled.
     */
    private void showFilterPopup(View view) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.inflate(R.menu.pop_up_camera_gallery_option);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_camera) {
                dispatchTakePictureIntent();
                return true;
            } else if (item.getItemId() == R.id.menu_gallery) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mLauncherGalleryIntent.launch(pickPhoto);
                return true;
            } else {
                return false;
            }
        });
        popup.show();
    }

    /**
     * Asks for the time zone at the given "lat,lng" for the current moment in seconds
     * (currentTimeMillis / 1000, so 1,234,567 ms becomes 1234 s). Only status "OK" updates
     * time_zone; any other status and any error are just logged.
     */
    void get_time_zone_from_latlong(String lat_lng, String apiKey) {
        subscription = GoogleMapsApiService.getApiService().getTimeZoneFromLatLong(lat_lng, System.currentTimeMillis() / 1000, apiKey)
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
                    public void onNext(GoogleMapsResp googleMapsResp) {
                        if ("OK".equals(googleMapsResp.status)) {
                            Log.e("app.checkmd.provider", "getTimeZoneFromLatLong: " + googleMapsResp.timeZoneId.trim());
                            time_zone = googleMapsResp.timeZoneId;
                        } else {
                            Log.e("app.checkmd.provider", "getTimeZoneFromLatLong: " + googleMapsResp.status);
                        }
                    }
                });
    }

    /**
     * Repeats the two loads that need a connection: the last-location lookup and the full profile
     * fetch, which chains the master lists again.
     */
    @Override
    public void onInternetReloadClick() {
        fetchLastLocation();
        fetchDocProfile();
    }
}
