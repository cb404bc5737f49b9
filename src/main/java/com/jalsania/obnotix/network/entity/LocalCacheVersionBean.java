/*
 * Wraps a cache version response: an overall version string plus a list of per-URL entries, each
 * with a download address, checksum, type and target directory.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class LocalCacheVersionBean extends BTBean{

	public Value value;

    public static class Value {

        /**总版本号*/
        public String v;
        public List<SubUrlVersion> versions;

    }

    public static class SubUrlVersion {

        /**此版本的版本型号*/
        public String v;
        /**使用该版本后的cache版本号，用于本地重置应用使用*/
        public String cv;
        /**下载地址*/
        public String url;
        /**MD5校验码*/
        public String md5;
        /** 1 - 以前目录内容，可能并不在data文件夹内*/
        public String type;
        /**使用目录，包含data文件夹*/
        public String target;

        /**
         * Entries are equal when their url strings match, and hashCode uses url too, so a HashSet
         * keeps one entry per url even when v or md5 differ.
         */
        @Override
        public boolean equals(Object o) {
            String url = ((SubUrlVersion)o).url;
            if (url.equals(this.url)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

    }
}
