/*
 * Gson model for one category. The id and name come from JSON, while categorySelected is changed
 * only through its setter and drives the highlighted row in CategoryAdapter.
 */
package com.ixronix.photographyportfolio.api.models.category;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    private Integer ID;
    private String name;
    private boolean categorySelected;

    public Integer getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public boolean isCategorySelected() {
        return categorySelected;
    }

    public void setCategorySelected(boolean categorySelected) {
        this.categorySelected = categorySelected;
    }
}
