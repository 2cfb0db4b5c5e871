/*
 * Runs a video call for one dossier. startActivity passes the room, user, signature and app id and
 * expects a result. onCreate enters the room, and the RtcEngine callbacks then drive the screen:
 * entering starts the local preview and server recording, remote users toggle the remote view, and
 * exiting logs the event and finishes. Hang-up and back both go through hangUp(). Every room event
 * is sent to the server through record() against mDossierId.
 */
package com.norranex.personauth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.RoomResponseBean;
import com.norranex.personauth.interfaces.DictValue;
import com.zh.law_oa_app.R;

import java.util.Collections;

import rtc.RtcEngine;

/**
 * The video call: enters the room, shows the local and the remote video, has the server record
 * the room and logs the room's events on the dossier; hanging up stops the recording, leaves the
 * room and closes with RESULT_OK.
 */
public class RTCActivity extends BaseActivity implements RtcEngine.Listener {
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_DOSSIER_ID = "dossier_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_SIGN = "user_sign";
    private static final String KEY_SDK_APP_ID = "sdk_app_id";

    /**
     * Created in onCreate with this activity as its listener, and used by every callback and by
     * hangUp().
     */
    private RtcEngine mRtc;
    private String mRoomId;
    private String mDossierId;
    private String mUserId;
    private View mRemoteVideo;
    private View mRemoteTip;

    public static void startActivity(Activity activity, int requestCode, String roomId, String dossierId,
                                     String userId, String userSign, int sdkAppId) {
        Intent intent = new Intent(activity, RTCActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_DOSSIER_ID, dossierId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_SIGN, userSign);
        intent.putExtra(KEY_SDK_APP_ID, sdkAppId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtc_page);
        mRemoteVideo = findViewById(R.id.rtc_remote_video);
        mRemoteTip = findViewById(R.id.rtc_remote_tip);
        findViewById(R.id.rtc_hang_up).setOnClickListener(v -> hangUp());

        Intent intent = getIntent();
        mRoomId = intent.getStringExtra(KEY_ROOM_ID);
        mDossierId = intent.getStringExtra(KEY_DOSSIER_ID);
        mUserId = intent.getStringExtra(KEY_USER_ID);
        // The activity is passed in as the engine's Listener, and the overrides below receive the
        // room events.
        mRtc = new RtcEngine(this);
        // A missing sdk_app_id extra reads as 0.
        mRtc.enterRoom(intent.getIntExtra(KEY_SDK_APP_ID, 0), mUserId, intent.getStringExtra(KEY_USER_SIGN), mRoomId);
    }

    @Override
    public void onEnterRoom() {
        // The local preview and the recording request both wait until the room is entered.
        // Recording is requested for this user only, as a one-element list.
        mRtc.startLocalPreview(findViewById(R.id.rtc_local_video));
        record(DictValue.VideoRoom.In_Room, "进入房间");
        DataFactory.getInstance().startRTCVideo(mRoomId, Collections.singletonList(mUserId),
                new RequestContext<RoomResponseBean>() {
                    @Override
                    public void onSucc(RoomResponseBean result) {
                        // Start_Record is logged only when the recording request succeeds. On
                        // failure the toast shows the server's result text instead.
                        record(DictValue.VideoRoom.Start_Record, "开始录制");
                    }

                    @Override
                    public void onError(int code, String msg, String result) {
                        ToastUtils.showShort("录制失败：" + result);
                    }
                });
    }

    @Override
    public void onRemoteUserEnter(String userId) {
        // The tip is hidden while a remote user is shown and made visible again in
        // onRemoteUserLeave.
        mRemoteTip.setVisibility(View.GONE);
        mRtc.startRemoteView(userId, mRemoteVideo);
    }

    @Override
    public void onRemoteUserLeave(String userId) {
        mRtc.stopRemoteView(userId, mRemoteVideo);
        mRemoteTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly. It hangs up, and the screen closes only when
        // onExitRoom arrives.
        hangUp();
    }

    private void hangUp() {
        // exitRoom is called without waiting for this request. End_Record is therefore logged only
        // if the stop succeeds, and possibly after Out_Room.
        DataFactory.getInstance().stopRTCVideo(mRoomId, new RequestContext<RoomResponseBean>() {
            @Override
            public void onSucc(RoomResponseBean result) {
                record(DictValue.VideoRoom.End_Record, "结束录制");
            }

            @Override
            public void onError(int code, String msg, String result) {
            }
        });
        mRtc.exitRoom();
    }

    @Override
    public void onExitRoom() {
        record(DictValue.VideoRoom.Out_Room, "退出房间");
        // Reports RESULT_OK to the caller's requestCode from startActivity before closing.
        setResult(RESULT_OK);
        finish();
    }

    /** Logs a room event on the dossier. */
    private void record(String type, String desc) {
        // Both callbacks are empty, so the outcome of the log request is not shown to the user.
        DataFactory.getInstance().videoRoomRecord(mDossierId, type, desc, new RequestContext<Void>() {
            @Override
            public void onSucc(Void result) {
            }

            @Override
            public void onError(int code, String msg, String result) {
            }
        });
    }
}
