/*
 * Fills a LinearLayout with one text cell per vehicle sensor, showing the sensor's name and value.
 * populate clears the root, builds the texts into sensorTexts and then splits them over at most
 * two horizontal rows. The cells in a row share the row's width by weight. context is set from
 * outside and must exist before populate runs.
 */
package com.ixlevio.vehicle1.text;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freedomcorp.R;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.landing.vehiclefragment.model.VehicleSensor;
import com.ixlevio.util.SensorTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class SensorListLayout {
  private List<CharSequence> sensorTexts;
  Context context;

  private LinearLayout.LayoutParams buildRowLayoutParams() {
    LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    rowLayoutParams.gravity = Gravity.CENTER;
    return rowLayoutParams;
  }

  public void populate(LinearLayout root, Vehicle vehicle, int progress) {
    root.removeAllViews();
    // A fresh list on each call, because addSensorRows removes entries from it.
    sensorTexts = new ArrayList<>();

    List<VehicleSensor> vehicleSensorList = vehicle.getVehicleSensorList();
    // With no sensors the root stays empty, since it was already cleared.
    if (vehicleSensorList == null || vehicleSensorList.size() <= 0) {
      return;
    }
    collectSensorTexts(vehicleSensorList);
    addSensorRows(root);
  }

  private void collectSensorTexts(List<VehicleSensor> vehicleSensorList) {
    for (VehicleSensor vehicleSensor : vehicleSensorList) {
      CharSequence sensorText = SensorTextFormatter.formatNameValue(vehicleSensor.getName(context),
          vehicleSensor.getValue(context));
      sensorTexts.add(sensorText);
    }
  }

  // More than four sensors: the first four go into one row, the rest into a second row.
  private void addSensorRows(LinearLayout root) {
    int listSize = sensorTexts.size();
    List<CharSequence> subList = new ArrayList<>();
    // For example, seven sensors give a row of four and a row of three, and ten give a row of four
    // and a row of six.
    if (listSize > 4) {
      subList.add(sensorTexts.get(0));
      subList.add(sensorTexts.get(1));
      subList.add(sensorTexts.get(2));
      subList.add(sensorTexts.get(3));

      // Clearing the subList view drops the first four from sensorTexts itself, so the copy holds
      // only the rest.
      sensorTexts.subList(0, 4).clear();
      List<CharSequence> remainingList = new ArrayList<>(sensorTexts);
      addRow(root, subList);
      addRow(root, remainingList);
    } else {
      addRow(root, sensorTexts);
    }
  }

  private void addRow(LinearLayout root, List<CharSequence> subList) {
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setLayoutParams(buildRowLayoutParams());
    root.addView(row);

    for (CharSequence sensorText : subList) {
      TextView cell = new TextView(context);
      cell.setText(sensorText);
      cell.setLayoutParams(buildCellLayoutParams());
      // Size 10 in sp, the unit that setTextSize(float) uses.
      cell.setTextSize(10f);
      cell.setTextColor(context.getResources().getColor(R.color.listprimary_black));
      row.addView(cell);
    }
  }

  private LinearLayout.LayoutParams buildCellLayoutParams() {
    LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    cellLayoutParams.gravity = Gravity.CENTER;
    // Margins are in pixels; weight 1 with wrap_content width splits the row's spare width evenly
    // among its cells.
    cellLayoutParams.setMargins(18, 8, 18, 8);
    cellLayoutParams.weight = 1.0f;
    return cellLayoutParams;
  }

}
