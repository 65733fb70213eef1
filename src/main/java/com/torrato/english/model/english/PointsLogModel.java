/*
 * Holds one points log entry: member and admin ids and names, points, time, desc, stage and type,
 * all starting at zero or empty text.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class PointsLogModel extends BaseModel {
    public int pl_id = 0;
    public int pl_memberid = 0;
    public String pl_membername = "";
    public int pl_adminid = 0;
    public String pl_adminname = "";
    public int pl_points = 0;
    public int pl_addtime = 0;
    public String pl_desc = "";
    public String pl_stage = "";
    public int pl_type = 0;
}
