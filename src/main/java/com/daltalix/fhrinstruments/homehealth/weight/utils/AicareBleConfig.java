/*
 * calculateWeightInfoNew builds a WeightInfo from a scale reading and the height that frontHeight
 * reads from the account. It returns early, with fewer fields filled, when the height, the weight
 * or the resistance is 0 or less.
 */
package com.daltalix.fhrinstruments.homehealth.weight.utils;

import com.daltalix.account.AccountHelper;
import com.daltalix.account.bean.PregnancyInfo;
import com.daltalix.fhrinstruments.homehealth.weight.bean.WeightInfo;

/**
 * 体脂秤数据计算：体重和 BMI 用孕前身高（孕妇档案），去脂体重、体脂率、水分和基础代谢由阻抗算出
 * （女性单频生物电阻抗公式）。没有身高时只有体重，没有阻抗时只有体重和 BMI。
 */
public class AicareBleConfig {

    public static WeightInfo calculateWeightInfoNew(float weight, float resistance) {
        WeightInfo weightInfo = new WeightInfo(weight, 0);
        float height = frontHeight();
        if (height <= 0 || weight <= 0) {
            return weightInfo;
        }
        // Height is in cm: 160 cm and 60 kg give 60 / 2.56 ≈ 23.4.
        weightInfo.bmi = weight / (height / 100f * height / 100f);
        if (resistance <= 0) {
            return weightInfo;
        }
        // 阻抗指数 身高²/阻抗（cm²/Ω）
        float index = height * height / resistance;
        // 去脂体重、总体水（kg），女性公式
        float weightWithoutFat = Math.min(weight, Math.max(0f, -9.529f + 0.696f * index + 0.168f * weight + 0.016f * resistance));
        float water = Math.min(weight, Math.max(0f, 3.75f + 0.45f * index + 0.11f * weight));
        weightInfo.weightWithoutFat = weightWithoutFat;
        weightInfo.fat = weight - weightWithoutFat;
        // For that example, fat ≈ 15.81 kg, bfr ≈ 26.4 %, waterContent ≈ 55.7 % and basal
        // metabolism ≈ 1324 kcal.
        weightInfo.bfr = weightInfo.fat / weight * 100f;
        weightInfo.bodyFat = weightInfo.bfr;
        weightInfo.waterContent = water / weight * 100f;
        // 基础代谢（kcal）由去脂体重算出
        weightInfo.radicalGeneration = 370f + 21.6f * weightWithoutFat;
        return weightInfo;
    }

    private static float frontHeight() {
        PregnancyInfo info = AccountHelper.INSTANCE.getPregnancyInfo();
        // A missing profile, a missing height or unparsable text all give 0, which leaves the
        // result holding the weight alone.
        if (info == null || info.getFrontHeight() == null) {
            return 0;
        }
        try {
            return Float.parseFloat(info.getFrontHeight());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
