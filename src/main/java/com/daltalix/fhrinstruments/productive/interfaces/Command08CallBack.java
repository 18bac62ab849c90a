package com.daltalix.fhrinstruments.productive.interfaces;

/**升压状态返回 0元脉冲状态 1升压进行中 2升压成功 -1设置压力数据异常 -2应用异常*/
public interface Command08CallBack {
    /**
     * The status codes above, including the negatives, arrive in the String.
     */
    void CallBack(String data);
}
