package rtc;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK of the real-time video service that RTCActivity joins (a room entered with
 * the service's app id, a user and the user's signature); neither the service nor a camera can be
 * had here. Rooms live in this process: the users in one room are told of each other's coming and
 * going; the local and remote video are plain frames in the views given. Callbacks come on the
 * main looper.
 */
public class RtcEngine {
    /** What the room tells the app. */
    public interface Listener {
        void onEnterRoom();

        void onRemoteUserEnter(String userId);

        void onRemoteUserLeave(String userId);

        void onExitRoom();
    }

    private static final Map<String, List<RtcEngine>> ROOMS = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Listener mListener;
    private String mRoomId;
    private String mUserId;

    public RtcEngine(Listener listener) {
        mListener = listener;
    }

    /**
     * App id and signature are ignored, so any user enters; the real service checks the signature
     * first.
     */
    public void enterRoom(int sdkAppId, String userId, String userSig, final String roomId) {
        mRoomId = roomId;
        mUserId = userId;
        List<RtcEngine> room = ROOMS.get(roomId);
        if (room == null) {
            room = new ArrayList<>();
            ROOMS.put(roomId, room);
        }
        mHandler.post(mListener::onEnterRoom);
        for (final RtcEngine other : room) {
            other.mHandler.post(() -> other.mListener.onRemoteUserEnter(mUserId));
            mHandler.post(() -> mListener.onRemoteUserEnter(other.mUserId));
        }
        room.add(this);
    }

    public void exitRoom() {
        List<RtcEngine> room = ROOMS.get(mRoomId);
        if (room != null && room.remove(this)) {
            for (final RtcEngine other : room) {
                other.mHandler.post(() -> other.mListener.onRemoteUserLeave(mUserId));
            }
        }
        mHandler.post(mListener::onExitRoom);
    }

    /** The camera's picture: a plain frame. */
    public void startLocalPreview(View view) {
        view.setBackgroundColor(Color.DKGRAY);
    }

    /** A remote user's picture: a plain frame. */
    public void startRemoteView(String userId, View view) {
        view.setBackgroundColor(Color.GRAY);
    }

    public void stopRemoteView(String userId, View view) {
        view.setBackgroundColor(Color.BLACK);
    }
}
