/*
 * Describes one goods class node with its parent id, type, sort order, rate, and title, keyword
 * and description text; the constructor sets strings to "" and numbers to 0.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class GoodsClassModel extends BaseModel {
    public int gc_id;
    public String gc_name;
    public int type_id;
    public String type_name;
    public int gc_parent_id;
    /**
     * Boxed Double, so the constructor's 0.0 keeps it from being null on a fresh instance.
     */
    public Double commis_rate;
    public int gc_sort;
    public int gc_virtual;
    public String gc_title;
    public String gc_keywords;
    public String gc_description;
    public int type;
    public int type_level;

    public GoodsClassModel() {
        gc_id = 0;
        gc_name = "";
        type_id = 0;
        type_name = "";
        gc_parent_id = 0;
        commis_rate = 0.0;
        gc_sort = 0;
        gc_virtual = 0;
        gc_title = "";
        gc_keywords = "";
        gc_description = "";
        type = 0;
        type_level = 0;
    }
}
