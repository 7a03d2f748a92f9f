// Stand-in for the card gateway SDK's payment page (a billing service that can't be had here).
// It takes the app's MobileRequest and hands the outcome to the app's failed or success class, as
// the gateway would. It answers unpaid: the card is declined unless a test itself sets approve.
package com.elterix.mobile.sdk.activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elterix.mobile.sdk.entity.request.payment.MobileRequest;
import com.elterix.mobile.sdk.entity.response.status.StatusResponse;

import java.util.UUID;

public class WebviewActivity extends Activity {

    /** Only a test's own call sets this. */
    public static boolean approve = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileRequest request = (MobileRequest) getIntent().getSerializableExtra("com.elterix.mobile.sdk.MESSAGE");
        StatusResponse status = new StatusResponse();
        status.trace = UUID.randomUUID().toString();
        status.auth.status = approve ? "A" : "D";
        status.auth.code = approve ? "000000" : "31";
        status.auth.message = approve ? "Authorised" : "Declined";
        status.auth.tranref = request.tran.cartid;
        status.auth.avs = "X";
        status.auth.cvv = "Y";
        status.auth.ca_valid = "1";
        status.auth.cardcode = "VC";
        status.auth.cardfirst6 = "411111";
        status.auth.cardlast4 = "1111";
        String target = getIntent().getStringExtra(approve ? "successClass" : "failedClass");
        try {
            startActivity(new Intent(this, Class.forName(target)).putExtra("paymentResponse", status));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
