/*
 * Holds a device's description and push token as a Gson body: each private field is written under
 * the snake_case key in its @SerializedName, so renaming a Java field leaves the JSON unchanged,
 * while editing an annotation changes what the server receives. Fields are only set, one setter
 * each, and none is read back in this class. A field left unset stays null, which Gson by default
 * leaves out of the JSON.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

/**
 * This device and its push token, as registered with the server.
 */
public class RegisterFCMDeviceIdConfig {

    @SerializedName("android_version")
    private String androidVersion;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("mac_address")
    private String macAddress;
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("brand")
    private String brand;
    @SerializedName("product")
    private String product;
    @SerializedName("model")
    private String model;
    @SerializedName("screen_size")
    private String screenSize;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("location")
    private String location;
    @SerializedName("network_provider")
    private String networkProvider;
    @SerializedName("network_type")
    private String networkType;

    /**
     * Each setter stores the value as given, with no check or trimming, so an empty or null string
     * is sent on as is.
     */
    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNetworkProvider(String networkProvider) {
        this.networkProvider = networkProvider;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }
}
