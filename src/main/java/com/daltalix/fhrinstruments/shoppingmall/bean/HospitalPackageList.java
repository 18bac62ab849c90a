/*
 * One service category together with the packages listed under it.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class HospitalPackageList {

    public CategoryService categoryService;

    public List<PackageList> packageList;
}
