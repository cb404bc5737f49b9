/*
 * Server clock payload: milliseconds since the epoch plus a date string.
 */
package com.jalsania.obnotix.network.entity;

public class ServerTimeBean$Value {
    final ServerTimeBean serverTimeBean;

    public ServerTimeBean$Value(ServerTimeBean serverTimeBean) {
        this.serverTimeBean = serverTimeBean;
    }

    public long currentTimeMillis;
    public String date;
}
