/*
 * Joins the current member to a meeting room. openLive first calls initMeetingData to sign the
 * member into the shared TRTCMeeting instance, then makes sure ProfileManager holds a login before
 * reading its user model and passing the id, name and avatar to MeetingMainActivity.enterRoom.
 * Both steps read the member from DatasStore.getCurMember(), so a current member must be set
 * before any call.
 */
package com.torrato.english.meet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.liteav.meeting.GenerateTestUserSig;
import com.tencent.liteav.meeting.model.ProfileManager;
import com.tencent.liteav.meeting.model.TRTCMeeting;
import com.tencent.liteav.meeting.model.TRTCMeetingCallback;
import com.tencent.liteav.meeting.model.UserModel;
import com.tencent.liteav.meeting.ui.CreateMeetingActivity;
import com.tencent.liteav.meeting.ui.MeetingMainActivity;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.system.DatasStore;

public class MeetHelper {
    public static void openLive(Activity context, String liveId, String endString) {
        initMeetingData(context);
        MemberModel curMember = DatasStore.getCurMember();
        ProfileManager profileManager = ProfileManager.getInstance();
        // When no profile login exists, room entry waits for the asynchronous login callback,
        // using the member's mobile and id turned into strings; otherwise it runs at once with the
        // stored user model.
        if (!profileManager.isLogin()) {
            profileManager.login(curMember.member_mobile + "", curMember.member_id + "", new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    UserModel userModel = ProfileManager.getInstance().getUserModel();
                    String userId = userModel.userId;
                    String userAvatar = userModel.userAvatar;
                    String userName = userModel.userName;
                    // liveId picks the room only if it parses as an int, so "2048" enters room
                    // 2048 while null or "abc" leaves the default 10000.
                    int roomId = 10000;
                    try {
                        roomId = Integer.parseInt(liveId);
                    } catch (Exception e) { }
                    MeetingMainActivity.enterRoom(context, roomId, userId, userName, userAvatar, false, false, 1, 1, endString);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {

                }
            });
        } else {
            UserModel userModel = ProfileManager.getInstance().getUserModel();
            String userId = userModel.userId;
            String userAvatar = userModel.userAvatar;
            String userName = userModel.userName;
            int roomId = 10000;
            try {
                roomId = Integer.parseInt(liveId);
            } catch (Exception e) { }
            MeetingMainActivity.enterRoom(context, roomId, userId, userName, userAvatar, false, false, 1, 1, endString);
        }
    }

    /**
     * Opens CreateMeetingActivity with liveId as the "liveId" extra, then finishes the caller so
     * it leaves the back stack.
     */
    private static void toMeeting(Activity activity, String liveId) {
        Intent intent = new Intent(activity, CreateMeetingActivity.class);
        intent.putExtra("liveId", liveId);
        activity.startActivity(intent);
        activity.finish();
    }

    private static void initMeetingData(Context context){
        MemberModel curMember = DatasStore.getCurMember();
        // Uses the member id both as user id and as the input to the signature; nothing is done in
        // the callback, so openLive goes on without waiting for this login.
        TRTCMeeting.sharedInstance(context).login(0 /* TRTC SDKAppID */, curMember.member_id + "",
                GenerateTestUserSig.genTestUserSig(curMember.member_id + ""),
                new TRTCMeetingCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {

                }
        });
    }
}
