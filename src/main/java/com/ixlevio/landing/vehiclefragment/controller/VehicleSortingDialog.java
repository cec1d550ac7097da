/*
 * A dialog holding a list and a title view, which its view binding fills in.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.core.ui.BaseDialog;

public class VehicleSortingDialog extends BaseDialog {
  RecyclerView recyclerView;
  TextView title;
}
