/*
 * Shows a health assessment report that arrives as a JSON string. start() puts the string into the
 * launching Intent under DATA. onCreate reads it back, parses it with Gson into a
 * HealthAssessmentResponse, flattens it with buildHealthReportItems and hands the list to a
 * HealthReportAdapter on a vertical RecyclerView. The list fixes the display order: the overall
 * assessment first, then the non-null detail sections in a fixed sequence, then the comprehensive
 * guidance. The back control only finishes the activity.
 */
package com.daltalix.ai.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.daltalix.ai.R
import com.daltalix.ai.report.bean.HealthAssessmentResponse
import com.daltalix.ai.report.detail.DetailType
import com.daltalix.ai.report.detail.HealthReportItem

class AIHealthReportActivity : AppCompatActivity() {

    companion object {
        const val DATA = "DATA"

        /**
         * Callers must pass the report already serialized as JSON in the shape of
         * HealthAssessmentResponse, because onCreate parses the extra without any other checks.
         */
        fun start(context: Context, data: String) {
            val intent = Intent(context, AIHealthReportActivity::class.java)
            intent.putExtra(DATA, data)
            context.startActivity(intent);
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_aihealth_report)
        // enableEdgeToEdge lets content draw under the status and navigation bars, so R.id.main is
        // padded by their insets to keep the report clear of them; the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Without the extra nothing is parsed and the RecyclerView never gets an adapter, so the
        // screen shows no rows; malformed JSON would make Gson throw here.
        val data = intent.getStringExtra(DATA);
        if (data != null){
            val response = Gson().fromJson(data, HealthAssessmentResponse::class.java);
            val items = buildHealthReportItems(response);
            val healthReportAdapter = HealthReportAdapter();
            val recyclerView = findViewById<RecyclerView>(R.id.aiHealthReportRv)!!
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = healthReportAdapter
            healthReportAdapter.setList(items)
        }
        findViewById<FrameLayout>(R.id.leftMenu)!!.setOnClickListener { finish() }
    }


    /**
     * Each present section becomes one row, and a null section is skipped instead of being shown
     * empty. For a response with only overallAssessment and details.bloodPressure set, the result
     * is [Overall, Detail(BLOOD_PRESSURE)]. Reordering the blocks below reorders the screen.
     */
    fun buildHealthReportItems(response: HealthAssessmentResponse): List<HealthReportItem> {

        val items = mutableListOf<HealthReportItem>()

        // 1. 总体评估
        response.overallAssessment?.let {
            items.add(HealthReportItem.Overall(it))
        }

        // 2. 详细健康指标（非 null 才放入）
        response.details?.let { d ->

            d.fetalHeartMonitor?.let {
                // The DetailType tag is what the adapter later turns into the row title, so each
                // section must be paired with its own type.
                items.add(HealthReportItem.Detail(DetailType.FETAL_HEART, it))
            }

            d.bloodPressure?.let {
                items.add(HealthReportItem.Detail(DetailType.BLOOD_PRESSURE, it))
            }

            d.bloodSugar?.let {
                items.add(HealthReportItem.Detail(DetailType.BLOOD_SUGAR, it))
            }

            d.weightManagement?.let {
                items.add(HealthReportItem.Detail(DetailType.WEIGHT_MANAGEMENT, it))
            }

            d.bloodOxygen?.let {
                items.add(HealthReportItem.Detail(DetailType.BLOOD_OXYGEN, it))
            }

            d.dietExercise?.let {
                items.add(HealthReportItem.Detail(DetailType.DIET_EXERCISE, it))
            }

            d.fetalMovement?.let {
                items.add(HealthReportItem.Detail(DetailType.FETAL_MOVEMENT, it))
            }

            d.neonatalJaundice?.let {
                items.add(HealthReportItem.Detail(DetailType.NEONATAL_JAUNDICE, it))
            }
        }

        // 3. 综合建议
        response.comprehensiveGuidance?.let {
            // Added last, so the guidance always follows every detail row.
            items.add(HealthReportItem.Comprehensive(it))
        }

        return items
    }

}
