/*
 * Serializable plan description holding identifiers, a name, a list of scheme entries, and a
 * nested pressure evaluation with its list of LinePoint segments. The nested DTO is static and
 * Serializable, so it is written out along with the outer object. Each getter returns the stored
 * object or list itself, so changes a caller makes show up in this plan.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;
import java.util.List;

public class PlanDetail implements Serializable {

    /**
     * Null until it is set, so getPressureEvaluateVo may return null.
     */
    private PressureEvaluateVoDTO pressureEvaluateVo;
    private String tutorialId;
    private String recoveryType;
    private String deviceProgramId;
    private String id;
    private String name;
    /**
     * Stays null, not empty, unless it is set.
     */
    private List<SchemeVo> motiveSchemeVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTutorialId() {
        return tutorialId;
    }

    public void setTutorialId(String tutorialId) {
        this.tutorialId = tutorialId;
    }

    public String getRecoveryType() {
        return recoveryType;
    }

    public void setRecoveryType(String recoveryType) {
        this.recoveryType = recoveryType;
    }

    public String getDeviceProgramId() {
        return deviceProgramId;
    }

    public void setDeviceProgramId(String deviceProgramId) {
        this.deviceProgramId = deviceProgramId;
    }

    public List<SchemeVo> getMotiveSchemeVo() {
        return motiveSchemeVo;
    }

    public void setMotiveSchemeVo(List<SchemeVo> motiveSchemeVo) {
        this.motiveSchemeVo = motiveSchemeVo;
    }


    public PressureEvaluateVoDTO getPressureEvaluateVo() {
        return pressureEvaluateVo;
    }

    public void setPressureEvaluateVo(PressureEvaluateVoDTO pressureEvaluateVo) {
        this.pressureEvaluateVo = pressureEvaluateVo;
    }

    /**
     * Static nested type: it can be created and serialized without a PlanDetail instance.
     */
    public static class PressureEvaluateVoDTO implements Serializable{

        private String id;
        private int aeratedValue;
        private int endDate;
        private int loopNum;
        private String durationTotal;
        /**
         * Segments with begin and end points and a pulse width; LinePoint is Serializable, so
         * these elements can be serialized with this object.
         */
        private List<LinePoint> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAeratedValue() {
            return aeratedValue;
        }

        public void setAeratedValue(int aeratedValue) {
            this.aeratedValue = aeratedValue;
        }

        public int getEndDate() {
            return endDate;
        }

        public void setEndDate(int endDate) {
            this.endDate = endDate;
        }

        public int getLoopNum() {
            return loopNum;
        }

        public void setLoopNum(int loopNum) {
            this.loopNum = loopNum;
        }

        public String getDurationTotal() {
            return durationTotal;
        }

        public void setDurationTotal(String durationTotal) {
            this.durationTotal = durationTotal;
        }

        public List<LinePoint> getList() {
            return list;
        }

        public void setList(List<LinePoint> list) {
            this.list = list;
        }


    }
}
