/*
 * Shows a dialog with an editable name field, a clear icon and save and cancel buttons, and
 * reports the pressed button to the caller's FetalHeartSaveInterface. The caller sets the starting
 * text with setDate and shows the dialog. On onSaveClick it reads the name back with getDate. Both
 * buttons close the dialog before the callback runs, and with no listener set they only close it.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daltalix.fhrinstruments.databinding.FetalHeartSaveDialogBinding;

/**
 * Asks for the name under which a finished monitoring record is saved. The name starts as the
 * date the caller sets and may be edited; ivDate clears it.
 */
public class FetalHeartSaveDialog extends Dialog {
    private final FetalHeartSaveDialogBinding binding;
    private FetalHeartSaveInterface fetalHeartSaveInterface;

    public FetalHeartSaveDialog(Context context) {
        super(context);
        // Inflated in the constructor rather than in onCreate, so setDate and getDate work before
        // the dialog is first shown and after it is dismissed.
        binding = FetalHeartSaveDialogBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.ivDate.setOnClickListener(v -> binding.etDate.setText(""));
        binding.tvSave.setOnClickListener(v -> {
            dismiss();
            if (fetalHeartSaveInterface != null) {
                fetalHeartSaveInterface.onSaveClick();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (fetalHeartSaveInterface != null) {
                fetalHeartSaveInterface.onCancelClick();
            }
        });
    }

    public void setFetalHeartSaveInterface(FetalHeartSaveInterface fetalHeartSaveInterface) {
        this.fetalHeartSaveInterface = fetalHeartSaveInterface;
    }

    public void setDate(String date) {
        binding.etDate.setText(date);
        // Puts the cursor after the last character, so typing appends to the preset name.
        binding.etDate.setSelection(binding.etDate.getText().length());
    }

    public String getDate() {
        return binding.etDate.getText().toString().trim();
    }

    public interface FetalHeartSaveInterface {
        void onSaveClick();

        void onCancelClick();
    }
}
