/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.ixlevio.support.model;

public class SupportRequestModel {
}
