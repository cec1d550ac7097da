package com.ixlevio.vehicle1.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One event of a vehicle's passbook: a stop, a geofence visit, an overspeed, an unplug, a transaction or a
 * door opening. Two events are equal when they are of the same type at the same time.
 */
public class PassbookEvent {

    /** What the meta of an event holds, as far as its type uses it. */
    public static class Meta {

        @SerializedName("polygon_name")
        private String polygonName;

        @SerializedName("speed")
        private double speed;

        @SerializedName("transaction_type")
        private int transactionType;

        @SerializedName("amount")
        private double amount;

        public String getPolygonName() {
            return polygonName;
        }

        public double getSpeed() {
            return speed;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public double getAmount() {
            return amount;
        }
    }

    @SerializedName("event_time")
    private long eventTime;

    @SerializedName("type")
    private int type;

    @SerializedName("description")
    private String description;

    @SerializedName("event_start_ts")
    private Long eventStartTs;

    @SerializedName("event_end_ts")
    private Long eventEndTs;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    @SerializedName("meta")
    private Meta vehiclePassbookMeta;

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getEventStartTs() {
        return eventStartTs;
    }

    public Long getEventEndTs() {
        return eventEndTs;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Meta getVehiclePassbookMeta() {
        return vehiclePassbookMeta;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PassbookEvent && ((PassbookEvent) other).eventTime == eventTime
                && ((PassbookEvent) other).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(eventTime, type);
    }
}
