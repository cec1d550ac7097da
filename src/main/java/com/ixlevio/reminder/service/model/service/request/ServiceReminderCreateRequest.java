/*
 * An empty class here, with no fields, constructors or methods.
 */
package com.ixlevio.reminder.service.model.service.request;

public class ServiceReminderCreateRequest {
}
