// Stand-in for the card gateway SDK (a billing service that can't be had here): the payment request the app builds.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class Name implements Serializable {
    public String first;
    public String last;
    public String title;
}
