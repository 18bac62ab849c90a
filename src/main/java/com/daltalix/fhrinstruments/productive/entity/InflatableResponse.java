/*
 * Serializable result holding an error code, a valve value and a limit value.
 */
package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class InflatableResponse implements Serializable {

    public int errCode;

    public int valveValue;
    public int limitValues;

}
