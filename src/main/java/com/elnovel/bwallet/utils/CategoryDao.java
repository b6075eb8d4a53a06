/*
 * Holds a category's icon value, system-record flag, name and type as a mutable bean. The setters
 * store values without checks.
 */
package com.elnovel.bwallet.utils;

public class CategoryDao {
    /**
     * The fields have package access, so code in the same package can read or change them without
     * the accessors.
     */
    int iconName;
    int isSystemRecord;
    String categoryName;
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconName() {
        return iconName;
    }

    public void setIconName(int iconName) {
        this.iconName = iconName;
    }

    public int getIsSystemRecord() {
        return isSystemRecord;
    }

    public void setIsSystemRecord(int isSystemRecord) {
        this.isSystemRecord = isSystemRecord;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
