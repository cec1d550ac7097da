/*
 * A request body type for a contacts upload; it declares no fields.
 */
package com.ixlevio.contacts.model;

public class ContactsUploadRequest {
}
