/* Stand-in for the Getui push SDK's transmitted (pass-through) message: the members the app reads. */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String messageId;
    private final String pkgName;
    private final String clientId;
    private final byte[] payload;

    public GTTransmitMessage(String messageId, String pkgName, String clientId, byte[] payload) {
        this.messageId = messageId;
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.payload = payload;
    }

    public String getAppid() {
        return pkgName;
    }

    public String getTaskId() {
        return messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
