/*
 * Holds a piece of content as a body text and a name.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

/**
 * @Package：com.daltalix.fhrinstruments.homehealth.bean
 */
public class ContentById {

    public String contentBody;//" : "",内容
    public String name; //" : "",名称


}
