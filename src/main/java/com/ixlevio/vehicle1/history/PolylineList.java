package com.ixlevio.vehicle1.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A vehicle's route over a time range, as its points in order. It is the history data of the range, so
 * whoever reads "history_data_received" gets the route's distance and time too.
 */
public class PolylineList extends HistoryData {

    @SerializedName("movements")
    private List<PolylineData> movements;

    @SerializedName("success")
    private boolean success;

    public List<PolylineData> getMovements() {
        return movements;
    }

    public void setMovements(List<PolylineData> movements) {
        this.movements = movements;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
