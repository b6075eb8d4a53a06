package com.elnovel.bwallet.utils;

/**
 * A payee as the payee autocomplete lists it: id, name, and its default category's id and name;
 * type is the list's row type.
 */
public class PayeeDao {
    int _id;
    String name;
    int category;
    String categoryName;
    int type;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
