package com.ixlevio.core.filter;

/**
 * Asks the vehicle list to show only the vehicles of one status: its name and its status type.
 */
public class VehicleStatusEvent {

    private final String name;
    private final byte type;

    public VehicleStatusEvent(String name, byte type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public byte getType() {
        return type;
    }
}
