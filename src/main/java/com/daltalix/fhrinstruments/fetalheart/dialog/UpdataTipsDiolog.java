/*
 * A two-button message dialog that inflates its layout in onCreate and forwards each button click
 * to a caller-supplied OnClik listener. The text and visibility setters only work once onCreate
 * has looked the views up, so they belong after show(). The dialog never dismisses itself; the
 * listener has to.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltalix.fhrinstruments.R;

public class UpdataTipsDiolog extends Dialog {
    private TextView PositiveButton ;
    private TextView NegativeButton ;
    private TextView tv_msg;
    private TextView tv_tip;
    private OnClik mOnClik;


    public UpdataTipsDiolog(Context context) {
        super(context);
    }

    public UpdataTipsDiolog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_dialog);

        PositiveButton = findViewById(R.id.PositiveButton);
        NegativeButton = findViewById(R.id.NegativeButton);
        tv_msg= findViewById(R.id.tv_msg);
        tv_tip = findViewById(R.id.tv_tip);
        // The listener field is read when the click happens, not here, so setOnClik may be called
        // before or after the dialog is shown.
        PositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClik.setPositiveButtonOnClik(v);
            }
        });


        NegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClik.setNegativeButtonOnClik(v);
            }
        });



    }


    public void PositiveButtonText(String src){
         // Views stay null until onCreate runs on first show or create, so calls made earlier are
         // dropped rather than stored.
         if ( PositiveButton==null)
             return;
         PositiveButton.setText(src);
    }

    public void NegativeButtonVIN(int  vin){
        if (NegativeButton==null)
            return;
        // Expects a View visibility constant such as View.GONE, which hides the negative button
        // and leaves only the positive one.
        NegativeButton.setVisibility(vin);
    }

    public void setMsg(String  msg){
        if (tv_msg==null)
            return;
        tv_msg.setText(msg);
    }

    public void settvtip(String tip){
        if (tv_msg==null)
            return;
        tv_tip.setText(tip);
    }

    public void setOnClik(OnClik onClik){

        mOnClik=onClik;
    }

   /**
    * Callback pair for the two buttons; each method receives the clicked view.
    */
   public  interface OnClik{
        void setPositiveButtonOnClik(View v);
        void setNegativeButtonOnClik(View v);
    }
}
