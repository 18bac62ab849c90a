/*
 * Empty class with no fields or methods.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class NULLBean {
}
