/*
 * Holds one weight reading. bmi, weight, high and low are boxed Doubles, while the other body
 * measures are Strings.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class WeightData {

    /**
     * date : 1510656299586
     * weight : 62.1
     * color : #34f026
     * bodyFatRate : 22.3
     * boneMass : 2.0
     * muscle : 48.3
     * waterContent : 69.7
     * metabolism : 1540
     * dataSource :
     * bmi : 21.5
     * visceral : 2.0
     * monitorResultsId : 00acaca8dc3a41f4b2e7120ceac603a8
     * monitorResults : 正常
     * description :
     */

    public Double bmi;
    /**
     * Kept as text, although the sample shows a millisecond-sized number.
     */
    public String date;
    public String recordTime;
    public Double weight;
    public String bodyFatRate;
    public String boneMass;
    public String muscle;
    public String waterContent;
    public String metabolism;
    public String dataSource;
    public String visceral;
    public String monitorResultsId;
    public String monitorResults;
    public String description;
    public String timeStr;
    public String dayStr;
    public String dateStr;
    /**
     * high and low stay null unless the source supplies them.
     */
    public Double high;
    public Double low;
    public String color;


}
