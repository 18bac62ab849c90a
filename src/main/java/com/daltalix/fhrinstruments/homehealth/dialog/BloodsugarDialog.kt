/*
 * Shows a popup with up to three rows: report, history and bell. Tapping report or history
 * dismisses the popup and opens another screen, and the history target is chosen by the integer
 * `type`. The views are inflated and their click handlers attached in the `init` block, before
 * either constructor body runs. `setTypes` must then be called to record the type and hide the
 * rows that do not apply. The bell row's click handler is empty.
 */
package com.daltalix.fhrinstruments.homehealth.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aleyn.router.LRouter
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.report.HealthReportActivity
import com.daltalix.fhrinstruments.homehealth.temperature.activity.TemperatureHistoryActivity
import com.daltalix.kmp.overseas.KMPMainActivity
import razerdp.basepopup.BasePopupWindow

class BloodsugarDialog : BasePopupWindow {
    var type = 0
    var nameViewReport: TextView? = null
    var nameHistory: TextView? = null
    var nameBell: TextView? = null
    var iconViewReport: ImageView? = null
    var iconHistory: ImageView? = null
    var iconBell: ImageView? = null
    var constraintViewReport: ConstraintLayout? = null
    var constraintHistory: ConstraintLayout? = null
    var constraintBell: ConstraintLayout? = null
    var newbornId :String ?=null

    /**
     * Kotlin runs this block after `super(context)` but before the secondary constructor assigns
     * `newbornId`; that is acceptable because `newbornId` is only read when history is clicked.
     */
    init {
        setContentView(onCreateContentView())
    }

    constructor(context: Context, newbornId: String?) : super(context) {
        this.newbornId = newbornId
    }

    constructor(context: Context) : super(context)

    private fun onCreateContentView(): View {
        val view = createPopupById(R.layout.bloodsugar_dialog)
        // The casts allow null, but the `!!` calls below mean construction throws if the layout
        // lacks any of the three `constraint*` ids.
        nameViewReport = view.findViewById<View>(R.id.nameViewReport) as TextView?
        nameHistory = view.findViewById<View>(R.id.nameHistory) as TextView?
        nameBell = view.findViewById<View>(R.id.nameBell) as TextView?
        iconViewReport = view.findViewById<View>(R.id.iconViewReport) as ImageView?
        iconHistory = view.findViewById<View>(R.id.iconHistory) as ImageView?
        iconBell = view.findViewById<View>(R.id.iconBell) as ImageView?
        constraintViewReport = view.findViewById<View>(R.id.constraintViewReport) as ConstraintLayout?
        constraintHistory = view.findViewById<View>(R.id.constraintHistory) as ConstraintLayout?
        constraintBell = view.findViewById<View>(R.id.constraintBell) as ConstraintLayout?
        constraintViewReport!!.setOnClickListener {
            dismiss()
            HealthReportActivity.start(context)
        }
        constraintHistory!!.setOnClickListener {
            dismiss()
            // Types with no branch, including the default 0, only dismiss the popup and open
            // nothing.
            when(type){
                6->{
                    TemperatureHistoryActivity.start(context)
                }
                2->{
                    KMPMainActivity.start(context, "route.BloodPressureHistory")
                }
                5->{
                    LRouter.build("/blood_sugar/history/main").navigation(context)
                }
                4->{
                    KMPMainActivity.start(context, "route.WeightHistory")
                }
                7->{
                    // A null `newbornId` becomes an empty string, so the route then ends with
                    // `newbornId=`.
                    KMPMainActivity.start(context, "route.JaundiceHistory?newbornId=${newbornId?: ""}")
                }
            }
        }
        constraintBell!!.setOnClickListener {

        }
        return view
    }


    /**
     * Types 9 and 10 hide both history and bell, types 2, 4, 5, 6 and 7 hide only bell, and any
     * other type leaves all three rows visible. Nothing is ever set back to visible, so a later
     * call with another type cannot restore hidden rows.
     */
    fun setTypes(type:Int) {
        this.type = type
        when(type){
            9->{

                constraintBell!!.visibility = View.GONE
                constraintHistory!!.visibility = View.GONE
            }
            2,4,5,6,7->{
                constraintBell!!.visibility = View.GONE
            }
            10->{
                constraintBell!!.visibility = View.GONE
                constraintHistory!!.visibility = View.GONE
            }
        }

    }
}
