package com.ixlevio.nodata;

/**
 * The screen's layout has no no_data_view to show an empty state in.
 */
public class LayoutNotAddedToXmlException extends Exception {
}
