/*
 * Title strings and departments, kept as two separate lists.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import java.util.List;

public class HospitalDepartment {
     public List<String> titleList;
     public List<DepartmentList> departmentList;
}
