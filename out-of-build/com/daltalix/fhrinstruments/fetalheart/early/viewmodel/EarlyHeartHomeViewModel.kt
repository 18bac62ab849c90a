/*
 * Declares an empty class with no properties or methods.
 */
package com.daltalix.fhrinstruments.fetalheart.early.viewmodel

class EarlyHeartHomeViewModel
