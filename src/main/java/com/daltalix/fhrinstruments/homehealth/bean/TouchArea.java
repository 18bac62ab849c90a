/*
 * Stores the four edges as private ints, each read and written only through its own getter and
 * setter. Every edge starts at 0, and values are kept as given, with no order between edges
 * enforced.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * The tappable square around a point drawn on a chart: left, top, right, bottom in pixels.
 */
public class TouchArea {
    private int l;
    private int t;
    private int r;
    private int b;

    public int getL() {
        return l;
    }

    public void setL(int l) {
        this.l = l;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}
