/*
 * Menu entry model that adds an icon resource id and a visibility int to the id and name held by
 * BaseEntity; both start at 0 unless the constructor sets them, and setters can change them.
 */
package com.mivenix.kct.bean;

public class NavigationEntity extends BaseEntity {

    private int iconResId = 0;

    private int visibility = 0;

    public NavigationEntity(String id, String name, int iconResId, int visibility) {
        super(id, name);
        this.iconResId = iconResId;
        this.visibility = visibility;
    }
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
