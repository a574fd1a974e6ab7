/*
 * Holds a payment nonce and its type label, parcelled as two strings in the order createFromParcel
 * reads them.
 */
package com.braintreepayments.api.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a Braintree payment method nonce: the one-time token and its type label.
 */
public class PaymentMethodNonce implements Parcelable {
    private final String nonce;
    private final String typeLabel;

    public PaymentMethodNonce(String nonce, String typeLabel) {
        this.nonce = nonce;
        this.typeLabel = typeLabel;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nonce);
        dest.writeString(typeLabel);
    }

    public static final Creator<PaymentMethodNonce> CREATOR = new Creator<PaymentMethodNonce>() {
        @Override
        public PaymentMethodNonce createFromParcel(Parcel in) {
            return new PaymentMethodNonce(in.readString(), in.readString());
        }

        @Override
        public PaymentMethodNonce[] newArray(int size) {
            return new PaymentMethodNonce[size];
        }
    };
}
