/*
 * Exposes the view model's onIntent as a plain function value that callers can pass around.
 */
package com.daltalix.kmp.mod_health.ui.health_record

fun OnIntentReference(viewModel: HealthRecordViewModel): (HealthRecordIntent) -> Unit =
    viewModel::onIntent
