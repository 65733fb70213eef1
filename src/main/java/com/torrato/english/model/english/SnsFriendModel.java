/*
 * Holds one friend link between a from member and a to member, with names, avatars, add time and
 * follow state.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class SnsFriendModel extends BaseModel {
    public int friend_id = 0;
    public int friend_frommid = 0;
    public String friend_frommname = "";
    public String friend_frommavatar = "";
    public int friend_tomid = 0;
    public String friend_tomname = "";
    public String friend_tomavatar = "";
    public int friend_addtime = 0;
    public int friend_followstate = 0;
    /**
     * Starts as a new MemberModel, so member_info is not null unless reassigned.
     */
    public MemberModel member_info = new MemberModel();
}
