/*
 * Gives the base tab a reminder request for a vehicle id and one text row per reminder, formatted
 * by reminder_row from name and due date.
 */
package com.ixlevio.reminder.fragment;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.reminder.model.Reminder;
import com.ixlevio.vehicle1.tabs.VehicleItemsFragment;

import java.util.List;

import retrofit2.Call;

/**
 * The vehicle detail's Reminder tab: the vehicle's reminders with their due dates.
 */
public class ReminderFragment extends VehicleItemsFragment<Reminder> {

    public static Fragment newInstance(Long vehicleId) {
        return new ReminderFragment();
    }

    @Override
    protected Call<List<Reminder>> request(IxlevioApiService apiService, Long vehicleId) {
        return apiService.getVehicleReminders(vehicleId);
    }

    @Override
    protected String row(Reminder reminder) {
        // The due date goes in as the server's string, unformatted; a null name or date is
        // formatted as "null".
        return getString(R.string.reminder_row, reminder.getName(), reminder.getDueDate());
    }
}
