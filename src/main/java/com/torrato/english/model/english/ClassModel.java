/*
 * Groups a named list of GoodsModel items; getGoods returns the held list itself, so changes made
 * through it alter this model.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ClassModel extends BaseModel {
    private List<GoodsModel> class_list = new ArrayList<>();
    public String class_name = "";

    public List<GoodsModel> getGoods() {
        return this.class_list;
    }

}
