/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

public class UpdateOrder {
}
