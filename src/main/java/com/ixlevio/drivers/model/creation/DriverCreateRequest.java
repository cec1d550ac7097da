/*
 * Holds a driver creation payload as a plain data object that Gson maps to and from JSON, with
 * each JSON key fixed by its SerializedName annotation rather than the Java field name. Callers
 * fill it through the setters and read it through the getters. No field is validated or given a
 * default, so any field left unset stays null.
 */
package com.ixlevio.drivers.model.creation;

import com.google.gson.annotations.SerializedName;

public class DriverCreateRequest {
    /**
     * Fields are package-private, so code in this package can set them directly without the
     * setters; the JSON keys come only from the annotations.
     */
    @SerializedName("aadhar_number")
    String adharNumber;
    /**
     * The birth date and license dates are boxed Long values, so an unset date stays null and is
     * left out of the JSON under Gson's default of skipping nulls.
     */
    @SerializedName("dob")
    Long dob;
    @SerializedName("guarantor_name")
    String guarantorName;
    @SerializedName("guarantor_phone_number")
    String guarantorPhoneNumber;
    @SerializedName("last_used_place")
    String lastUsedPlace;
    @SerializedName("license_issue_date")
    Long licenseIssueDate;
    @SerializedName("license_number")
    String licenseNumber;
    @SerializedName("license_status")
    String licenseStatus;
    @SerializedName("license_valid_from")
    Long licenseValidFrom;
    @SerializedName("license_valid_upto")
    Long licenseValidUpto;
    @SerializedName("name")
    String name;
    @SerializedName("phone_number")
    String phoneNumber;
    /**
     * The vehicle ID is written under the key assigned_to; renaming the field leaves the JSON
     * unchanged, while editing the annotation changes the key.
     */
    @SerializedName("assigned_to")
    Long vehicleId;

    public String getAdharNumber() {
        return adharNumber;
    }

    public Long getDob() {
        return dob;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public String getGuarantorPhoneNumber() {
        return guarantorPhoneNumber;
    }

    public String getLastUsedPlace() {
        return lastUsedPlace;
    }

    public Long getLicenseIssueDate() {
        return licenseIssueDate;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseStatus() {
        return licenseStatus;
    }

    public Long getLicenseValidFrom() {
        return licenseValidFrom;
    }

    public Long getLicenseValidUpto() {
        return licenseValidUpto;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns a boxed Long that is null until set; assigning it to a primitive long then throws
     * NullPointerException.
     */
    public Long getVehicleId() {
        return vehicleId;
    }

    public void setAdharNumber(String adharNumber) {
        this.adharNumber = adharNumber;
    }

    public void setDob(Long dob) {
        this.dob = dob;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public void setGuarantorPhoneNumber(String guarantorPhoneNumber) {
        this.guarantorPhoneNumber = guarantorPhoneNumber;
    }

    public void setLastUsedPlace(String lastUsedPlace) {
        this.lastUsedPlace = lastUsedPlace;
    }

    public void setLicenseIssueDate(Long licenseIssueDate) {
        this.licenseIssueDate = licenseIssueDate;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public void setLicenseValidFrom(Long licenseValidFrom) {
        this.licenseValidFrom = licenseValidFrom;
    }

    public void setLicenseValidUpto(Long licenseValidUpto) {
        this.licenseValidUpto = licenseValidUpto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
