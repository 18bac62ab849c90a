/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.daltalix.fhrinstruments.fetalheart.manager

class FetalHeartHomeManager {
}
