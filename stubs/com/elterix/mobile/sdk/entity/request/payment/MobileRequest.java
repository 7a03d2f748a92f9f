// Stand-in for the card gateway SDK (a billing service that can't be had here): the payment request the app builds.
package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

public class MobileRequest implements Serializable {
    public Device device;
    public String store;
    public String key;
    public App app;
    public Tran tran;
    public Billing billing;
}
