/*
 * Holds one video chat record: room id, favourite flag, recording file name and full play URL,
 * timestamp and a type code, plus isEdit and isSelect flags for edit and selection state. Unlike
 * the BaseModel classes beside it, it implements Serializable and keeps private fields behind
 * getters and setters.
 */
package com.torrato.english.model.english;

import java.io.Serializable;

/**
 * 功能描述：视频聊天数据模型
 */
public class VideoModel implements Serializable {
    private String confrid; //房间ID
    private int is_fav;//是否收藏 0:收藏 1:没收藏
    private boolean isEdit;//是否编辑
    private boolean isSelect;//是否选择
    private String recording_video;// 视频名称(不含http地址):1457604648665725.mp4
    private String time;//视频时间戳:1457611378000
    /**
     * Kept apart from recording_video; no setter builds one from the other, so each must be set on
     * its own.
     */
    private String recording_video_url;//视频播放地址(含http地址)
    private int type;//1:本地记录 0:视频回放 2：音频视频

    public String getConfrid() {
        return confrid;
    }

    public void setConfrid(String confrid) {
        this.confrid = confrid;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Boolean getter named isEdit, so bean-style tools see a property called edit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getRecording_video() {
        return recording_video;
    }

    public void setRecording_video(String recording_video) {
        this.recording_video = recording_video;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecording_video_url() {
        return recording_video_url;
    }

    public void setRecording_video_url(String recording_video_url) {
        this.recording_video_url = recording_video_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
