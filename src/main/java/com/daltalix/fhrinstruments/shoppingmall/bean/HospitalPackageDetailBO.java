/*
 * Pairs a list of package-hospital details with one package info record.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class HospitalPackageDetailBO {
    private List<PackageHospitalDetailList> packageHospitalDetailList;
    private PackageInfo packageInfo;
}
