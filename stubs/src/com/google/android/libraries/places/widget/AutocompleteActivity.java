/*
 * Unlike the Places SDK screen, which lists predictions as the user types, this screen does one
 * device Geocoder lookup when Search is pressed and returns its first match without letting the
 * user choose.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Places SDK autocomplete screen. The user types an address and presses Search;
 * the text is resolved with the device Geocoder (the listener form from API 33, the blocking form
 * before). A found address is returned as a Place with RESULT_OK (inherited from Activity);
 * otherwise RESULT_ERROR is returned with a status message.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private EditText etQuery;
    private Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        etQuery = new EditText(this);
        etQuery.setHint("Address");
        Button btSearch = new Button(this);
        btSearch.setText("Search");
        btSearch.setOnClickListener(v -> search(etQuery.getText().toString()));
        layout.addView(etQuery);
        layout.addView(btSearch);
        setContentView(layout);
    }

    private void search(String text) {
        if (!Geocoder.isPresent()) {
            returnError("Geocoder not available");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    runOnUiThread(() -> returnFirst(text, addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    runOnUiThread(() -> returnError(errorMessage));
                }
            });
        } else {
            try {
                returnFirst(text, geocoder.getFromLocationName(text, 1));
            } catch (IOException e) {
                returnError(e.getMessage());
            }
        }
    }

    private void returnFirst(String text, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            // A lookup with no match finishes the screen with RESULT_ERROR at once, so the user
            // cannot retry here.
            returnError("No place found for: " + text);
            return;
        }
        Address address = addresses.get(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        String name = address.getMaxAddressLineIndex() >= 0
                ? address.getAddressLine(0) : address.getFeatureName();
        Place place = new Place(name, lines.toString(),
                new LatLng(address.getLatitude(), address.getLongitude()));
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }

    private void returnError(String message) {
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_STATUS_CODE, CommonStatusCodes.ERROR);
        data.putExtra(Autocomplete.EXTRA_STATUS_MESSAGE, message);
        setResult(RESULT_ERROR, data);
        finish();
    }
}
