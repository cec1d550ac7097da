package com.ixlevio.vehicle1.history;

/**
 * What a marker on a route map stands for: its name and its kind.
 */
public class MarkerTag {

    private final String name;
    private final int kind;

    public MarkerTag(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
