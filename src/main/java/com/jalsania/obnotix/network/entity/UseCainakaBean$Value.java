/*
 * Payload carrying an expireTime as a long.
 */
package com.jalsania.obnotix.network.entity;

public class UseCainakaBean$Value {

    final UseCainakaBean useCainakaBean;

    public UseCainakaBean$Value(UseCainakaBean useCainakaBean) {
        this.useCainakaBean = useCainakaBean;
    }

    public long expireTime;
}
