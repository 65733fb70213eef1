/*
 * Links a member to a task with an add time; the constructor sets all four fields to 0.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class MemberTaskModel extends BaseModel{
    public int member_task_id;
    public int member_id;
    public int task_id;
    public int task_addtime;
    public MemberTaskModel(){
        member_task_id = 0;
        member_id = 0;
        task_id = 0;
        task_addtime = 0;
    }
}
