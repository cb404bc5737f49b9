package com.jalsania.obnotix.network.entity;

import java.util.List;

/**
 * Controls the locally cached web pages: the vjv version, the version notes link and the sub
 * pages with their urls.
 */
public class WebLocalCacheControllerBean extends BTBean {

    public Value value;

    /**
     * The sub page with this key, or null when there is none.
     */
    public SubWebPage getSubWebPage(String key) {
        if (value == null || value.subWebPages == null) {
            return null;
        }
        for (SubWebPage page : value.subWebPages) {
            if (key.equals(page.key)) {
                return page;
            }
        }
        return null;
    }

    public static class Value {

        public String vjv;
        public String versionLink;
        public List<SubWebPage> subWebPages;
    }
}
