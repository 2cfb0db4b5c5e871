/*
 * Holds string dictionary values; the nested VideoRoom type lists four room and recording state
 * strings.
 */
package com.norranex.personauth.interfaces;

// 字典值定义接口，所有和业务相关的字典信息都写在这个接口里面维护
public interface DictValue {
    // 视频房间相关状态
    interface VideoRoom extends DictValue {
        String Start_Record = "start_record";
        String In_Room = "in_room";
        String Out_Room = "out_room";
        String End_Record = "end_record";
    }
}
