/*
 * Pairs a display name with an image value, both set once by the constructor and kept in public
 * fields.
 */
package com.daltalix.fhrinstruments.fetalheart.bean;

public class FetalIntroduction {
    public String name;
    public String img;

    public FetalIntroduction(String name, String img) {
        this.name = name;
        this.img = img;
    }
}
