/*
 * An empty class here, with no fields, constructors or methods.
 */
package com.ixlevio.reminder.service.model.otherexpiry;

public class ReminderUpdateResponse {
}
