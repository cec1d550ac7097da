package com.ixlevio.vehicle1.history;

import androidx.fragment.app.DialogFragment;

/**
 * The details of one point of a route, shown by the route screens when the bus asks for them
 * ("show_coordinate_info_dialog").
 */
public class CoordinateInfoDialog extends DialogFragment {
}
