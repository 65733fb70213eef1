/*
 * Plain holder pairing an integer flag with a signIds string, both set once in the constructor.
 */
package com.torrato.english.model.event;

public class TeacherEvent {
    public int flag;

    public String signIds;

    public TeacherEvent(int flag,String signIds) {
        this.flag = flag;
        this.signIds = signIds;
    }
}
