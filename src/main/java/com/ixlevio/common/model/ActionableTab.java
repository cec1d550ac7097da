package com.ixlevio.common.model;

/**
 * One entry of a tab bar: its id, name and count (subtitle); type 1 is a tab, type 2 an entry of
 * the bar's spinner. The colour, a colour resource, highlights it when selected (0: the default).
 */
public class ActionableTab {

    private int id;
    private String name;
    private byte type;
    private boolean rightDivider;
    private String subTitle;
    private int color;
    private int size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setRightDivider(boolean rightDivider) {
        this.rightDivider = rightDivider;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}
