package com.daltalix.fhrinstruments.homehealth.weight.utils;

import com.daltalix.fhrinstruments.homehealth.weight.bean.WeightInfo;

/**
 * paseData receives raw bytes; the other methods receive a parsed WeightInfo, and getWeightFatData
 * also receives two byte arrays.
 */
public interface PaseBleDataWeightCallBack {
    /**
     * 测量称的接收的数据
     *
     * @param weightInfo
     */
    void  getWeightData(WeightInfo weightInfo);

    /**
     * 测量人体秤完的数据结
     *
     * @param weightInfo
     */
    void getWeightResult(WeightInfo weightInfo);
    /**
     * 测量脂肪秤完的数据结果
     *
     * @param weightInfo
     */
    void getWeightFatData(WeightInfo weightInfo , byte[] datas , byte[] bytes);

    /**
     * 接收的数据
     *
     * @param datas
     */
    void paseData(byte[] datas);
}
