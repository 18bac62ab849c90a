/*
 * A mutable public-field record of one stimulation session: identifiers, status, peak current and
 * pressure, start time, monitor entries, and two integer lists for the waveform and live samples.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.util.ArrayList;
import java.util.List;

public class StimulateData {

    public String id;
    public String customizeId;
    public String status;
    /**
     * 电流
     */
    public String maxElectricity;//mA
    /**
     * 压力值
     */
    public int maxPressure;
    public String startDateTime;
    /**
     * The lists start empty rather than null, so callers can add to them without a null check.
     */
    public List<StimulateMonitorBean> monitor = new ArrayList<>();
    public String duration;
    /**
     * 电压波形数据
     */
    public ArrayList<Integer> list = new ArrayList<>();
    /**
     * 实时接收的数据
     */
    public ArrayList<Integer> listForValue = new ArrayList<>();

    @Override
    public String toString() {
        // The output leaves out list and listForValue, so logs never show samples. Monitor entries
        // print in Object's default form, because StimulateMonitorBean defines no toString.
        return "StimulateData{" +
                "id='" + id + '\'' +
                ", customizeId='" + customizeId + '\'' +
                ", status='" + status + '\'' +
                ", maxElectricity='" + maxElectricity + '\'' +
                ", maxPressure=" + maxPressure +
                ", startDateTime='" + startDateTime + '\'' +
                ", monitor=" + monitor +
                ", duration='" + duration + '\'' +
                '}';
    }
}
