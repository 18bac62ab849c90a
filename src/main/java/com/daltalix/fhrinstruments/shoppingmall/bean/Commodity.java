/*
 * Package detail: its info, banner strings and per-hospital detail groups.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class Commodity {
    public PackageInfo packageInfo;

    public List<String>  bannerList;
    public List<PackageHospitalDetail> packageHospitalDetailList;

}
