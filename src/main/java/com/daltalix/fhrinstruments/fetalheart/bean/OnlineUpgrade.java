/*
 * Describes one available upgrade: its id, version name, download URL, prompt text and
 * description. It implements Serializable so it can be passed or stored whole, and toString prints
 * every field with the string values quoted.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

import java.io.Serializable;

public class OnlineUpgrade implements Serializable {
    public int id;
    public String versionName; //灰度发布可取得
    public String fileUrl;     //在线升级包下载地址
    public String upgradeInduce;  //要求升级诱导语
    public String versionDescribe;  //版本信息  文本格式用“\n”换行

    @Override
    public String toString() {
        return "OnlineUpgrade{" +
                "id=" + id +
                ", versionName='" + versionName + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", upgradeInduce='" + upgradeInduce + '\'' +
                ", versionDescribe='" + versionDescribe + '\'' +
                '}';
    }
}
