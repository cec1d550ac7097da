package com.ixlevio.fuel;

/**
 * A feature in the comparison table: its name, and the icons saying whether this app and the
 * others have it.
 */
public class FeatureInfo {

    private final String name;
    private final int ixlevioIconRes;
    private final int othersIconRes;

    public FeatureInfo(String name, int ixlevioIconRes, int othersIconRes) {
        this.name = name;
        this.ixlevioIconRes = ixlevioIconRes;
        this.othersIconRes = othersIconRes;
    }

    public String getName() {
        return name;
    }

    public int getIxlevioIconRes() {
        return ixlevioIconRes;
    }

    public int getOthersIconRes() {
        return othersIconRes;
    }
}
