/*
 * An empty response body type for the rating post; it declares no fields.
 */
package com.ixlevio.common.model;

public class RatingPostResModel {
}
