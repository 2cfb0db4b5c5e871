package com.megvii.demo.utils;

/**
 * Stand-in for the Megvii ID card demo's capture event (not served by any registry here): posted
 * (sticky, on EventBus) by the card detector once it has left the images in
 * {@link com.megvii.demo.DataGlobal}.
 */
public class CatcherOcrImageEvent {
    private final String mEventMessage;

    public CatcherOcrImageEvent(String eventMessage) {
        mEventMessage = eventMessage;
    }

    public String getEventMessage() {
        return mEventMessage;
    }
}
