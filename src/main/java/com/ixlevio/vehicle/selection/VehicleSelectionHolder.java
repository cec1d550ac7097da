package com.ixlevio.vehicle.selection;

/**
 * The vehicle type picked while giving fleet info, with the four fleet sizes offered for it.
 */
public class VehicleSelectionHolder {

    public static VehicleItem selectedVehicle;

    public static class VehicleItem {

        public final String type;
        private final String[] fleetSizes;

        public VehicleItem(String type, String[] fleetSizes) {
            this.type = type;
            this.fleetSizes = fleetSizes;
        }

        public String firstValue() {
            return fleetSizes[0];
        }

        public String secondValue() {
            return fleetSizes[1];
        }

        public String thirdValue() {
            return fleetSizes[2];
        }

        public String fourthValue() {
            return fleetSizes[3];
        }
    }
}
