/*
 * Builds, per parent id, a suspend call fetching that sugar-control list.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.fhrinstruments.net.HttpRepo

internal val listSugarControlAPI = { parentId: String ->
	suspend {
		HttpRepo.homeHealthService.listSugarControl(parentId)
	}
}
