/*
 * Wraps the hospital list returned by getPackageHospitalAll; list stays null until the response
 * sets it.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

class PackageHospitalData {
    var list:List<PackageHospital>? = null
}
