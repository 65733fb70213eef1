/*
 * Holds sign data: MemberSignModel entries, tasks, a sign value and member points; both lists
 * start empty, not null.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SignModel extends BaseModel {
    public List<MemberSignModel> signlist = new ArrayList<MemberSignModel>();
    public List<TaskModel> task_list = new ArrayList<TaskModel>();
    public int sign = 0;
    public int member_points = 0;

    /**
     * Returns the held list itself, so changes by the caller change this model.
     */
    public  List<MemberSignModel> getSignList() {
        return signlist;
    }

    public  List<TaskModel> getTaskList() {
        return  task_list;
    }


}
