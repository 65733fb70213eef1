/*
 * Plain data holder for one system message, filled by Gson. Every field has a default, so a field
 * missing from the reply stays "" or 0.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

/**
 * 系统消息（MemberChat/msg_list、showmsgbatch）
 */
public class MessageModel extends BaseModel {
    public int message_id = 0;
    public String message_title = "";
    public String from_member_nick = "";
    public String from_member_avatar = "";
    public String message_body = "";
    // 秒级时间戳（文本）
    public String message_time = "0";
    // 1:已读
    public int reads = 0;
}
