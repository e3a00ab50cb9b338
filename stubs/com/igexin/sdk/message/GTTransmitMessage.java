// Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository; not on Central): there is no
// push channel in this build, so a message that would carry a payload.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }
}
