/*
 * Package info with its per-hospital detail groups, nested in OrderRenewal.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class HospitalPackageDetailBOOrder {


    public PackageInfo packageInfo;
    public List<PackageHospitalDetail> packageHospitalDetailList;
}
