package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Places SDK place: a name, an address and coordinates, as filled in by the
 * stand-in autocomplete screen. Parcelable so it can travel as a result extra.
 */
public class Place implements Parcelable {

    /**
     * The place fields a caller asks for.
     */
    public enum Field {
        LAT_LNG,
        NAME,
        ADDRESS
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(latLng != null ? 1 : 0);
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String name = in.readString();
            String address = in.readString();
            LatLng latLng = in.readInt() == 1 ? new LatLng(in.readDouble(), in.readDouble()) : null;
            return new Place(name, address, latLng);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
