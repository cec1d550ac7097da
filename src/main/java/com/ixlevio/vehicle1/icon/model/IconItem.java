/*
 * Holds one vehicle icon's drawable and string resource ids, plus its index and column, all fixed
 * at construction.
 */
package com.ixlevio.vehicle1.icon.model;

public class IconItem {

    private int index;
    private int iconRes;
    private int column;
    private int nameRes;
    private int horizontalIconRes;

    public IconItem(int iconRes, int nameRes, int index, int column, int horizontalIconRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.index = index;
        this.column = column;
        this.horizontalIconRes = horizontalIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColumn() {
        return column;
    }

    public int getIndex() {
        return index;
    }

    public int getHorizontalIconRes() {
        return horizontalIconRes;
    }

    /**
     * Returns a boxed Integer, unlike the other getters, so callers such as IconViewHolder unbox
     * it with intValue.
     */
    public Integer getNameRes() {
        return nameRes;
    }
}
