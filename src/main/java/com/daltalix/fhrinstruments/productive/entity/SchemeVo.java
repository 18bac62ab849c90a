/*
 * A serializable scheme made of a loop count, a total duration and per-phase beans for rest, rise,
 * work and drop, shaped like the sample in the field comment. The accessors store and return
 * references unchanged.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs each referenced bean type to be Serializable as well;
 * WorkBean is.
 */
public class SchemeVo implements Serializable {


    /**
     * fcType : 123
     * loopNum : 4
     * duration : 180
     * rest : {"duration":90}
     * rise : {"duration":1}
     * work : [{"frequency":1,"pulseWidth":1,"duration":1},{"frequency":25,"pulseWidth":12,"duration":5},{"frequency":50,"pulseWidth":54,"duration":64543}]
     * drop : {"duration":1}
     */

    private int fcType;
    private int loopNum;
    /**
     * This is a String even though the sample shows a number, so callers parse it themselves.
     */
    private String duration;
    private RestBean rest;
    private RiseBean rise;
    private DropBean drop;
    /**
     * Keeps work stages in list order. getWork returns this same list reference, so changes made
     * through it alter the scheme.
     */
    private List<WorkBean> work;

    public int getFcType() {
        return fcType;
    }

    public void setFcType(int fcType) {
        this.fcType = fcType;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public RestBean getRest() {
        return rest;
    }

    public void setRest(RestBean rest) {
        this.rest = rest;
    }

    public RiseBean getRise() {
        return rise;
    }

    public void setRise(RiseBean rise) {
        this.rise = rise;
    }

    public List<WorkBean> getWork() {
        return work;
    }

    public void setWork(List<WorkBean> work) {
        this.work = work;
    }

    public DropBean getDrop() {
        return drop;
    }

    public void setDrop(DropBean drop) {
        this.drop = drop;
    }
}
