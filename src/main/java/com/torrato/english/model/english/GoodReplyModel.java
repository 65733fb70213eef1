/*
 * Holds one reply under a comment, with who wrote it, when, the reply text and its click counts;
 * the constructor fills each string with "" and each number with 0.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class GoodReplyModel extends BaseModel {
    public String reply_id;
    public String geval_id;
    public String geval_content;
    public int geval_memberid;//回复人ID
    public String reply_pid;//回复用户ID
    public long geval_addtime;
    public String member_nick;
    public String member_avatar;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public MemberModel member_info;
    public int is_clicks;
    public int click_total;
    public GoodReplyModel(){
        reply_id = "";
        geval_id = "";
        geval_content = "";
        geval_memberid = 0;
        reply_pid = "";
        geval_addtime = 0;
        member_nick = "";
        member_avatar = "";
        is_clicks = 0;
        click_total = 0;
    }

}
