/*
 * Plain holder for a websocket message's type, title and JSON content.
 */
package com.velsanix.play.model.websocket;

import org.json.JSONObject;

public class WebSocketBaseInfo {
    public String messageType;
    public String title;
    public JSONObject content;
}
