/*
 * Holds counts as ints, while the rate and day totals are Strings.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class TotalStatistics {

   public String standardObtainedRate;
   public int normalHigh;
   public int normal;
   public int high;

   public String noRecordDays;
   public String days;
   public int low;
   public int total;
}
