package com.daltalix.fhrinstruments.productive.interfaces;

/**放气 0成功 -1参数传递错误 -2电池低电量 -3系统异常*/
public interface Command07CallBack {
    /**
     * The codes listed above arrive inside the String. Parse it before comparing.
     */
    void CallBack(String data);
}
