package com.ixlevio.vehicle1.duty.model;

import com.google.gson.annotations.SerializedName;

/**
 * A company a vehicle can be on duty for.
 */
public class Company {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
