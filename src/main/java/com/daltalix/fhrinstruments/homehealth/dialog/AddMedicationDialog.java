/*
 * Bottom sheet for entering a quantity for one medication item. It shows the item's name, looks up
 * its unit label in the app-wide dictionary and pre-fills an earlier quantity when the item is
 * already checked. It strips a leading zero as the user types. On submit it parses the number into
 * the item, marks it checked, hands it to OnclickSave and closes. The passed DefinitionCommonList
 * is edited in place.
 */
package com.daltalix.fhrinstruments.homehealth.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.daltalix.common.base.BaseApplication;
import com.daltalix.common.base.BaseDialog;
import com.daltalix.common.bean.DictionaryByParentId;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.homehealth.bean.DefinitionCommonList;

import java.util.List;

public class AddMedicationDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be set before the user submits, because onClick calls it without a null check.
     */
    OnclickSave onclickSave;
    public void setOnclickSave(OnclickSave onclickSave) {
        this.onclickSave = onclickSave;
    }
   DefinitionCommonList definitionCommonList;

    public AddMedicationDialog(DefinitionCommonList definitionCommonList) {
        super(R.layout.add_medication_dialog, Gravity.NO_GRAVITY);
        this.definitionCommonList=definitionCommonList;
    }

    @Override
    public int dialogType() {
        return 1;
    }
    EditText medication_edit;
    ImageView image;
    LinearLayout ll_close;
    TextView btn_submit;
    Context context;
    TextView medication_name;

    TextView medication_unit;
    /**
     * Does nothing until initData has bound the field; after that it focuses the field and asks
     * the input method to show with no extra flags.
     */
    public void showKeyboard(){

        if(medication_edit!=null){
            //设置可获得焦点
            medication_edit.setFocusable(true);
            medication_edit.setFocusableInTouchMode(true);
            //请求获得焦点
            medication_edit.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) medication_edit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(medication_edit, 0);
        }
    }
    @Override
    protected void initData(View view) {
        setGravity(Gravity.BOTTOM);
        setAnimations(com.daltalix.common.R.style.dialogWindowAnim);
        medication_edit=(EditText)view.findViewById(R.id.medication_edit);
        medication_name=(TextView)view.findViewById(R.id.medication_name);
        medication_unit=(TextView)view.findViewById(R.id.medication_unit);
        btn_submit=(TextView)view.findViewById(R.id.btn_submit);
        // Only a checked item gets its earlier quantity pre-filled, so a first entry starts empty.
        if (definitionCommonList.isCheck()){
            String s=definitionCommonList.getQuantity()+"";
            medication_edit.setText(s);
        }
        // Searches the dictionary entry with the fixed id for the child whose value equals the
        // item's unit as a whole number, e.g. unit 3.0 becomes "3" and matches a child valued "3".
        // Later matches overwrite earlier ones. A null list or no match leaves the layout's unit
        // text.
        List<DictionaryByParentId> list=  BaseApplication.Companion.getDictionaryList();
        if (list!=null){
            for (int i = 0; i <list.size() ; i++) {
                if (list.get(i).id.equals("1382234128262500352")){
                    for (int j = 0; j <list.get(i).children.size() ; j++) {
                        if (list.get(i).children.get(j).value.equals(String.valueOf(definitionCommonList.getUnit().intValue()))){
                            medication_unit.setText(list.get(i).children.get(j).name);
                        }
                    }

                }
            }
        }
        medication_name.setText(definitionCommonList.getName());


        btn_submit.setOnClickListener(this);
        medication_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops one leading zero unless a dot follows it: "05" becomes "5", while "0.5"
                // and a lone "0" stay, and the cursor is put at the end.
                if(medication_edit.getText().toString().startsWith("0")){//判断首位是否为0
                    if(medication_edit.getText().toString().length()>=2 && !".".equals(String.valueOf(medication_edit.getText().toString().charAt(1)))){
                        String aa =medication_edit.getText().toString().substring(1, medication_edit.getText().toString().length());
                        medication_edit.setText(aa);
                        medication_edit.setSelection(aa.length());//设置光标位置
                    }
                }
            }
        });


    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Blank input, or text Double.parseDouble rejects such as ".", shows a toast and keeps
            // the dialog open with the item untouched.
            String s=medication_edit.getText().toString().trim();
            if (s.isEmpty()){
                Toaster.show("不能为空");
                return;
            }
            double quantity;
            try {
                quantity = Double.parseDouble(s);
            } catch (NumberFormatException e) {
                Toaster.show("请输入正确的数量");
                return;
            }
            // Written into the caller's item before the callback, so the listener sees the new
            // value. Setting the check flag makes the dialog pre-fill the quantity next time.
            definitionCommonList.setQuantity(quantity);

            if (!definitionCommonList.isCheck()){
                definitionCommonList.setCheck(true);

            }

            // The callback runs before dismiss, so the listener acts while the dialog is still
            // showing.
            onclickSave.setOnclick(definitionCommonList);
            dismiss();
        }
    }

    public interface OnclickSave{
        void setOnclick(DefinitionCommonList definitionCommonList);
    }

}
