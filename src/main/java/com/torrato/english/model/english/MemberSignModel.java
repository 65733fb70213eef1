/*
 * Records one member sign-in with its time and points; the constructor zeroes numbers and empties
 * the time string.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class MemberSignModel extends BaseModel{
    public int sign_id;
    public int member_id;
    public String time;
    public int sign;
    public int points;
    public MemberSignModel(){
        sign_id = 0;
        member_id = 0;
        time = "";
        sign = 0;
        points = 0;
    }
}
