/*
 * Describes an app version: its codes, upgrade flags, name, polling setting, download count, URL,
 * feature list and checksum. The class is Serializable with a fixed serialVersionUID and supplies
 * its own field-by-field clone.
 */
package com.jalsania.obnotix.network.entity;

import java.io.Serializable;
import java.util.List;

public class BTVersion implements Serializable, Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new object instead of calling super.clone, so the declared
        // CloneNotSupportedException is never thrown. features is copied by reference, so the
        // original and the copy share one list.
        BTVersion version = new BTVersion();
        version.vercode = this.vercode;
        version.subcode = this.subcode;
        version.needForceUpgrade = this.needForceUpgrade;
        version.needUpgrade = this.needUpgrade;
        version.vername = this.vername;
        version.round = this.round;
        version.times = this.times;
        version.url = this.url;
        version.features = this.features;
        version.md5 = this.md5;
        return version;
    }

    //版本号
    public long vercode = 0;
    // 子版本
    public long subcode = 0;
    //是否必须强制升级
    public boolean needForceUpgrade = false;
    //是否需要升级
    public boolean needUpgrade = false;

    //新版本的version string
    public String vername  = null;

    //轮询设置
    public int round = 0;

    //apk的下载次数
    public int times = 0;

    //apk的下载路径
    public String url  = null;

    //版本升级更新的特性
    public List<String> features = null;

    public String md5 = null;

    private static final long serialVersionUID = -4257977402171585959L;
}
