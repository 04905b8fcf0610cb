package com.telvirex.app.bean;

/**
 * The EventBus event every screen posts and subscribes to: a key that names the event and a value
 * that carries its data, both text.
 */
public class MessageEvent {

    private final String key;
    private final String value;

    public MessageEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
