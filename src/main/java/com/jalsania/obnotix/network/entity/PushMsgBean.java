/*
 * Keeps the pushed messages as untyped JsonObjects, so one list can carry messages of different
 * shapes. getPushMsgs reads each message's "type" and lets Gson build the matching class. Nothing
 * is cached: every call makes a new Gson and new message objects, so changes made to the returned
 * messages do not reach value.
 */
package com.jalsania.obnotix.network.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushed messages. Each message is kept as raw JSON until getPushMsgs reads it into the class
 * its type names.
 */
public class PushMsgBean extends BTBean {

    public Value value;

    /**
     * Type -6 becomes a CirclePushMsg, -5 a DailyPushMsg, any other a plain PushMsg. A missing
     * value or list gives an empty list.
     */
    public List<PushMsgBean$PushMsg> getPushMsgs() {
        List<PushMsgBean$PushMsg> msgs = new ArrayList<PushMsgBean$PushMsg>();
        if (value == null || value.pushMsgs == null) {
            return msgs;
        }
        Gson gson = new Gson();
        for (JsonObject json : value.pushMsgs) {
            // Null entries in the raw list are skipped, so the result can be shorter than
            // pushMsgs.
            if (json == null) {
                continue;
            }
            JsonElement typeElement = json.get("type");
            // A missing or JSON-null type counts as 0, which falls through to a plain PushMsg. For
            // example, {"type":-5,"title":"t"} gives a DailyPushMsg, and {"title":"t"} gives a
            // PushMsg.
            int type = (typeElement == null || typeElement.isJsonNull()) ? 0 : typeElement.getAsInt();
            Class<? extends PushMsgBean$PushMsg> clazz;
            if (type == PushMsgBean$PushMsg.TYPE_CIRCLE) {
                clazz = PushMsgBean$CirclePushMsg.class;
            } else if (type == PushMsgBean$PushMsg.TYPE_DAILY) {
                clazz = PushMsgBean$DailyPushMsg.class;
            } else {
                clazz = PushMsgBean$PushMsg.class;
            }
            // Gson fills both the inherited type, title and msgSendTime and the subclass's own
            // fields, because the subclasses extend PushMsg.
            msgs.add(gson.fromJson(json, clazz));
        }
        return msgs;
    }

    public static class Value {

        /**
         * Raw objects, so each message's type can be read before its class is chosen.
         */
        public List<JsonObject> pushMsgs;
    }
}
