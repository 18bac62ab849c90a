/*
 * Declares an empty public class with no fields or methods.
 */
package com.daltalix.fhrinstruments.homehealth.bean;

public class DefinitionCommonList_$$ExternalSynthetic0 {
}
