package com.taltavel.lcdecorder;

/**
 * Holds twenty-four public float fields, twelve in an A series and twelve in a B series, each
 * starting at zero. Callers read and write the fields directly.
 */
public class HdData {
    public float valueA1 = 0;
    public float valueA2 = 0;
    public float valueA3 = 0;
    public float valueA4 = 0;
    public float valueA5 = 0;
    public float valueA6 = 0;
    public float valueA7 = 0;
    public float valueA8 = 0;
    public float valueA9 = 0;
    public float valueA10 = 0;
    public float valueA11 = 0;
    public float valueA12 = 0;
    public float valueB1 = 0;
    public float valueB2 = 0;
    public float valueB3 = 0;
    public float valueB4 = 0;
    public float valueB5 = 0;
    public float valueB6 = 0;
    public float valueB7 = 0;
    public float valueB8 = 0;
    public float valueB9 = 0;
    public float valueB10 = 0;
    public float valueB11 = 0;
    public float valueB12 = 0;
}
