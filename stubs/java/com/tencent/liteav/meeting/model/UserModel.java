package com.tencent.liteav.meeting.model;

/**
 * Stand-in for the video-call module's UserModel: the three fields this app reads.
 */
public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
}
