// Stand-in for the TRTC video-call meeting module (a device and server host): a plain class that lets the app's code run; only the members this app calls.
package com.tencent.liteav.meeting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the video-call module's MeetingMainActivity: enterRoom starts it with the room data
 * as extras; the screen (built in code) shows the room id, the user and the camera/microphone
 * flags, and a 挂断 button that finishes it. No audio or video is sent.
 */
public class MeetingMainActivity extends Activity {
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_AVATAR = "user_avatar";
    private static final String KEY_OPEN_CAMERA = "open_camera";
    private static final String KEY_OPEN_AUDIO = "open_audio";
    private static final String KEY_AUDIO_QUALITY = "audio_quality";
    private static final String KEY_VIDEO_QUALITY = "video_quality";
    private static final String KEY_END_STRING = "end_string";

    public static void enterRoom(Context context, int roomId, String userId, String userName, String userAvatar,
                                 boolean openCamera, boolean openAudio, int audioQuality, int videoQuality,
                                 String endString) {
        Intent intent = new Intent(context, MeetingMainActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_USER_AVATAR, userAvatar);
        intent.putExtra(KEY_OPEN_CAMERA, openCamera);
        intent.putExtra(KEY_OPEN_AUDIO, openAudio);
        intent.putExtra(KEY_AUDIO_QUALITY, audioQuality);
        intent.putExtra(KEY_VIDEO_QUALITY, videoQuality);
        intent.putExtra(KEY_END_STRING, endString);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The avatar, audio quality, video quality and end-string extras are never read here, so
        // those enterRoom arguments have no effect in this stub.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        addText(root, "房间号：" + intent.getIntExtra(KEY_ROOM_ID, 0));
        addText(root, "用户：" + intent.getStringExtra(KEY_USER_NAME) + "（" + intent.getStringExtra(KEY_USER_ID) + "）");
        addText(root, "摄像头：" + (intent.getBooleanExtra(KEY_OPEN_CAMERA, false) ? "开" : "关"));
        addText(root, "麦克风：" + (intent.getBooleanExtra(KEY_OPEN_AUDIO, false) ? "开" : "关"));
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);
    }

    private void addText(LinearLayout root, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        root.addView(textView);
    }
}
