package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Braintree drop-in screen. No payment service is reachable here, so it takes no
 * payment: it says so and closes with RESULT_CANCELED (unpaid).
 */
public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("Payments are not available in this build.");
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(message);
        layout.addView(close);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
