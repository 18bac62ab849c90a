/*
 * A public-field holder for main and slave hardware and software version strings plus an error
 * code.
 */
package com.daltalix.fhrinstruments.productive.entity;

/**
 * 获取软件版本
 **/

public class VersionInfo {
    public String MainControlHardwareVersion;
    public String MainControlSoftwareVersion;
    public String SlaveHardwareVersion;
    public String SlaveSoftwareVersion;
    public int errCode;
}
