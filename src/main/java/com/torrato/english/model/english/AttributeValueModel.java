/*
 * Holds one attribute value, with ids linking it to an attribute and type.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class AttributeValueModel extends BaseModel {
    public int attr_value_id = 0;
    public String attr_value_name = "";
    public int attr_id = 0;
    public int type_id = 0;
    public int attr_value_sort = 0;
}
