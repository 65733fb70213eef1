/*
 * Holds one task: id, description, points, sort order and is_done flag, starting at zero or empty.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class TaskModel extends BaseModel  {
    public int task_id=0;
    public String task_description="";
    public int task_points=0;
    public int task_sort=0;
    public int is_done=0;//是否完成
}
