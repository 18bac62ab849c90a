/*
 * Binds a list of MedicineRecord items into a multi-type list with three row layouts, chosen by
 * each record's item type. Type 1 is a title row showing a time, type 2 a medicine row, and type 3
 * a row showing a reminder time. The constructor keeps its own reference to the list so that
 * convert can compare row positions against its size. Medicine rows send clicks to the
 * MedicationAdapterClick listener and look up the unit's display name in the application-wide
 * dictionary list.
 */
package com.daltalix.fhrinstruments.homehealth.medication;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.bean.DictionaryByParentId;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.MedicineRecord;

import java.util.List;

public class MedicationAdapter extends BaseMultiItemQuickAdapter<MedicineRecord, BaseViewHolder> {
    /**
     * Reference to the list given to the constructor; convert uses its size to find the last row.
     */
    public List<MedicineRecord> data;

    public void setMedicationAdapterClick(MedicationAdapterClick medicationAdapterClick) {
        this.medicationAdapterClick = medicationAdapterClick;
    }

    /**
     * Called from medicine-row clicks with no null check, so it must be set before such a row can
     * be clicked.
     */
    public MedicationAdapterClick medicationAdapterClick;

    public interface MedicationAdapterClick {
        void editMedication(MedicineRecord medicineRecord);
    }

    public MedicationAdapter(List<MedicineRecord> data) {
        super(data);
        this.data = data;
        // These type numbers must match the values the records report and the cases handled in
        // convert.
        addItemType(1, R.layout.activity_medication_title);
        addItemType(2, R.layout.medication_reminder_item);
        addItemType(3, R.layout.activity_medication_reminder_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineRecord item) {
        int position = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 1: {
                helper.setText(R.id.tvName, item.time);
                // Only a title row at adapter position 0 gets the drawable background. Later title
                // rows get plain white, and both branches set it because rows are recycled.
                if (position == 0) {
                    helper.setBackgroundResource(R.id.conDiet, com.daltalix.account.R.drawable.text_hospital_collection_back);
                } else {
                    helper.setBackgroundResource(R.id.conDiet, R.color.white);
                }
            }

            break;
            case 2: {
                helper.setText(R.id.tvName, item.pharmacies.getName());
                // The row at the last index of data hides tvView and takes a separate background.
                // Every other medicine row shows tvView on white, and both branches set both
                // values so a recycled row loses its old state.
                if (position == this.data.size() - 1) {
                    helper.setVisible(R.id.tvView, false);
                    helper.setBackgroundResource(R.id.conDiet, R.drawable.linear_receiving_method);
                } else {
                    helper.setVisible(R.id.tvView, true);
                    helper.setBackgroundResource(R.id.conDiet, R.color.white);
                }
                // A new listener is attached on each bind, capturing this row's record.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        medicationAdapterClick.editMedication(item);
                    }
                });

                // Finds the dictionary entry with the fixed id, then the child whose value equals
                // the unit's intValue as a string, and shows the quantity followed by that child's
                // name. For example, a unit of 2 matches value "2". If the list is null or nothing
                // matches, this bind leaves tvValue unchanged.
                List<DictionaryByParentId> list = BaseApplication.Companion.getDictionaryList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).id.equals("1382234128262500352")) {
                            for (int c = 0; c < list.get(i).children.size(); c++) {
                                if (list.get(i).children.get(c).value.equals(String.valueOf(item.pharmacies.getUnit().intValue()))) {
                                    helper.setText(R.id.tvValue, item.pharmacies.getQuantity() + list.get(i).children.get(c).name);
                                }
                            }
                        }
                    }
                }
            }

            break;
            case 3: {
                helper.setText(R.id.tvTime, item.time);
                helper.setBackgroundResource(R.id.swipeLayout, R.color.white);
            }
            break;
        }

    }
}
