package com.ixlevio.fastag.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.core.manager.BaseDataManager;

/**
 * A FASTag of the user: its id, the vehicle it is assigned to, its serial number and its
 * application status (0 not applied).
 */
public class FasTag implements BaseDataManager.Item {

    @SerializedName("id")
    private String id;

    @SerializedName("assigned_to")
    private long assignedTo;

    @SerializedName("status")
    private int status;

    @SerializedName("serial_number")
    private String serialNumber;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(long assignedTo) {
        this.assignedTo = assignedTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
