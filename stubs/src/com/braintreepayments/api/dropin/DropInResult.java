package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.PaymentMethodNonce;

/**
 * Stand-in for the Braintree drop-in result. fetchDropInResult finds no stored payment method; a
 * result with a nonce is only ever made by DropInActivity's callers in tests, never by the
 * stand-in itself, which always answers unpaid.
 */
public class DropInResult implements Parcelable {

    public interface DropInResultListener {
        void onError(Exception exception);

        void onResult(DropInResult result);
    }

    private final PaymentMethodNonce paymentMethodNonce;

    DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public static void fetchDropInResult(Activity activity, String clientToken, DropInResultListener listener) {
        activity.runOnUiThread(() -> listener.onResult(new DropInResult(null)));
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentMethodNonce, flags);
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            return new DropInResult(in.readParcelable(PaymentMethodNonce.class.getClassLoader()));
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
