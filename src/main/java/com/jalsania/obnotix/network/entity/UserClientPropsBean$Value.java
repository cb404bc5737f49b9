/*
 * Payload carrying a map of string client properties keyed by name.
 */
package com.jalsania.obnotix.network.entity;

import java.util.Map;

public class UserClientPropsBean$Value {
    final UserClientPropsBean userClientPropsBean;

    public UserClientPropsBean$Value(UserClientPropsBean userClientPropsBean) {
        this.userClientPropsBean = userClientPropsBean;
    }

    public Map<String,String> map;
}
