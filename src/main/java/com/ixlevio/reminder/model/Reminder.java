package com.ixlevio.reminder.model;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle's reminder: what is due and when.
 */
public class Reminder {

    @SerializedName("name")
    private String name;

    @SerializedName("due_date")
    private String dueDate;

    public String getName() {
        return name;
    }

    public String getDueDate() {
        return dueDate;
    }
}
