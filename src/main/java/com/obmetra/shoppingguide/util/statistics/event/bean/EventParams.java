/*
 * Holds the type, name, position, style and extra text of one event as a plain mutable bean with
 * getters and setters.
 */
package com.obmetra.shoppingguide.util.statistics.event.bean;

public class EventParams {
    private String eventType;
    private String eventName;
    private String eventPosition;
    private String eventStyle;
    /**
     * Unlike the other fields, which stay null until their setters run, this one starts as an
     * empty string.
     */
    private String eventExtra = "";

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventStyle() {
        return eventStyle;
    }

    public void setEventStyle(String eventStyle) {
        this.eventStyle = eventStyle;
    }

    public String getEventExtra() {
        return eventExtra;
    }
}
