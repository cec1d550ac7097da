/*
 * Declares no fields or methods, so an instance carries no state of its own.
 */
package com.ixlevio.dashboard.moneyrequestlist.model;

public class RequesList {
}
