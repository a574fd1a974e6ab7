package com.braintreepayments.api.dropin;

import android.content.Intent;

import com.braintreepayments.api.models.PaymentMethodNonce;

/**
 * Test code only: the drop-in's answer after a card was accepted, which the stand-in screen never
 * gives. DropInResult's constructor is package-private, hence this package.
 */
public final class PaidDropIn {
    private PaidDropIn() {
    }

    /** The result intent of the drop-in screen carrying a nonce of the given card type. */
    public static Intent result(String nonce, String typeLabel) {
        return new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT",
                new DropInResult(new PaymentMethodNonce(nonce, typeLabel)));
    }
}
