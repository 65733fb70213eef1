/*
 * Links a teacher id to an attribute id and attribute value id.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class TeacherAttrIndexModel extends BaseModel {
    public int teacher_id = 0;
    public int attr_id = 0;
    public int attr_value_id = 0;
}
