/*
 * Phone-binding request bean whose value is created eagerly and turned into a form-style body.
 */
package com.jalsania.obnotix.network.entity;

public class BindVerifyInfo extends BTBean {

    public BindVerifyInfo$Value value = new BindVerifyInfo$Value(this);

    /**
     * Appends duoduoId, sid, gameId and key as they are after op=bindmobile, for example
     * op=bindmobile&duoduoId=1&sid=s&gameId=2&key=k. A null field is written as the text null.
     */
    public String toPostDataString() {
        StringBuilder builder = new StringBuilder();
        builder.append("op=bindmobile")
                .append("&duoduoId=").append(value.duoduoId)
                .append("&sid=").append(value.sid)
                .append("&gameId=").append(value.gameId)
                .append("&key=").append(value.key);
        return builder.toString();
    }
}
