package com.ixlevio.common.constants;

/**
 * Kinds of marker on the route maps, kept in each marker's tag.
 */
public class IconResources {

    public static final int TRIP_MARKER_ICON = 3;
}
