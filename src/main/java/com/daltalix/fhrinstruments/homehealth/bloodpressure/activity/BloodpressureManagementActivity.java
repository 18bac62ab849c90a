/*
 * Drives the blood-pressure home screen: it shows the latest reading and advice fetched from the
 * server, keeps a device header in step with Bluetooth and bind state, and turns packets from a
 * Bluetooth cuff into saved readings. A server order check can lead to an emergency-contact prompt
 * and then to the permission flow, which starts scanning through the BleActivity base. A found
 * device is checked against the server before it is linked. GATT broadcasts then walk it from
 * connection through service discovery and notify setup to data frames. Parsed values land in the
 * diastolic, shrinkage and heartRate fields, which saveOrUpdateMonitorData reads when it uploads.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.daltalix.account.AccountHelper;
import com.daltalix.account.bean.PregnancyInfo;
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity;
import com.daltalix.common.base.BleActivity;
import com.daltalix.common.bean.RecodData;
import com.daltalix.common.http.GattHelper;
import com.daltalix.common.http.MyObserver;
import com.daltalix.common.utils.ByteUnit;
import com.daltalix.common.utils.DialogUtils;
import com.daltalix.common.utils.PermissionsUtils;
import com.daltalix.common.utils.Tools;
import com.daltalix.common.utils.Utils;
import com.daltalix.common.utils.mmkv.MMKVTools;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.databinding.ActivityBloodpressureManagementBinding;
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog;
import com.daltalix.fhrinstruments.homehealth.bean.BloodpressureInfo;
import com.daltalix.fhrinstruments.homehealth.bean.Data;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentBind;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList;
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage;
import com.daltalix.fhrinstruments.homehealth.bean.Monitor;
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData;
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData;
import com.daltalix.fhrinstruments.homehealth.bloodpressure.adapter.BloodpressureAdapter;
import com.daltalix.fhrinstruments.homehealth.bloodpressure.helper.BloodpressureSQLiteOpenHelper;
import com.daltalix.fhrinstruments.homehealth.dialog.BloodsugarDialog;
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity;
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity;
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity;
import com.daltalix.fhrinstruments.main.bean.MyOrder;
import com.daltalix.fhrinstruments.main.utils.RequestUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BloodpressureManagementActivity extends BleActivity implements View.OnClickListener {


    private static final String BP_NAME_1 = "Bluetooth BP";
    private static final String BP_NAME_JP = "";
    private static final String JPDBPM = "";
    public static final String BLOODSUPRESSURE_DEVICE_SERVICE_UUID = "";
    public static final String BLOODSUPRESSURE_WRITEGATT_UUID = "";
    public static final String BLOODSUPRESSURE_NOTIFYGATT_UUID = "";

    public static final String BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631 = "";
    public static final String BLOODSUPRESSURE_WRITEGATT_UUID_TSB_631 = "";
    public static final String BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631 = "";
    private static final String TSB_631 = "";

    private static final int DIALOG_CHECK_CODE = 0x22;

    /**
     * Static, so every instance of this activity shares the last heart rate parsed from a device
     * frame.
     */
    public static int heartRate;
    /**
     * Set by the receiver from device frames and sent as the low pressure in
     * saveOrUpdateMonitorData.
     */
    private int diastolic;
    /**
     * Set by the receiver from device frames and sent as the high pressure in
     * saveOrUpdateMonitorData.
     */
    private int shrinkage;


    private ActivityBloodpressureManagementBinding binding;

    /**
     * Set in onPause and cleared in onRestart; the disconnect branch of the receiver only
     * reinitialises Bluetooth while this is false.
     */
    public boolean  isPause;
    public EquipmentList equipmentList;
    public BloodpressureSQLiteOpenHelper bodyfatSQLiteOpenHelper;

    public List<BloodpressureInfo> bloodpressureInfoList;

    /**
     * Maps the server's monitor result id (1, 2 or 3) to the colour of the reading text; filled in
     * onCreate.
     */
    HashMap<Integer, Integer> map;
    BloodpressureAdapter bloodpressureAdapter;

    /**
     * Decides whether the header button opens the device manager or the device picker; set by
     * setBindStatus and isBindDevmodel.
     */
    public boolean isBind = false;
    public boolean flag = true;
    AddEmergencyContactDialog addEmergencyContactDialog;
    /**
     * Set by the "is_search_device" event and cleared by "sync_emergency_status"; while true,
     * onRestart skips the permission flow so returning from contact editing does not start a scan.
     */
    public Boolean isEditEmergency = false;
    public static void start(Context context) {
        Intent starter = new Intent(context, BloodpressureManagementActivity.class);
        context.startActivity(starter);

    }

    /**
     * Whether the phone's Bluetooth is usable; unBinding, connection and binding all fall back to
     * the Bluetooth-off header while it is false.
     */
    public boolean isBluetooth =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.blood_pressure);
        setToptitleBack(getResources().getColor(R.color.white));

        // The helper wraps the base class's Bluetooth unit, so it is only built when that unit
        // exists.
        if(null !=mBlueUnit){
            gattHelper = new GattHelper(mBlueUnit);
        }


        setRightText(R.string.historical, getResources().getColor(R.color.color_352E30), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodPressureHistoryActivity.start(BloodpressureManagementActivity.this);
            }
        });

        binding.btManual.setOnClickListener(this);

        binding.llDeviceHeader.bangding.setOnClickListener(this);

        binding.recommendations.title.setText(getString(R.string.bloodPressureAdvice));

        binding.llDeviceHeader.view.setVisibility(View.GONE);


        // Overwrites the advice title set just above with the empty-state text;
        // getPressureHomePageData replaces it once data arrives.
        binding.recommendations.title.setText("还没有您的血压记录");

        binding.recommendations.description.setText("通过智能设备或手动输入您的血压数据，看看健康顾问怎么说");
        binding.recommendations.tvMore.setVisibility(View.GONE);


        binding.recommendations.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the result screen with no monitor id, for the full advice text when the
                // description was cut off.
                MonitorResultActivity.start(BloodpressureManagementActivity.this, "", "", 1, null, true);
            }
        });

        // Anonymous subclass with an instance initializer; it reads the activity's resources, so
        // it must be built after super.onCreate.
        map = new HashMap<Integer, Integer>() {
            {
                put(1, getResources().getColor(R.color.nowmal));
                put(2, getResources().getColor(R.color.high));
                put(3, getResources().getColor(R.color.low));
            }
        };


        // Starts the chain order list, then emergency contact, then permissions, then scanning;
        // scanning does not begin until this request succeeds.
        getAppOrderList();


        LiveEventBus.get("sync_emergency_status").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                // Dismisses the prompt shown by setEmergencyContact once the contact has been
                // synced elsewhere.
                addEmergencyContactDialog.dismiss();
                isEditEmergency=false;
            }
        });

        LiveEventBus.get("is_search_device").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                isEditEmergency=true;
            }
        });
    }

    /**
     * Treats the contact as missing if any of name, mobile or relation is null or empty, and then
     * shows a blocking dialog whose cancel closes the activity. With a complete contact it goes
     * straight to permission(). A null pregnancy record does nothing, so no scan starts.
     */
    public void setEmergencyContact() {

        PregnancyInfo pregnancyInfo = AccountHelper.INSTANCE.getPregnancyInfo();
        if (pregnancyInfo != null) {

            if (pregnancyInfo.getEmergencyContact() == null || pregnancyInfo.getEmergencyContact().isEmpty() || pregnancyInfo.getContactMobile() == null || pregnancyInfo.getContactMobile().isEmpty() || pregnancyInfo.getRealRelation() == null || pregnancyInfo.getRealRelation().isEmpty()) {

                addEmergencyContactDialog = new AddEmergencyContactDialog();
                addEmergencyContactDialog.setOnEmergencyContactDialogs(new AddEmergencyContactDialog.OnEmergencyContactDialog() {
                    @Override
                    public void cannel() {
                        finish();
                    }

                    @Override
                    public void fillEmergencyContact() {
                        EmergencyContactActivity.start(BloodpressureManagementActivity.this, pregnancyInfo, 0,0, false);
                    }
                });
                addEmergencyContactDialog.show(getSupportFragmentManager(), "dddEmergencyContactDialog");
            }else {
                permission();
            }
        }
    }


    /**
     * Refreshes the reading and the bound-device list on every return to the screen; the device
     * list result drives the header through setBindStatus.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getPressureHomePageData();

        getEquipmentUserByParam();
    }

    /**
     * Re-runs the permission flow after the activity was stopped, because onPause closed the
     * Bluetooth unit and stopped scanning.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isPause = false;

        if(!isEditEmergency){
            permission();
        }

    }

    /**
     * Stops scanning and the service and closes the unit, so the receiver's disconnect branch sees
     * isPause true and does not restart Bluetooth in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
        stopService();

        mBlueUnit.close();

        isPause = true;
    }


    /**
     * Called by the base class to inflate the content; binding is only usable after this has run,
     * which onCreate relies on.
     */
    @Override
    protected void initLayoutView(ViewGroup viewGroup) {
        binding = ActivityBloodpressureManagementBinding.inflate(getLayoutInflater(), viewGroup, true);
    }

    /**
     * Shows the bottom popup anchored to the title bar's right image, with type 2 passed to the
     * dialog.
     */
    public void setQmuiShow(View view) {

        BloodsugarDialog bloodsugarDialog = new BloodsugarDialog(this);

        bloodsugarDialog.setBackgroundColor(0);
        bloodsugarDialog.setPopupGravity(Gravity.BOTTOM);
        bloodsugarDialog.showPopupWindow(topBinding.topConlayout.rightImg);
        bloodsugarDialog.setType(2);


    }

    /**
     * Requests the home page summary for businessId 2 and fills the reading, colour, heart rate,
     * advice and time. A null result resets the advice to the empty-state text and stops. The
     * result is cached in MMKV under "bloodpressure_value" before the record time is handled, so a
     * missing recordTime still leaves the cache updated.
     */
    public void getPressureHomePageData() {
        SugarHomePageData sugarHomePageData = new SugarHomePageData();
        sugarHomePageData.businessId = 2;

        RequestUtils.getPressureHomePageData(this, sugarHomePageData, new MyObserver<JaundiceHomePage>(this, false) {
            @Override
            public void onSuccess(JaundiceHomePage result) {
                if (result == null) {

                    binding.recommendations.title.setText("还没有您的血压记录");
                    binding.recommendations.tvMore.setVisibility(View.GONE);
                    return;
                }

                binding.monitorResults.setText(result.monitorResults);
                // The colour comes from map, keyed by getMonitorResultsId; ids 1, 2 and 3 are the
                // keys put in onCreate.
                binding.values.setTextColor(map.get(result.getMonitorResultsId()));

                binding.values.setText(result.getHighBloodPressure() + "/" + result.getLowBloodPressure());

                binding.heartRate.setText(getString(R.string.heart_rate) + result.getHeartRate() + getString(R.string.seconds));


                if (result.description != null&&!result.description.isEmpty()) {
                    binding.recommendations.title.setText("");
                    // Posted so it runs after layout, when the description view has a measured
                    // width to lay the text out against.
                    binding.recommendations.description.post(new Runnable() {
                        @Override
                        public void run() {

                            int widthDp = binding.recommendations.description.getMeasuredWidth();

                            // Lays the whole description out with the view's own paint at its
                            // measured width, only to count lines; for example, text that wraps
                            // into 4 lines gives lineCount 4 and shows the "more" link.
                            StaticLayout layout = StaticLayout.Builder.obtain(result.description, 0, result.description.length(), binding.recommendations.description.getPaint(), widthDp)
                                    .build();
                            int lineCount = layout.getLineCount();


                            binding.recommendations.description.setText(result.description);
                            if (lineCount > 2) {

                                binding.recommendations.tvMore.setVisibility(View.VISIBLE);
                            } else {

                                binding.recommendations.tvMore.setVisibility(View.GONE);
                            }

                            Log.e("recommendations", widthDp + "");
                        }
                    });


                } else {
                    binding.recommendations.title.setText("");
                    binding.recommendations.tvMore.setVisibility(View.GONE);
                    binding.recommendations.description.setText("");

                }


                MMKVTools.encode("bloodpressure_value", result);

                if (result.recordTime == null) return;
                // recordTime is a string of epoch milliseconds; Long.parseLong turns it into the
                // long that Tools.getTimeByMillionMD formats.
                binding.tvTime.setText(Tools.getTimeByMillionMD(Long.parseLong(result.recordTime)));

            }

            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {

            }
        });
    }

    /**
     * Fetches the user's bound equipment, passing 1 and 100, and hands the list to setBindStatus;
     * a failure leaves equipmentList and the header unchanged.
     */
    public void getEquipmentUserByParam() {

        RequestUtils.getEquipmentUserByParam(this, 1, 100, new MyObserver<EquipmentList>(this, false) {
            @Override
            public void onSuccess(EquipmentList result) {
                equipmentList = result;
                setBindStatus();
            }

            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {

            }
        });
    }


    /**
     * Only when the server returns at least one order and the window is visible does it go on to
     * the emergency-contact check; otherwise the permission flow is not started from here.
     */
    public void getAppOrderList() {
        RequestUtils.getAppOrderList(this, 1, 1, 4, new MyObserver<MyOrder>(this, false) {
            @Override
            public void onSuccess(MyOrder result) {
                if (result != null && result.list != null && result.list.size() > 0 && getWindow().getDecorView().getVisibility() == View.VISIBLE) {


                    setEmergencyContact();

                }

            }

            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {

            }
        });
    }

    /**
     * Looks for an entry of type 4, the same device type passed to MyDeviceActivity and
     * SelectDeviceActivity. The first match sets isBind, shows the searching header and returns.
     * Each entry checked before a match sets the unbound header. An empty or null list goes
     * straight to unBinding.
     */
    public void setBindStatus() {
        if (equipmentList.list == null || equipmentList.list.size() == 0) {

            unBinding();
        } else {

            for (int i = 0; i < equipmentList.list.size(); i++) {
                if (equipmentList.list.get(i).type == 4) {
                    isBind = true;

                    connection();

                    return;

                }
                unBinding();
            }

        }
    }


    /**
     * Shows the "no device bound" header, unless Bluetooth is off, in which case the Bluetooth-off
     * header takes precedence.
     */
    public void unBinding() {
        if (!isBluetooth) {
            unBluetooth();
            return;
        }
        binding.llDeviceHeader.deviceName.setVisibility(View.GONE);
        binding.llDeviceHeader.deviceHelp.setVisibility(View.GONE);
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE);
        binding.llDeviceHeader.deviceBind.setText(R.string.debinding);
        binding.llDeviceHeader.deviceNow.setText("您还没有绑定设备，绑定设备帮您精准测量");
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.color_82725A));
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE);
        binding.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.unbinding_back);

    }

    /**
     * Shows the searching header with a progress bar for a bound device, or the Bluetooth-off
     * header when Bluetooth is unavailable.
     */
    public void connection() {
        if (!isBluetooth) {
            unBluetooth();
            return;
        }
        binding.llDeviceHeader.deviceBind.setText(R.string.manager);

        binding.llDeviceHeader.deviceName.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceName.setVisibility(View.VISIBLE);
        binding.llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE);
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE);

        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机");
        binding.llDeviceHeader.deviceHelp.setTextColor(getResources().getColor(R.color.text_content));
        binding.llDeviceHeader.deviceNow.setText("");
        binding.llDeviceHeader.pbBle.setVisibility(View.VISIBLE);
        binding.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.back_s);

    }

    /**
     * Shows the connected header with the device name; called from the GATT connected broadcast,
     * which checks that mDevice is non-null first.
     */
    public void binding() {
        if (!isBluetooth) {
            unBluetooth();
            return;
        }
        binding.llDeviceHeader.deviceName.setText(mDevice.getName());
        binding.llDeviceHeader.deviceName.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceName.setVisibility(View.VISIBLE);
        binding.llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE);
        binding.llDeviceHeader.imgPic.setVisibility(View.VISIBLE);

        binding.llDeviceHeader.deviceBind.setText("");
        binding.llDeviceHeader.deviceNow.setText("");
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceHelp.setText("");
        binding.llDeviceHeader.deviceHelp.setTextColor(getResources().getColor(R.color.text_content));
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE);

    }

    /**
     * Hides device details and asks the user to turn on Bluetooth; it leaves imgBack as it was.
     */
    public void unBluetooth() {
        binding.llDeviceHeader.deviceName.setVisibility(View.GONE);
        binding.llDeviceHeader.deviceHelp.setVisibility(View.GONE);
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE);
        binding.llDeviceHeader.deviceNow.setText("请开启手机蓝牙连接XXX");
        binding.llDeviceHeader.deviceBind.setText("");

        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.color_82725A));
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE);
    }


    /**
     * 增加测量数据
     *
     * @param collectionType 2：设备采集
     */
    public void setSugerValue(int collectionType) {


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());

        BloodpressureInfo bloodpressureInfo = new BloodpressureInfo();
        bloodpressureInfo.setUserId("1");
        bloodpressureInfo.setDiastolic(diastolic);
        bloodpressureInfo.setAddTime(formatter.format(curDate));
        bloodpressureInfo.setShrinkage(shrinkage);
        bloodpressureInfo.setHeartRate(heartRate);
        bloodpressureInfo.setRecordType(1);
        bloodpressureInfo.setHospitalId(1);


        saveOrUpdateMonitorData(collectionType);

    }

    /**
     * Builds one monitor record for businessId 2, stamping begin, end and version with the current
     * epoch milliseconds as strings. The high pressure is shrinkage and the low is diastolic. On
     * success it refreshes the summary, posts the save and web refresh events, and opens the
     * result screen for the new monitor id. On failure it only shows the server message.
     */
    public void saveOrUpdateMonitorData(int collectionType) {

         MonitorData  monitorData = new MonitorData();
        monitorData.beginTime = String.valueOf(System.currentTimeMillis());
        monitorData.endTime = String.valueOf(System.currentTimeMillis());

        monitorData.businessId = 2;
        monitorData.collectionType = collectionType;

        monitorData.description = "";
        monitorData.version = String.valueOf(System.currentTimeMillis());


        Data data = new Data();

        data.recordTime = System.currentTimeMillis();
        data.type = 1;
        data.highBloodPressure = shrinkage;
        data.lowBloodPressure = diastolic;
        data.heartRate = heartRate;


        Monitor monitor = new Monitor();
        monitor.data = data;

        monitorData.monitorData = monitor;

        RequestUtils.saveOrUpdateMonitorData(this, monitorData, new MyObserver<RecodData>(this, true) {
            @Override
            public void onSuccess(RecodData result) {
                ToastUtils.show("");
                getPressureHomePageData();


                LiveEventBus.get("action.save.save_monitor_success").post(true);

                LiveEventBus.get("REFRESH_WEB").post(true);

                MonitorResultActivity.start(BloodpressureManagementActivity.this, "", "", 1, result.getMonitorData().getMonitorId(), false);
            }

            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {
                ToastUtils.show(msg);
            }


        });
    }


    /**
     * Maps a device error code to a message. Codes 12 and 14 give the general error and 11 gives
     * low battery. Codes 1, 2, 3 and 5 give a specific message when name starts with JPDBPM,
     * otherwise the general one. Codes 4, 6 and 7 give only the specific message, so for other
     * names, as for unlisted codes, e stays empty and no dialog appears.
     */
    void showError(String name, byte error) {
        String e = "";
        switch (error) {
            case 14:
            case 12:
                e = getString(R.string.string_blood_pressure_error);
                break;
            case 11:
                e = getString(R.string.string_battery_low);
                break;
            case 1:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e1);
                }else {
                    e = getString(R.string.string_blood_pressure_error);
                }

                break;
            case 2:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e2);
                }else {
                    e = getString(R.string.string_blood_pressure_error);
                }
                break;
            case 3:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e3);
                }else {
                    e = getString(R.string.string_blood_pressure_error);
                }
                break;
            case 4:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e4);
                }
                break;
            case 5:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e5);
                }else {
                    e = getString(R.string.string_blood_pressure_error);
                }
                break;
            case 6:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e6);
                }
                break;
            case 7:
                if(name.startsWith(JPDBPM)){
                    e = getString(R.string.string_error_e7);
                }
                break;
        }
        if (TextUtils.isEmpty(e)) {
            return;
        }

        setStringToDiaLog(e);
    }

    private GattHelper gattHelper;
    /**
     * Handles the base service's GATT broadcasts. The steps run connected, then services
     * discovered (channel choice), then write success (enable notify), then data available (parse
     * frames). Any exception is caught and printed, so a frame that fails to parse is dropped
     * without closing the screen.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                String action = intent.getAction();
                if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                    //开始向蓝牙设备发送命令
                    if (mBluetoothLeService != null) {
                        Logger.e("8 开始根据uuid进行连接");
                        Logger.d("mDevice.getName()-->" + mDevice.getName());

                        // Devices outside the BP_NAME_1 and BP_NAME_JP cases, or a BP_NAME_JP
                        // device seen as a broadcast device, use the plain write/notify pair. All
                        // others use the TSB_631 service triple and write a command as soon as the
                        // write characteristic is found.
                        if (!BP_NAME_1.equals(mDevice.getName()) && !"".equals(mDevice.getName())
                                && (!BP_NAME_JP.equals(mDevice.getName()) || isFindBoroacastDevice())) {
                            gattHelper.setConfig(BLOODSUPRESSURE_WRITEGATT_UUID, BLOODSUPRESSURE_NOTIFYGATT_UUID);
                        }else {

                            // 发现写通道后立即写入命令
                            gattHelper.setConfig(BLOODSUPRESSURE_WRITEGATT_UUID_TSB_631, BLOODSUPRESSURE_NOTIFYGATT_UUID_TSB_631, BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631);
                            gattHelper.setOnDisConverNotifyAndWrite
                                    (new GattHelper.onDisConverNotifyAndWrite() {

                                        @Override
                                        public void onDisConverNotify(String s) {

                                        }

                                        @Override
                                        public void onDisConverWrite(String UUID) {
                                            gattHelper.writeValue(new byte[]{});
                                        }
                                    });
                        }

                        gattHelper.doServiceDiscovered(mBluetoothLeService.getSupportedGattServices(), true);
                    }
                } else if ("JUMPER_ACTION_DATA_AVAILABLE".equals(action)) {
                    // Frames are told apart by length, and the framed kinds also by a header
                    // checked with checkHead: FD FD, a type byte, then payload, ending in 13 and
                    // 10.
                    byte[] data = intent.getExtras().getByteArray("data");
                    String name = intent.getExtras().getString("name");
                    Logger.d(ByteUnit.bytesToHexString(data));
                    Logger.e("length===" + data.length + name + ":" + ByteUnit.bytesToHexString(data));
                    // A one-byte reply makes the code send the command again, keeping the exchange
                    // going.
                    if (data.length == 1) {
                        // 收到单字节回复时重新发送命令
                        gattHelper.writeValue(new byte[]{});
                    } else if (data.length == 7 && checkHead(data, (byte) 0xFB)) {
                        // Type 0xFB carries a 16-bit value in bytes 3 and 4, high byte first; for
                        // example 0x01 and 0x2C give 256 + 44 = 300. It is only displayed, not
                        // saved.
                        int hr = (data[3] << 8) + (data[4] & 0xff);


                        binding.textview.setText(hr+"");


                    } else if (data.length == 8 && checkHead(data, (byte) 0xFC)) {
                        // Type 0xFC carries high pressure, low pressure and heart rate in bytes 3
                        // to 5, each masked to 0 to 255, and is saved at once as a device reading
                        // (collection type 2).
                        shrinkage = (data[3] & 0xff);
                        diastolic = (data[4] & 0xff);
                        heartRate = (data[5] & 0xff);
                        binding.textview.setText(heartRate + "" + diastolic + "" + shrinkage);
                        setSugerValue(2);
                    } else if (data.length == 6 && checkHead(data, (byte) 0xFD)) {
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        // Type 0xFD carries an error code in byte 3; frames without a device name
                        // are ignored because showError needs the name to pick a message.
                        showError(name, data[3]);
                    } else if (data.length == 19) {
                        if (name.equals(BP_NAME_JP)) {
                           byte[] targetPressureByteArray = new byte[1];
                            byte[] targetShrinkageByteArray = new byte[1];

                            byte[] targetHeartRateByteArray = new byte[1];

                            // For 19-byte frames from a device named BP_NAME_JP, bytes 1, 3 and 14
                            // hold high pressure, low pressure and heart rate. Each byte goes to a
                            // hex string and back with radix 16, giving its unsigned value; for
                            // example 0x78 becomes "78" and then 120.
                            System.arraycopy(data, 1, targetPressureByteArray, 0, 1);
                            String targetPressure = ByteUnit.bytesToHexString(targetPressureByteArray);

                            System.arraycopy(data, 3, targetShrinkageByteArray, 0, 1);
                            String targetShrinkage = ByteUnit.bytesToHexString(targetShrinkageByteArray);

                            System.arraycopy(data, 14, targetHeartRateByteArray, 0, 1);
                            String targetHeartRate = ByteUnit.bytesToHexString(targetHeartRateByteArray);


                            diastolic = Integer.parseInt(targetShrinkage.trim(), 16);
                            shrinkage = Integer.parseInt(targetPressure.trim(), 16);
                            heartRate = Integer.parseInt(targetHeartRate.trim(), 16);
                            setSugerValue(2);
                            binding.textview.setText(heartRate + "" + diastolic + "" + shrinkage);
                        }
                    }

                } else if ("JUMPER_ACTION_GATT_DISCONNECTED".equals(action)) {
                    // Only while in the foreground does it reinitialise and close the unit after a
                    // drop; in both cases the header returns to searching.
                    if (!isPause) {
                        initBlue();
                        mBlueUnit.close();
                    }
                    connection();

                } else if ("JUMPER_ACTION_GATT_CONNECTED".equals(action)) {
                    if (mDevice != null) {
                        binding();
                    }
                } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS".equals(action)) {
                    setNotifyEnable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Legacy scan callback: the first device whose name passes filterNames and has an address
     * stops the scan and goes to the server bind check.
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Logger.e("device", "" + device.getName());
        if (filterNames(device.getName())) {

            if (device.getAddress() != null) {
                stopScan();
                isBindDevmodel(device);
            }
        }
    }

    /**
     * Newer scan callback with the same rule, plus a null check on the result, device and name
     * before filterNames is called.
     */
    @Override
    public void onLeScan(int callbackType, ScanResult result) {
        if (result != null && result.getDevice() != null && result.getDevice().getName() != null && filterNames(result.getDevice().getName())) {
            if (result.getDevice().getAddress() != null) {
                stopScan();

                isBindDevmodel(result.getDevice());
            }
        }
    }

    /**
     * Asks the server whether this address is bound. On success it links the device through the
     * base class, shows the image of the first returned entry and sets the searching header. On
     * failure it clears isBind and shows the unbound header and the message.
     */
    private void isBindDevmodel(BluetoothDevice device) {

        RequestUtils.checkEquipmentBind(this, device.getAddress(), new MyObserver<List<EquipmentBind>>(this, true) {
            @Override
            public void onSuccess(List<EquipmentBind> result) {
                handleLinkedDevice(device);

                binding.llDeviceHeader.imgPic.setVisibility(View.VISIBLE);
                Glide.with(BloodpressureManagementActivity.this).load(result.get(0).getImgUrl()).into(binding.llDeviceHeader.imgPic);

                isBind = true;
                connection();
            }

            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {
                isBind = false;
                unBinding();
                ToastUtils.show(msg);
            }
        });

    }

    /**
     * Shows the measurement-invalid dialog with a single confirm button; both button callbacks do
     * nothing, so it only informs.
     */
    private void setStringToDiaLog(String str) {

        DialogUtils.showNormalDialog(BloodpressureManagementActivity.this,getString(R.string.measurementResultInvalid),str,getString(R.string.know),"",false,new DialogUtils.AlertDialogBtnClickListener() {
            @Override
            public void clickNegative() {

            }

            @Override
            public void clickPositive() {

            }
        });
    }

    /**
     * 开启notify通道
     */
    private void setNotifyEnable() {
        // Called from the write-success broadcast, so notifications are enabled only after a
        // command write has gone through.
        gattHelper.setCharacteristicNotification();
    }


    @Override
    public BroadcastReceiver getBroadCastReceiver() {
        return mGattUpdateReceiver;
    }

    /**
     * Returns a new TextView not attached to any layout, so tip text the base class sets is never
     * shown.
     */
    @Override
    public TextView getTipText() {
        return new TextView(this);
    }

    @Override
    public String getDeviceName() {
        return BP_NAME_1;
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{"", "", BP_NAME_JP, TSB_631};
    }

    /**
     * Picks the service UUID from the connected device's name. The BP_NAME_1 case and BP_NAME_JP
     * without a broadcast device use the base service, and all others use the TSB_631 service. It
     * dereferences mDevice, so it needs a device to be set.
     */
    @Override
    public String getUUID() {

        if (mDevice.getName().equals(BP_NAME_1)||mDevice.getName().equals("")||(mDevice.getName().equals(BP_NAME_JP)&&!isFindBoroacastDevice())) {
            return BLOODSUPRESSURE_DEVICE_SERVICE_UUID;
        }  else {
            return BLOODSUPRESSURE_DEVICE_SERVICE_UUID_TSB_631;
        }
    }


    @Override
    public String getServiceUUID() {
        return null;
    }

    /**
     * Reported by the base class when the adapter state is known or changes; turning on re-applies
     * the bind state to the header, and turning off shows the Bluetooth-off header.
     */
    @Override
    public void bluetoothStatus(Boolean blue) {
        if(!blue){
            isBluetooth=false;
            unBluetooth();
        }else {
            isBluetooth=true;

            setBindStatus();
        }
    }


    /**
     * Accepts only frames longer than 5 bytes that start FD FD, have b as the third byte and end
     * with carriage return (13) and line feed (10); null gives false.
     */
    private boolean checkHead(byte[] data, byte b) {
        if (data == null) return false;
        int length = data.length;
        boolean returnValue = false;
        if (length <= 5) return false;
        if (data[0] == (byte) 0xFD && data[1] == (byte) 0xFD && data[2] == b && 13 == data[length - 2] && 10 == data[length - 1]) {
               returnValue = true;
        }
        return returnValue;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With Bluetooth off the header button opens the system Bluetooth settings instead;
        // otherwise a bound device opens the device manager and an unbound one opens the picker,
        // both for device type 4.
        if (id == R.id.bangding) {

                if(!isBluetooth){
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);

                    return;
                }

                if (isBind) {
                    MyDeviceActivity.start(BloodpressureManagementActivity.this, 4);
                } else {
                    SelectDeviceActivity.start(this, 4, 1, null );

                }

        } else if (id == R.id.bt_manual) {

                BloodpressureRecordingActivity.start(this);
        }
    }

    /**
     * Asks for location, and on Android 12 also Bluetooth scan and connect, before scanning. If
     * the first check finishes, it verifies the adapter is on and calls askForBle. Cancelling the
     * explanation closes the activity.
     */
    public void permission() {

        /**
         * 位置
         */
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        /**
         * ANDROID 12 额外权限
         */
        if (Utils.isAndroid12()) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }

        PermissionsUtils.INSTANCE.checkPermissionsOpen(BloodpressureManagementActivity.this, permissions, getString(R.string.locationPermission), getString(R.string.locationPermissionContent), new PermissionsUtils.PermissionsOnClick() {
            @Override
            public void onFinish() {

                // A disabled adapter stops the flow with the Bluetooth-off header; a null unit is
                // treated as enabled and goes on to askForBle.
                if(mBlueUnit!=null&&!mBlueUnit.isEnable()){

                    isBluetooth=false;
                    unBluetooth();

                    return;
                }
                isBluetooth=true;
                askForBle();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSubmit() {

                /**
                 * 位置
                 */
                String[] permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

                /**
                 * ANDROID 12 额外权限
                 */
                if (Utils.isAndroid12()) {
                    permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                }
                XXPermissions.with(BloodpressureManagementActivity.this).permission(permissions).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {

                            if(mBlueUnit!=null&&!mBlueUnit.isEnable()){

                                isBluetooth=false;
                                unBluetooth();

                                return;
                            }
                            isBluetooth=true;
                            askForBle();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Any denial closes the activity; a permanent denial first tells the user
                        // to grant the permissions by hand.
                        if (doNotAskAgain) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            finish();


                        } else {
                            ToastUtils.show("");
                            finish();
                        }
                    }
                });
            }
        });
    }

}
