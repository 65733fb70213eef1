/*
 * Pairs an integer event flag with a signIds string, both set only through the constructor.
 */
package com.torrato.english.model.english;

public class EventModel {
    public String signIds ;
    public int eventFlag ;
    public EventModel(int event , String signId){
        this.eventFlag= event ;
        this.signIds = signId;
    }
}
