package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places SDK autocomplete helper. It opens the stand-in AutocompleteActivity
 * and reads the place or error status that screen returns.
 */
public final class Autocomplete {

    static final String EXTRA_PLACE = "places.extra.PLACE";
    static final String EXTRA_STATUS_CODE = "places.extra.STATUS_CODE";
    static final String EXTRA_STATUS_MESSAGE = "places.extra.STATUS_MESSAGE";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR),
                intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    /**
     * Builds the intent for the autocomplete screen. The stand-in screen always returns the name,
     * address and coordinates, whatever mode and fields are given.
     */
    public static class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
