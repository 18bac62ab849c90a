/*
 * Extends a saved weight record with a weight increase, a deviation value and three ranges, each a
 * float array of lower and upper bound. The range getters format an array as "low ~ high", or
 * return an empty string when it has fewer than two values. getJsResult lists the six
 * body-composition strings in a fixed order.
 */
package com.daltalix.common.bean;

public class WeightDetailInfo extends SaveWeightDetail {

    public float increase;  //增加体重
    public float deviationValue;  //偏离值
    public float weekRecommend[]; //周建议增加体重范围
    public float totalRecommend[]; //总建议增加体重范围
    public float safeWeight[];    //今日安全体重范围

    public String getTotalRecommend() {
       // Example: {9.0f, 12.5f} gives "9.0 ~ 12.5". A null or one-element array gives "", and
       // elements past index 1 are ignored.
       if (totalRecommend == null || totalRecommend.length < 2) {
           return "";
       }
       return totalRecommend[0] + " ~ " + totalRecommend[1];
    }
    public String getWeekRecommend() {
        if (weekRecommend == null || weekRecommend.length < 2) {
            return "";
        }
        return weekRecommend[0] + " ~ " + weekRecommend[1];
    }

    public String getSafeWeight() {
        if (safeWeight == null || safeWeight.length < 2) {
            return "";
        }
        return safeWeight[0] + " ~ " + safeWeight[1];
    }

    public String[] getJsResult( ) {
        // Callers rely on index order: 0 body fat rate, 1 moisture, 2 muscle, 3 bone, 4 basal
        // metabolism, 5 fat mass. Entries may be null.
        String[] result = new String[]{
                bodyFatRate,
                moistureContent,
                muscle,
                boneRate,
                basalMetabolism,
                fatMass
        };
        return result;
    }

    @Override
    public String toString() {
        return "WeightDetailInfo{" +
                "addTime='" + addTime + '\'' +
                ", basalMetabolism='" + basalMetabolism + '\'' +
                ", bodyFatRate='" + bodyFatRate + '\'' +
                ", fatMass='" + fatMass + '\'' +
                ", id=" + id +
                ", moistureContent='" + moistureContent + '\'' +
                ", muscle='" + muscle + '\'' +
                ", weight=" + weight +
                ", boneRate='" + boneRate + '\'' +
                ", test_date='" + getTestDate() + '\'' +
                ", test_day=" + getTestDay() +
                ", test_week=" + getTestWeek() +
                '}';
    }
}
