/*
 * Base of every long-connection packet. Each subclass constructor sets the type. clientUuid and
 * token start null and stay null until their setters are called.
 */
package com.teldevia.driver.socket.message.base;

/**
 * 长链接报文的公共部分：报文类型、客户端 id（司机 uuid）和 token
 */
public class Message {

    private MessageType type;
    private String clientUuid;
    private String token;

    /**
     * Leaves the type null so a parser can set it.
     */
    public Message() {
    }

    public Message(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
