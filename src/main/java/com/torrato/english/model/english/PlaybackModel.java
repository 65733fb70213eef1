package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

/**
 * 功能：视频回放列表实体
 */
public class PlaybackModel extends BaseModel {
    //"order_id":"20160729093538968500", 订单id
    //"confrid":"20160729093538",  房间ID
    //"recording_video": 视频名称（ 不含Http地址）
    //"buyer_name": 学生用户名
    //"store_name": 老师店铺名
    //"time":"1469759301000" // 开始录制时间  时间戳
    //"video_is_audio":"0" //是否音频回播0-视频回播，1-音频回播
    public String order_id = "";
    /**
     * Timestamp arrives as a string, so parse it before any date arithmetic.
     */
    public String confrid = "";
    public String recording_video = "";
    public String buyer_name = "";
    public String store_name = "";
    public String time = "";
    /**
     * Held as text, so compare it with "0" or "1", not with numbers.
     */
    public String video_is_audio = "";
}
