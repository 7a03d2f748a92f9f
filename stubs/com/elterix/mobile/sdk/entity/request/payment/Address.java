// Stand-in for the card gateway SDK (a billing service that can't be had here): the payment request the app builds.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class Address implements Serializable {
    public String city;
    public String country;
    public String region;
    public String line1;
    public String line2;
}
