// Stand-in for the card gateway SDK (a billing service that can't be had here): the payment request the app builds.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class Tran implements Serializable {
    public String test;
    public String type;
    public String clazz;
    public String cartid;
    public String description;
    public String currency;
    public String amount;
    public String version;
    public String langauge;
}
