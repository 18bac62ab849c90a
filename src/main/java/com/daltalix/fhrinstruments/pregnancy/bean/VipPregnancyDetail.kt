/*
 * Response body of the packageId-based getRightsPackageDetail calls, pairing one package detail
 * with its list of rights details.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

class VipPregnancyDetail {
    var packageDetail:PackageDetail? = null
    var rightsDetails:List<RightsPackageDetail>? = null
}
