/*
 * Holds one flag or code per watch function. Code fills it in through the setters after the device
 * reports them. Every setter stores its argument unchanged into one field and touches nothing
 * else. Only pairing, hrFun, codeFormat and supportBatteryReport can be read back through this
 * class's own methods.
 */
package com.brirolor.blelib.bean;

/**
 * The functions the watch reported in its version frame.
 */
public class DeviceFunBean {

    /**
     * Every boolean below starts false, so a flag whose setter is never called reads as false.
     */
    private boolean haveGSenor;
    private boolean haveHr;
    private boolean haveGps;
    private boolean have24Setting;
    private boolean haveCarousel;
    private boolean supportContact;
    private boolean supportOta;
    private boolean supportQrCode;
    private boolean supportRaiseToWakeTimeSet;
    private boolean newMessageProtocol;
    private boolean supportAlarm;
    private boolean supportDND;
    private boolean supportUnitSetting;
    private boolean supportProfileSetting;
    private boolean support7Weather;
    private boolean support20Notification;
    private boolean language5Bytes;
    private boolean supportHid;
    private boolean supportSos;
    private boolean customDevice;
    private boolean supportNewWeather;
    private boolean pairing;
    private boolean is565Bmp;
    private boolean is8Bytes;
    /**
     * Kept apart from supportOta: setOTA and setSupportOta each write only their own field, so the
     * two can disagree.
     */
    private boolean OTA;
    private boolean supportUserName;
    /**
     * Every int below starts at 0 and its setter stores any value as given, with no range check.
     */
    private int gSenorFun;
    private int stepSetting;
    private int hrFun;
    private int gpsFun;
    private int platform;
    private int deviceShape;
    private int deviceResolutionRatio;
    private int nfcFlag;
    private int codeFormat;
    private boolean supportBatteryReport;

    public void setHaveGSenor(boolean haveGSenor) {
        this.haveGSenor = haveGSenor;
    }

    public void setHaveHr(boolean haveHr) {
        this.haveHr = haveHr;
    }

    public void setHaveGps(boolean haveGps) {
        this.haveGps = haveGps;
    }

    public void setHave24Setting(boolean have24Setting) {
        this.have24Setting = have24Setting;
    }

    public void setHaveCarousel(boolean haveCarousel) {
        this.haveCarousel = haveCarousel;
    }

    public void setSupportContact(boolean supportContact) {
        this.supportContact = supportContact;
    }

    public void setSupportOta(boolean supportOta) {
        this.supportOta = supportOta;
    }

    public void setSupportQrCode(boolean supportQrCode) {
        this.supportQrCode = supportQrCode;
    }

    public void setSupportRaiseToWakeTimeSet(boolean supportRaiseToWakeTimeSet) {
        this.supportRaiseToWakeTimeSet = supportRaiseToWakeTimeSet;
    }

    public void setNewMessageProtocol(boolean newMessageProtocol) {
        this.newMessageProtocol = newMessageProtocol;
    }

    public void setSupportAlarm(boolean supportAlarm) {
        this.supportAlarm = supportAlarm;
    }

    public void setSupportDND(boolean supportDND) {
        this.supportDND = supportDND;
    }

    public void setSupportUnitSetting(boolean supportUnitSetting) {
        this.supportUnitSetting = supportUnitSetting;
    }

    public void setSupportProfileSetting(boolean supportProfileSetting) {
        this.supportProfileSetting = supportProfileSetting;
    }

    public void setSupport7Weather(boolean support7Weather) {
        this.support7Weather = support7Weather;
    }

    public void setSupport20Notification(boolean support20Notification) {
        this.support20Notification = support20Notification;
    }

    public void setLanguage5Bytes(boolean language5Bytes) {
        this.language5Bytes = language5Bytes;
    }

    public void setSupportHid(boolean supportHid) {
        this.supportHid = supportHid;
    }

    public void setSupportSos(boolean supportSos) {
        this.supportSos = supportSos;
    }

    public void setCustomDevice(boolean customDevice) {
        this.customDevice = customDevice;
    }

    public void setSupportNewWeather(boolean supportNewWeather) {
        this.supportNewWeather = supportNewWeather;
    }

    /**
     * pairing is one of the few fields this bean both writes and reads, through setPairing and
     * this getter.
     */
    public boolean isPairing() {
        return pairing;
    }

    public void setPairing(boolean pairing) {
        this.pairing = pairing;
    }

    public void setIs565Bmp(boolean is565Bmp) {
        this.is565Bmp = is565Bmp;
    }

    public void setIs8Bytes(boolean is8Bytes) {
        this.is8Bytes = is8Bytes;
    }

    public void setOTA(boolean OTA) {
        this.OTA = OTA;
    }

    public void setSupportUserName(boolean supportUserName) {
        this.supportUserName = supportUserName;
    }

    public void setGSenorFun(int gSenorFun) {
        this.gSenorFun = gSenorFun;
    }

    public void setStepSetting(int stepSetting) {
        this.stepSetting = stepSetting;
    }

    /**
     * Returns the stored int, which is 0 if setHrFun was never called.
     */
    public int getHrFun() {
        return hrFun;
    }

    public void setHrFun(int hrFun) {
        this.hrFun = hrFun;
    }

    public void setGpsFun(int gpsFun) {
        this.gpsFun = gpsFun;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setDeviceShape(int deviceShape) {
        this.deviceShape = deviceShape;
    }

    public void setDeviceResolutionRatio(int deviceResolutionRatio) {
        this.deviceResolutionRatio = deviceResolutionRatio;
    }

    public void setNfcFlag(int nfcFlag) {
        this.nfcFlag = nfcFlag;
    }

    /**
     * Returns the stored int, which is 0 if setCodeFormat was never called.
     */
    public int getCodeFormat() {
        return codeFormat;
    }

    public void setCodeFormat(int codeFormat) {
        this.codeFormat = codeFormat;
    }

    /**
     * Returns the stored flag, which starts false.
     */
    public boolean isSupportBatteryReport() {
        return supportBatteryReport;
    }
}
