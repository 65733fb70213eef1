/*
 * Plain holder for an integer flag and a signIds string, both assigned at construction.
 */
package com.torrato.english.model.event;

public class VideoEvent {
    public int flag;

    public String signIds;

    public VideoEvent(int flag,String signIds) {
        this.flag = flag;
        this.signIds = signIds;
    }
}
