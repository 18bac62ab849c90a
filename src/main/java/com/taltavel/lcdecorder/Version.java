/*
 * Declares a public class Version with no fields or methods.
 */
package com.taltavel.lcdecorder;

public class Version {
}
