// Stand-in for the card gateway SDK (a billing service that can't be had here): the outcome of a
// payment as the gateway reports it to the app's result screens.
package com.elterix.mobile.sdk.entity.response.status;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusResponse implements Parcelable {
    public String trace;
    public Auth auth = new Auth();

    public static class Auth {
        public String status;
        public String avs;
        public String code;
        public String message;
        public String ca_valid;
        public String cardcode;
        public String cardlast4;
        public String cardfirst6;
        public String cvv;
        public String tranref;
    }

    public StatusResponse() {
    }

    protected StatusResponse(Parcel in) {
        trace = in.readString();
        auth.status = in.readString();
        auth.avs = in.readString();
        auth.code = in.readString();
        auth.message = in.readString();
        auth.ca_valid = in.readString();
        auth.cardcode = in.readString();
        auth.cardlast4 = in.readString();
        auth.cardfirst6 = in.readString();
        auth.cvv = in.readString();
        auth.tranref = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trace);
        dest.writeString(auth.status);
        dest.writeString(auth.avs);
        dest.writeString(auth.code);
        dest.writeString(auth.message);
        dest.writeString(auth.ca_valid);
        dest.writeString(auth.cardcode);
        dest.writeString(auth.cardlast4);
        dest.writeString(auth.cardfirst6);
        dest.writeString(auth.cvv);
        dest.writeString(auth.tranref);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatusResponse> CREATOR = new Creator<StatusResponse>() {
        @Override
        public StatusResponse createFromParcel(Parcel in) {
            return new StatusResponse(in);
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return new StatusResponse[size];
        }
    };
}
