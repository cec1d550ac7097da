/*
 * Holds one stored geofence's id, name, address, centre coordinates and radius, read only through
 * getters. It can be passed between Android components as a Parcel.
 */
package com.ixlevio.user.geofence.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved geofence: a circle of radius metres around a place.
 */
public class Geofence implements Parcelable {

    private int id;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private int radius;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing only one of the
     * two orders would misread every later field.
     */
    protected Geofence(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds Geofence objects from a Parcel through this static field, so it must stay
     * public and keep this name.
     */
    public static final Creator<Geofence> CREATOR = new Creator<Geofence>() {
        @Override
        public Geofence createFromParcel(Parcel in) {
            return new Geofence(in);
        }

        @Override
        public Geofence[] newArray(int size) {
            return new Geofence[size];
        }
    };
}
