/*
 * An empty public type with no fields, constructors or methods.
 */
package com.ixlevio.reports.input;

public class InputRequestResponse {
}
