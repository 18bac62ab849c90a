/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import com.daltalix.common.base.BaseViewModel

class BloodSugarManagementViewModel: BaseViewModel() {
}
