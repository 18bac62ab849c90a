package com.daltalix.fhrinstruments.pregnancy.bean

/**
 * Package part of the old getRightsPackageDetail response; the screens read none of its fields.
 */
class PackageDetail
