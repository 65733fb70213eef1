// Stand-in for the TRTC video-call meeting module (a device and server host): a plain class that lets the app's code run; only the members this app calls.
package com.tencent.liteav.meeting.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the video-call module's CreateMeetingActivity: a plain screen, built in code, that
 * shows the "liveId" extra it was started with. No meeting is created.
 */
public class CreateMeetingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("liveId：" + getIntent().getStringExtra("liveId"));
        setContentView(textView);
    }
}
