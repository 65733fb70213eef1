/*
 * Describes one comment, like or reply message between members, with sender details and the
 * related comment or reply ids; gev_info holds the nested reply.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class MsgLikeCommentModel extends BaseModel {
    public String message_id; //消息ID
    public String member_id; //消息发送用户id
    public long message_time; //消息时间
    public int type; //消息类型（1评论2点赞3回复）
    public int reads; //是否已读（0未已读1已读）
    public String member_avatar; //用户头像
    public String member_nick;
    public String to_member_id;
    public String geval_id;
    public String reply_id;
    /**
     * Left null by the constructor, unlike the other fields, which start as "" or 0.
     */
    public GoodReplyModel gev_info;

    public MsgLikeCommentModel() {
        message_id = "";
        member_id = "";
        message_time = 0;
        type = 0;
        reads = 0;
        member_avatar = "";
        member_nick = "";
        to_member_id = "";
        geval_id = "";
        reply_id = "";
    }


}
