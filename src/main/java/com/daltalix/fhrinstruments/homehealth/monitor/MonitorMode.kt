/*
 * Describes which kind of monitor reading MonitorDetailActivity should show and carries it between
 * screens. A caller builds one of four modes, and start or createIntent serializes that object
 * into the Intent under one key. The receiving side calls fromIntent, then createStrategy, which
 * hands the mode itself to its strategy with the view model.
 */
package com.daltalix.fhrinstruments.homehealth.monitor

import android.content.Context
import android.content.Intent
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorDetailActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.io.Serializable

sealed class MonitorMode : Serializable {

    companion object {
        private const val KEY_MODE = "monitor_mode"
        /**
         * A missing extra, or one that is not a MonitorMode, makes error throw
         * IllegalStateException, so the activity must be launched through createIntent or start.
         */
        fun fromIntent(intent: Intent): MonitorMode =
            (intent.getSerializableExtra(KEY_MODE) as? MonitorMode)?: error("MonitorMode is required")
    }

    fun createIntent(context: Context): Intent {
        return Intent(context, MonitorDetailActivity::class.java).apply {
            // this@MonitorMode is the mode, not the Intent that apply makes the receiver; its
            // fields travel through Java serialization.
            putExtra(KEY_MODE, this@MonitorMode)
        }
    }

    fun start(context: Context) {
        context.startActivity(createIntent(context))
    }

    abstract fun createStrategy(viewModel: HomeHealthViewModel): MonitorDetailStrategy

    data class Pressure(
        val monitorId: String,
        val needCheckHospitalIntegration: Boolean = true,
        val needShowChartCard: Boolean = false
    ) : MonitorMode() {
        /**
         * Each override narrows the return type to its own strategy class.
         */
        override fun createStrategy(viewModel: HomeHealthViewModel): PressureDetailStrategy {
            return PressureDetailStrategy(this, viewModel)
        }
    }

    data class Sugar(
        val monitorId: String,
        val sugarId: String? = null,
        val needCheckHospitalIntegration: Boolean = true,
        val needShowChartCard: Boolean = false
    ) : MonitorMode() {
        override fun createStrategy(viewModel: HomeHealthViewModel): SugarDetailStrategy {
            return SugarDetailStrategy(this, viewModel)
        }
    }

    data class Jaundice(
        val monitorId: String,
        val needCheckHospitalIntegration: Boolean = true,
        val needShowChartCard: Boolean = false
    ) : MonitorMode() {
        override fun createStrategy(viewModel: HomeHealthViewModel, ): JaundiceDetailStrategy {
            return JaundiceDetailStrategy(this, viewModel)
        }
    }

    data class Weight(
        val monitorId: String,
        val needCheckHospitalIntegration: Boolean = true,
        val needShowChartCard: Boolean = false
    ) : MonitorMode() {
        override fun createStrategy(viewModel: HomeHealthViewModel, ): WeightDetailStrategy {
            return WeightDetailStrategy(this, viewModel)
        }
    }
}
