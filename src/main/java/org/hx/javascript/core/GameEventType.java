/*
 * Names the event types exchanged with the game; the value string of each constant is the same as
 * its own name.
 */
package org.hx.javascript.core;

public enum GameEventType {
    LOG_TEST("LOG_TEST"),
    TOP_ON_BANNER_AD_SHOW("TOP_ON_BANNER_AD_SHOW"),
    TOP_ON_BANNER_AD_HIDE("TOP_ON_BANNER_AD_HIDE"),
    TOP_ON_INTERSTITIAL_AD("TOP_ON_INTERSTITIAL_AD"),
    TOP_ON_VIDEO_AD("TOP_ON_VIDEO_AD"),
    ;

    public String value;
    GameEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
