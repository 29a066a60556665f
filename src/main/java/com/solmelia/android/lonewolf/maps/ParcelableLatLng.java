/*
 * Holds a latitude, a longitude and a distance value called tdist, stored both as Gson JSON fields
 * and as a Parcelable. UndrawnPolyline gives its start point a tdist of 0 and its end point the
 * route's meters.
 */
package com.solmelia.android.lonewolf.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class ParcelableLatLng implements Parcelable {
    
    /**
     * The Gson names lat, lng and tdist are the JSON keys, so renaming the Java fields does not
     * change the format.
     */
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("tdist")
    public double tdist;
    
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only doubles and no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<ParcelableLatLng> CREATOR = new Parcelable.Creator<ParcelableLatLng>() {
        public ParcelableLatLng createFromParcel(Parcel parcel) {
            return new ParcelableLatLng(parcel);
        }

        public ParcelableLatLng[] newArray(int size) {
            return new ParcelableLatLng[size];
        }
    };

    /**
     * Returns a new LatLng on each call, so changing the result does not change this object.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public void writeToParcel(Parcel dest, int flg) {
        // The write order latitude, longitude, tdist must match the reads in the Parcel
        // constructor.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(tdist);
    }
    
    public ParcelableLatLng (LatLng latLng, double tdist) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
        this.tdist = tdist;
    }

    public ParcelableLatLng(Parcel parcel) {
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        tdist = parcel.readDouble();
    }
}
