/*
 * An empty class that declares no fields, constructors or methods of its own.
 */
package com.ixlevio.vehicle1.history.timelineresponsemodel;

public class TimeLineResponse {
}
