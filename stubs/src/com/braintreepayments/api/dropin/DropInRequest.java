package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Braintree drop-in payment request. Billing is not rebuilt here: the screen it
 * opens, DropInActivity, takes no payment and always answers unpaid.
 */
public class DropInRequest {
    static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";

    private String clientToken;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class).putExtra(EXTRA_CLIENT_TOKEN, clientToken);
    }
}
