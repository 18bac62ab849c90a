/*
 * Groups hospital detail items under a long number.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class PackageHospitalDetail {

    /**
     * number : 0
     * packageHospitalDetailList : []
     */

    public long number;
    /**
     * Each item may nest further items through its children list.
     */
    public List<PackageHospitalDetailList> packageHospitalDetailList;

}
