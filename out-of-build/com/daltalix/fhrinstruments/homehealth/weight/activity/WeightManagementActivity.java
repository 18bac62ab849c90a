/*
 * Runs the weight-management screen. It loads the latest weight summary and the user's bound
 * devices from the server, scans for Bluetooth LE scales, and uploads readings that are either
 * typed in by hand or taken from a scale. onCreate starts a permission check, and a passed check
 * starts a scan; a timer repeats that check whenever five seconds pass with no scan result. A scan
 * result either carries a weight inside its advertisement, which is parsed and saved at once, or
 * names a known scale whose address is matched against the bound devices and handed to
 * handleLinkedDevice. Readings from a GATT connection arrive as intents in mGattUpdateReceiver,
 * where the isUpload flag controls when a finished measurement is saved. The device header at the
 * top follows the isBluetooth and isBind flags, which the permission, Bluetooth-status and
 * device-list callbacks set.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.daltalix.common.base.BleActivity;
import com.daltalix.common.bean.RecodData;
import com.daltalix.common.bean.WeightDetailInfo;
import com.daltalix.common.bean.WeightDeviceInfo;
import com.daltalix.common.http.GattHelper;
import com.daltalix.common.http.MyObserver;
import com.daltalix.common.utils.ByteUnit;
import com.daltalix.common.utils.ClickUtils;
import com.daltalix.common.utils.PermissionsUtils;
import com.daltalix.common.utils.Tools;
import com.daltalix.common.utils.Utils;
import com.daltalix.common.utils.WeightTools;
import com.daltalix.common.utils.log.LogCommon;
import com.daltalix.common.utils.mmkv.MMKVTools;
import com.daltalix.fhrinstruments.R;
import com.daltalix.fhrinstruments.databinding.ActivityWeightManagementBinding;
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog;
import com.daltalix.fhrinstruments.homehealth.bean.BodyfatInfo;
import com.daltalix.fhrinstruments.homehealth.bean.Data;
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList;
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment;
import com.daltalix.fhrinstruments.homehealth.bean.Monitor;
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData;
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData;
import com.daltalix.fhrinstruments.homehealth.bean.WeightHistoryData;
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome;
import com.daltalix.fhrinstruments.homehealth.dialog.SelectWeightManuaDialog;
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity;
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity;
import com.daltalix.fhrinstruments.homehealth.view.WeightChartViewNew;
import com.daltalix.fhrinstruments.homehealth.weight.adapter.WeightInfoAdapter;
import com.daltalix.fhrinstruments.homehealth.weight.helper.BodyfatSQLiteOpenHelper;
import com.daltalix.fhrinstruments.homehealth.weight.helper.WeightSQLiteOpenHelper;
import com.daltalix.fhrinstruments.homehealth.weight.model.WeightInfo;
import com.daltalix.fhrinstruments.homehealth.weight.utils.ParseBleDataWeightService;
import com.daltalix.fhrinstruments.main.utils.RequestUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends BleActivity and inherits mBlueUnit, mDevice, mBluetoothLeService, filterNames and
 * handleLinkedDevice from it; the overrides below answer its hooks with this screen's scale names,
 * UUIDs, receiver and connection check.
 */
public class WeightManagementActivity extends BleActivity implements View.OnClickListener {

    public static final String TAG = "WeightManagement";
    private ActivityWeightManagementBinding binding;

    /**
     * Last reading decoded from a GATT data packet; each JUMPER_ACTION_DATA_AVAILABLE intent
     * replaces it before it goes to handleResult.
     */
    WeightDeviceInfo weightDeviceInfo;
    /**
     * Holds the body-composition detail of the latest reading whose type is not 1; handleResult
     * assigns it inside its if condition and only logs it.
     */
    private WeightDetailInfo mTemWeightDetailInfo;
    public BodyfatSQLiteOpenHelper bodyfatSQLiteOpenHelper;
    public WeightSQLiteOpenHelper weightSQLiteOpenHelper;
    /**
     * Set true once the device list holds a type-3 entry or a scanned address matches one; onClick
     * uses it to choose between the device manager and device selection.
     */
    public boolean isBind = false;
    public boolean isFirst = true;
    // 测量完成后是否需要上传数据，避免重复上传
    public boolean isUpload = true;
    /**
     * Runs the five-second scan watchdog started in onCreate; onDestroy cancels it so its thread
     * ends with the screen.
     */
    private Timer scanTimer;
    public boolean isPause = false;
    public boolean flag = true;
    ArrayList<BodyfatInfo> foodInfoList = new ArrayList<>();
    WeightInfoAdapter weightInfoAdapter;
    /**
     * Whether Bluetooth is known to be on, as set by the permission callbacks and bluetoothStatus;
     * while it is false, unBinding, connection and binding each fall back to unBluetooth.
     */
    public boolean isBluetooth = false;
    /**
     * Time of the latest scan result, refreshed in onScanResult. It starts at construction time,
     * so the first watchdog tick, five seconds after onCreate, re-runs permission() unless a
     * result arrived in between. Example: a result at 3 s makes the 5 s tick see 2000 ms and skip;
     * the 10 s tick sees 7000 ms and checks again.
     */
    public long scanInterval = System.currentTimeMillis();
    /**
     * Bound scales picked out by setBindStatus, which stops after the first type-3 entry, so this
     * list holds at most one item; isBindDevModels compares scanned addresses against its mac.
     */
    List<UserEquipment> devices = new ArrayList<>();
    /**
     * Last device list from the server; setBindStatus reads it, and bluetoothStatus reuses it
     * without a new request.
     */
    public EquipmentList equipmentList;
    /**
     * Last non-null summary received by getWeightHomePageData.
     */
    public WeightHome weightHome;
    public List<WeightHistoryData> recordList;
    /**
     * Title view inside the time picker. showTimePicker looks it up after show(), and onTimeSelect
     * writes the chosen time into it.
     */
    TextView tvTitle;
    private WeightChartViewNew chartView;
    /**
     * Created in onCreate only when mBlueUnit exists; the services-discovered branch of the
     * receiver sets its service and characteristic UUIDs.
     */
    private GattHelper gattHelper;
    /**
     * System adapter used by startScan and stopScans; both skip the platform call when it is null.
     */
    private BluetoothAdapter mBluetoothAdapter;
    public CommonAdapter commonAdapter;
    public TextView content;
    public TextView content1;
    public TextView qianke;
    public TextView recommend_text;
    public TextView title;
    public TextView title1;
    public TextView yunqi_zengzhang;

    /**
     * Opens this screen from any context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WeightManagementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets up the title bar, the Bluetooth adapter and the button handlers, then starts the
     * permission check that leads to scanning and schedules the scan watchdog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToptitleBack(getResources().getColor(R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // 初始化Bluetooth adapter, 通过蓝牙管理器得到一个参考蓝牙适配器
        BluetoothManager bluetoothManager = (BluetoothManager)
                this.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth; the scan methods check for that
        // before using the adapter.
        this.mBluetoothAdapter = bluetoothManager.getAdapter();
        setTopTitle(R.string.weight_management);
        if (mBlueUnit != null) {
            gattHelper = new GattHelper(mBlueUnit);
        }
        // History opens the record list, and manual entry opens the combined time and weight
        // picker; the header button goes through onClick.
        binding.btHistory.setOnClickListener(v->WeightHistoryActivity.start(this));
        binding.btManual.setOnClickListener(v->showTimePicker());
        binding.llDeviceHeader.bangding.setOnClickListener(this);
        binding.llDeviceHeader.view.setVisibility(View.GONE);
        // The check runs asynchronously, and scanning starts only from its granted callbacks, not
        // on this line.
        permission();
        // Gives manual saves a default time of now, in case the user never picks one.
        recordTime = System.currentTimeMillis();
        // Lookup from status code to colour: 1, 2 and 3 map to the nowmal, high and low colour
        // resources.
        map = new HashMap<Integer, Integer>() {{
            put(1, getResources().getColor(R.color.nowmal));
            put(2, getResources().getColor(R.color.high));
            put(3, getResources().getColor(R.color.low));
        }};
        // 超过5秒没有扫描结果时重新检查权限并扫描
        scanTimer = new Timer();
        // The first tick comes five seconds after onCreate and then one every five seconds. The
        // task runs on the timer's own thread, so work on views is posted with runOnUiThread.
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis()-scanInterval>=5000){
                    // Stops a tick that runs after the activity is destroyed, for example one
                    // already running when onDestroy cancels the timer.
                    if (isDestroyed()){
                        return;
                    }
                    // permission() touches views and may show dialogs, so it must run on the main
                    // thread; if the check passes, it calls startScan again.
                    runOnUiThread(() -> {
                        permission();
                    });
                }
            }
        }, 5000, 5000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getEquipmentUserByParam();
        getWeightHomePageData();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initLayoutView(ViewGroup root) {
         // Attaches the layout to the root that the base class supplies; every later access to
         // binding depends on this having run first.
         binding = ActivityWeightManagementBinding.inflate(getLayoutInflater(), root, true);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 体重测量记录保存
     *
     * @param gpValue        体重
     * @param recordTime     测量时间
     * @param collectionType 采集类型 1手动输入；2蓝牙采集
     */
    public void saveOrUpdateMonitorData(double gpValue, Long recordTime, Integer collectionType) {
        MonitorData data = new MonitorData();
        data.beginTime = String.valueOf(recordTime);
        data.endTime = String.valueOf(recordTime);
        // Uses business id 4, the same id that getWeightHomePageData requests.
        data.businessId = 4;
        data.collectionType = collectionType;
        data.description = "";
        // Current time in milliseconds as a string, so the version value changes with every save.
        data.version = String.valueOf(System.currentTimeMillis());
        Data monitorData = new Data();
        monitorData.recordTime = recordTime;
        monitorData.type = 1;
        monitorData.weight = new BigDecimal(gpValue).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        Monitor monitor = new Monitor();
        monitor.data = monitorData;
        data.monitorData = monitor;
        RequestUtils.saveOrUpdateMonitorData(this, data, new MyObserver<RecodData>(this, false) {
            @Override
            public void onSuccess(RecodData monitorData) {
                ToastUtils.show("保存成功");
                getWeightHomePageData();
                LiveEventBus.get("action.save.save_monitor_success").post(true);
                LiveEventBus.get("REFRESH_WEB").post(true);
                // Passes the monitor id from the server's reply, so the result screen opens on the
                // record just stored.
                WeightMonitorResultActivity.start(WeightManagementActivity.this, "", "", 2, monitorData.getMonitorData().getMonitorId(), false);
            }

            @Override
            public void onFailure(Throwable e, String ret, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 体重身体成分测量记录保存
     *
     * @param weightInfo     体重
     * @param recordTime     测量时间
     * @param collectionType 采集类型 1手动输入；2蓝牙采集
     */
    public void saveOrUpdateMonitorDataBodyFat(WeightInfo weightInfo, Long recordTime, Integer collectionType) {
        MonitorData data = new MonitorData();
        data.beginTime = String.valueOf(recordTime);
        data.endTime = String.valueOf(recordTime);
        data.businessId = 4;
        data.collectionType = collectionType;
        data.description = "";
        data.version = String.valueOf(System.currentTimeMillis());
        Data monitorData = new Data();
        monitorData.recordTime = recordTime;
        monitorData.type = 1;
        monitorData.bmi = new BigDecimal(weightInfo.bmi).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        monitorData.weight = new BigDecimal(weightInfo.weightValue).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        monitorData.bodyFat = new BigDecimal(weightInfo.bfr).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        monitorData.muscle = new BigDecimal(weightInfo.muscle).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        monitorData.bodyWater = new BigDecimal(weightInfo.waterContent).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        monitorData.basalMetabolism = new BigDecimal(weightInfo.radicalGeneration).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        monitorData.fatVolume = new BigDecimal(weightInfo.fat).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        monitorData.bone = new BigDecimal(weightInfo.boneMass).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        monitorData.bodyFatScaleMonitor = 1;
        Monitor monitor = new Monitor();
        monitor.data = monitorData;
        data.monitorData = monitor;
        RequestUtils.saveOrUpdateMonitorData(this, data, new MyObserver<RecodData>(this, false) {
            @Override
            public void onSuccess(RecodData monitorData) {
                ToastUtils.show("保存成功");
                getWeightHomePageData();
                LiveEventBus.get("action.save.save_monitor_success").post(true);
                LiveEventBus.get("REFRESH_WEB").post(true);
                WeightMonitorResultActivity.start(WeightManagementActivity.this, "", "", 2, monitorData.getMonitorData().getMonitorId(), false);
            }

            @Override
            public void onFailure(Throwable e, String ret, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取体重首页数据
     */
    public void getWeightHomePageData() {
        SugarHomePageData sugarHomePageData = new SugarHomePageData();
        sugarHomePageData.businessId = 4;
        RequestUtils.getWeightHomePageData(this, sugarHomePageData, new MyObserver<WeightHome>(this, false) {
            @Override
            public void onSuccess(WeightHome data) {
                Gson gson = new Gson();
                LogCommon.INSTANCE.e("getWeightHomePageData", gson.toJson(data));
                // A null reply leaves the previous values on screen and does not change
                // weightHome.
                if (data == null) {
                    return;
                }
                weightHome = data;
                // The colour is optional; without it the direction view keeps its current colour.
                // Color.parseColor throws on text it cannot parse.
                if (!TextUtils.isEmpty(data.color)){
                    binding.weightDirectionView.setColors(Color.parseColor(data.color));
                }
                // When pregnancyTimes is 3, the target is hidden and the target and result texts
                // are cleared, while tvValue keeps its old text. Otherwise all three are filled
                // from the reply.
                if (data.pregnancyTimes == 3){
                    binding.tvTarget.setVisibility(View.INVISIBLE);
                    binding.tvTarget.setText("");
                    binding.monitorResults.setText("");
                }else {
                    binding.tvTarget.setVisibility(View.VISIBLE);
                    binding.tvTarget.setText(data.distanceTarget);
                    binding.tvValue.setText(data.recommendStr);
                    binding.monitorResults.setText(data.monitorResults);
                }
                binding.tvBmi.setText("BMI"+data.bmi);
                binding.weightDirectionView.setSugerValue((float) data.weight);
                // Caches the latest weight as a float in MMKV under the key weight_value.
                MMKVTools.encode("weight_value",(float) data.weight);
                // recordTime arrives as a millisecond string, and Long.parseLong throws if the
                // text is not numeric.
                if (data.recordTime!=null){
                    binding.tvTime.setText(Tools.getTimeByMillionMD(Long.parseLong(data.recordTime)));
                }
            }
            @Override
            public void onFailure(Throwable e, String ret, String msg) {
                // Posts the error toast to the main thread instead of showing it straight from the
                // callback.
                runOnUiThread(() -> {
                    ToastUtils.show(msg);
                });
            }
        });

    }
    HashMap<Integer, Integer> map;


    /**
     * 获取设备列表
     */
    public void getEquipmentUserByParam() {
        RequestUtils.getEquipmentUserByParam(this, 1, 100, new MyObserver<EquipmentList>(this, false) {
            @Override
            public void onSuccess(EquipmentList equipmentList) {
                WeightManagementActivity.this.equipmentList = equipmentList;
                setBindStatus();
            }

            @Override
            public void onFailure(Throwable e, String ret, String msg) {
                LogCommon.INSTANCE.e("onFailure", "selectWeightHistoryData" + msg);
            }
        });
    }

    /**
     * 设备类型 type 为 3 时是体重秤
     */
    public void setBindStatus() {
        // The list is rebuilt on every call, so a scale removed on the server stops matching scan
        // addresses.
        devices.clear();
        // Entries are checked in order. Each non-scale entry before the first type-3 entry calls
        // unBinding; that entry is then stored, marks the screen bound, shows the searching header
        // and ends the loop. Example: types [1, 3] call unBinding once and then connection; types
        // [1, 2] call unBinding twice and leave the screen unbound.
        if (equipmentList != null && equipmentList.list != null && equipmentList.list.size() != 0) {
            for (int i = 0; i < equipmentList.list.size(); i++) {
                if (equipmentList.list.get(i).type == 3) {
                    devices.add(equipmentList.list.get(i));
                    isBind = true;
                    connection();
                    return;
                } else {
                    isBind = false;
                    unBinding();
                }
            }
        } else {
            unBinding();
        }
    }

    /**
     * Shows the not-bound header that asks the user to bind a scale; with Bluetooth off it shows
     * the Bluetooth prompt instead.
     */
    public void unBinding() {
        if (!isBluetooth) {
            unBluetooth();
            return;
        }
        binding.llDeviceHeader.deviceName.setVisibility(View.GONE);//设备名称
        binding.llDeviceHeader.deviceHelp.setVisibility(View.GONE);//设备帮助
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE);//设备图片
        binding.llDeviceHeader.deviceBind.setText(R.string.debinding);//绑定
        binding.llDeviceHeader.deviceNow.setText("您还没有绑定设备，绑定设备帮您精准测量");
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.color_82725A));
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE);
        binding.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.unbinding_back);
    }

    /**
     * Shows the searching header with a spinner. It is used while a bound scale is being looked
     * for and again after a GATT disconnect.
     */
    public void connection() {
        if (!isBluetooth) {
            unBluetooth();
            return;
        }
        binding.llDeviceHeader.deviceBind.setText(R.string.manager);//绑定
        binding.llDeviceHeader.deviceName.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceName.setVisibility(View.VISIBLE);//设备名称
        binding.llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE);//设备帮助
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE);//设备图片
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机");
        binding.llDeviceHeader.deviceHelp.setTextColor(getResources().getColor(R.color.text_content));
        binding.llDeviceHeader.deviceNow.setText("");
        binding.llDeviceHeader.pbBle.setVisibility(View.VISIBLE);
        binding.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.back_s);

    }

    /**
     * 显示设备已连接状态
     */
    public void binding() {
        if (!isBluetooth) {
            unBluetooth();
            return;
        }
        binding.llDeviceHeader.deviceName.setText(mDevice.getName());//设备名称
        binding.llDeviceHeader.deviceName.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceName.setVisibility(View.VISIBLE);//设备名称
        binding.llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE);//设备帮助
        binding.llDeviceHeader.imgPic.setVisibility(View.VISIBLE);//设备图片
        binding.llDeviceHeader.deviceBind.setText("管理");//绑定
        binding.llDeviceHeader.deviceNow.setText("已连接");
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.textback));
        binding.llDeviceHeader.deviceHelp.setText("，请按照说明书测量");
        binding.llDeviceHeader.deviceHelp.setTextColor(getResources().getColor(R.color.text_content));
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE);


    }

    /**
     * Shows the prompt to turn Bluetooth on. Since isBluetooth is false in this state, the header
     * button then opens the system Bluetooth settings through onClick.
     */
    public void unBluetooth() {
        binding.llDeviceHeader.deviceName.setVisibility(View.GONE);//设备名称
        binding.llDeviceHeader.deviceHelp.setVisibility(View.GONE);//设备帮助
        binding.llDeviceHeader.imgPic.setVisibility(View.GONE);//设备图片
        binding.llDeviceHeader.deviceNow.setText("请开启手机蓝牙连接体重秤");//连接体重称
        binding.llDeviceHeader.deviceBind.setText("去开启");//绑定
        binding.llDeviceHeader.deviceNow.setTextColor(getResources().getColor(R.color.color_82725A));
        binding.llDeviceHeader.pbBle.setVisibility(View.GONE);
    }

    @Override
    public void bluetoothStatus(Boolean open) {
        if (!open) {
            isBluetooth = false;
            unBluetooth();
        } else {
            isBluetooth = true;
            setBindStatus();
        }
    }

    @Override
    public BroadcastReceiver getBroadCastReceiver() {
        return mGattUpdateReceiver;
    }

    @Override
    public TextView getTipText() {
        // Returns a new TextView that is never attached to a layout, so any tip the base class
        // writes into it stays invisible.
        return new TextView(this);
    }

    @Override
    protected boolean isConnnectedJudgeByData(byte[] data) {
        return WeightTools.isConnected(data) || WeightTools.isConnectedScale(data);
    }

    @Override
    public String getUUID() {
        if (mDevice.getName().equals("jpicomon") || !isFindBoroacastDevice && mDevice.getName().equals("icomon")) {
            return "0000ffb2-0000-1000-8000-00805f9b34fb";
        } else {
            return "0000fff4-0000-1000-8000-00805f9b34fb";
        }

    }

    /**
     * Turns decoded GATT readings into at most one upload per measurement. A reading whose state
     * is not 2 clears isUpload, and the first state-2 reading after that saves the weight as a
     * Bluetooth record and sets it again. Example: states 1, 1, 2, 2 produce exactly one save, on
     * the first 2.
     */
    private void handleResult(WeightDeviceInfo mTemWeightDeviceInfo) {
        // Weight as text with one decimal place; it is parsed back to a double for the upload
        // below.
        String s = Tools.SaveOneDecimaPoint(mTemWeightDeviceInfo.weightFloat);
        int resistance = mTemWeightDeviceInfo.bodyResistance;
        int state = mTemWeightDeviceInfo.state;
        float type = mTemWeightDeviceInfo.weightType;
        StringBuilder bodyContent = new StringBuilder();
        // A type-1 reading is weight only. Other types keep their detail info only when the
        // reading carries one, and the assignment happens inside the condition itself.
        if (type != 1 && (mTemWeightDetailInfo = mTemWeightDeviceInfo.detailInfo) != null) {
            Logger.d("mTemWeightDetailInfo-->" + mTemWeightDetailInfo.toString());
            bodyContent.append(mTemWeightDetailInfo.basalMetabolism + "kcal").append(mTemWeightDetailInfo.bodyFatRate + "%").
                    append(mTemWeightDetailInfo.moistureContent + "%").append(mTemWeightDetailInfo.muscle + "%").
                    append(mTemWeightDetailInfo.boneRate + "%").append(mTemWeightDetailInfo.fatMass + "kg");

        }

        if (state != 2) {
            isUpload = false;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        if (state == 2) {
            BodyfatInfo mBodyfatInfo = new BodyfatInfo();
            mBodyfatInfo.userId = "1";
            mBodyfatInfo.averageValue = Double.parseDouble(s);
            if (type == 1) {
                mBodyfatInfo.isBodyfat = 0;
            } else {
                mBodyfatInfo.isBodyfat = 1;
                {
                    mBodyfatInfo.basalMetabolism = "1";
                    mBodyfatInfo.bodyFatRate = "1";
                    mBodyfatInfo.boneRate = "1";
                    mBodyfatInfo.businessType = 1;
                    mBodyfatInfo.fatMass = "1";
                    mBodyfatInfo.hospitalId = 1;
                    mBodyfatInfo.moistureContent = "1";
                    mBodyfatInfo.muscle = "1";
                    mBodyfatInfo.testTime = str;
                }
            }
            // isUpload is false until this measurement has been saved. Setting it before the
            // request means later state-2 packets of the same measurement do not save again.
            if (!isUpload) {
                isUpload = true;
                saveOrUpdateMonitorData(Double.parseDouble(s), System.currentTimeMillis(), 2);
            }
        }
    }

    /**
     * Called when notification setup succeeds; it sends nothing to the scale.
     */
    public void write() {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{"ElecScalesBH", "jpicomon", "icomon","JPD Scale","Health Scale"};
    }

    /**
     * Not an override; it returns the same name as the fourth entry of getDeviceNames.
     */
    public String getBroadcastDeviceNameJdpScale() {
        return "JPD Scale";
    }


    @Override
    public boolean hasBroadcastDevice() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 开始扫描
     */
    void startScan() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ScanSettings.Builder builder = new ScanSettings.Builder();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                }
                ScanSettings settings = builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
                if (mBluetoothAdapter != null && mBluetoothAdapter.getBluetoothLeScanner() != null && mScanCallback != null) {
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(null, settings, mScanCallback);
                }
            } else {
                if (mBluetoothAdapter != null && mLeScanCallback != null) {
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止扫描
     */
    void stopScans() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mBluetoothAdapter != null && mBluetoothAdapter.getBluetoothLeScanner() != null && mScanCallback != null) {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                }
            } else {
                if (mBluetoothAdapter != null && mLeScanCallback != null) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 低于5.0的走这里，
     */
    BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            WeightManagementActivity.this.onLeScan(device, rssi, scanRecord);
        }
    };

    @Override
    public void onLeScan(BluetoothDevice paramBluetoothDevice, int rssi, byte[] scanRecord) {
        if (filterNames(paramBluetoothDevice.getName())) {
            if (paramBluetoothDevice.getAddress() == null) {
                return;
            }
            isBindDevModels(paramBluetoothDevice);
        }
    }

    /**
     * Each result refreshes scanInterval, which keeps the watchdog quiet while advertisements keep
     * coming, and then goes to the two-argument onLeScan. Batch results and scan failures only
     * call super, so they do not count for the watchdog.
     */
    ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            scanInterval = System.currentTimeMillis();
            LogCommon.INSTANCE.e("ScanCallback", "ScanCallback" + result.getDevice().getName() + System.currentTimeMillis());
            result.getDevice();
            onLeScan(callbackType, result);

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    @Override
    public void onLeScan(int callbackType, ScanResult result) {
        ScanRecord scanRecord = result.getScanRecord();
        BluetoothDevice device = result.getDevice();
        WeightInfo weightInfo;
        LogCommon.INSTANCE.e("onLeScan", "onLeScandevice: " + device.getName());
        // Ignores results with no record, no device or an unnamed device, because the name is
        // needed for the checks below.
        if (scanRecord == null) {
            return;
        }
        if (device == null) {
            return;
        }
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        LogCommon.INSTANCE.e("onLeScan", "onLeScanonLeScan");
        // Hex text is lower case with two digits per byte, so the prefix check below compares
        // against lower-case text.
        String str = bytesToHexString(scanRecord.getBytes());
        LogCommon.INSTANCE.e("onLeScan", "onLeScan" + str);
        // 广播秤：体重数据在广播包的厂商数据中
        if (str.startsWith("10ffc0")) {
            // Makes the broadcasting scale mDevice so binding() can show its name; no GATT
            // connection is started on this path.
            mDevice = device;
            binding();
            SparseArray<byte[]> manufacturerSpecificData = scanRecord.getManufacturerSpecificData();
            if (manufacturerSpecificData == null || manufacturerSpecificData.size() <= 0) {
            } else {
                try {
                    // Parses only the first manufacturer entry, which keyAt(0) selects by its
                    // company id.
                    weightInfo = ParseBleDataWeightService.parseBroadcast(device,
                            manufacturerSpecificData.get(manufacturerSpecificData.keyAt(0)));
                    Float objVal = (float) weightInfo.state;
                    Float vatVal = weightInfo.weightValue;
                    binding.weightDirectionView.setSugerValue(vatVal);
                    // Every reading is shown, but it is saved only when both state and weight are
                    // above zero, so a zero weight is displayed and not stored.
                    if (objVal != null && objVal > 0 && vatVal != null && vatVal > 0) {
                        saveOrUpdateMonitorDataBodyFat(weightInfo, System.currentTimeMillis(), 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (filterNames(device.getName())) {
                if (device.getAddress() == null) {
                    return;
                }
                isBindDevModels(device);
            }
        }
    }

    /**
     * 判断 是绑定设备
     *
     * @param paramBluetoothDevice
     */
    private void isBindDevModels(BluetoothDevice paramBluetoothDevice) {
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                UserEquipment equipmentUser = devices.get(i);
                LogCommon.INSTANCE.e("getEquipmentUserByParam", "equipmentUser" + equipmentUser.mac);
                LogCommon.INSTANCE.e("getEquipmentUserByParam", "device" + paramBluetoothDevice.getAddress());
                if (paramBluetoothDevice.getAddress().equals(equipmentUser.mac)) {
                    handleLinkedDevice(paramBluetoothDevice);
                    binding.llDeviceHeader.imgPic.setVisibility(View.VISIBLE);//设备图片
                    Glide.with(this)
                            .load(equipmentUser.imgUrl)
                            .into(binding.llDeviceHeader.imgPic);
                    isBind = true;
                    LogCommon.INSTANCE.e("getEquipmentUserByParam", "getEquipmentUserByParam true");
                    connection();
                    return;
                }
            }
            connection();
        }
    }

    /**
     * Converts bytes to lower-case hex, two characters per byte, masking with 0xFF so negative
     * bytes are not sign-extended. Example: {0x10, (byte) 0xFF, 0x05} gives 10ff05. Returns null
     * for null or empty input.
     */
    public static String bytesToHexString(byte[] paramArrayOfByte) {
        StringBuilder localStringBuilder = new StringBuilder();
        if ((paramArrayOfByte == null) || (paramArrayOfByte.length <= 0)) {
            return null;
        }
        for (int i = 0; i < paramArrayOfByte.length; i++) {
            String str = Integer.toHexString(paramArrayOfByte[i] & 0xFF);
            if (str.length() < 2) {
                // Pads a single hex digit with a leading zero, so 0x05 becomes 05 rather than 5.
                localStringBuilder.append(0);
            }
            localStringBuilder.append(str);
            localStringBuilder.append("");
        }
        return localStringBuilder.toString();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the scan is stopped, so a late tick cannot start a new
        // scan after stopScans has run.
        super.onDestroy();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        stopScans();
    }

    /**
     * Handles GATT events by action name. Service discovery sets the helper's UUIDs, data packets
     * are decoded into weight readings, and connect and disconnect events update the header and
     * isUpload.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                if (mBluetoothLeService != null) {
                    Logger.e("8 开始根据uuid进行连接");
                    Logger.d("mDevice.getName()-->" + mDevice.getName() + mDevice.getAddress());

                    // Uses the same name rule as getUUID. jpicomon, or icomon while
                    // isFindBoroacastDevice is false, get the three-UUID ffb0 setup with a write
                    // callback; all other names get the fff0 service with fff4.
                    if ("jpicomon".equals(mDevice.getName()) || ("icomon".equals(mDevice.getName()) && !isFindBoroacastDevice)) {
                        Logger.d("setConfig-->");
                        gattHelper.setConfig("0000ffb0-0000-1000-8000-00805f9b34fb",
                                "0000ffb2-0000-1000-8000-00805f9b34fb",
                                "0000ffb1-0000-1000-8000-00805f9b34fb");
                        gattHelper.setOnDisConverNotifyAndWrite(new GattHelper.onDisConverNotifyAndWrite() {
                            @Override
                            public void onDisConverWrite(String str) {
                                Logger.d("notify-------");
                            }

                            @Override
                            public void onDisConverNotify(String str) {

                            }
                        });
                    } else {
                        gattHelper.setConfig("0000fff0-0000-1000-8000-00805f9b34fb",
                                "0000fff4-0000-1000-8000-00805f9b34fb");
                    }
                    // Must come after setConfig, so that discovery uses the UUIDs chosen above.
                    gattHelper.doServiceDiscovered(mBluetoothLeService.getSupportedGattServices(), true);
                }
            } else if ("JUMPER_ACTION_DATA_AVAILABLE".equals(action)) {
                Bundle bundle = intent.getExtras();
                byte[] data = bundle.getByteArray("data");
                Logger.d(ByteUnit.bytesToHexString(data) + "HHHHHHHHHHH");
                Logger.d("data.length==" + data.length);
                // Eight-byte packets with 0xCC at index 6 are only logged; every packet still goes
                // to the decoder below, together with the current device name.
                if (data.length == 8 && data[6] == (byte) 0xCC) {
                    Logger.e("result -->" + ByteUnit.bytesToHexString(data));

                }
                //体重
                weightDeviceInfo = new WeightTools().getWeightDeviceInfoByData(data, mDevice == null ? "" : mDevice.getName());
                // Packets that the decoder does not turn into a reading are skipped.
                if (weightDeviceInfo != null) {
                    handleResult(weightDeviceInfo);
                }
            } else if ("JUMPER_ACTION_GATT_DISCONNECTED".equals(action)) {
                // A disconnect shows the searching header and sets isUpload, so nothing is saved
                // until a reconnect or a non-final reading clears it again.
                connection();
                isUpload = true;
            } else if ("JUMPER_ACTION_GATT_CONNECTED".equals(action)) {
                // Connecting clears isUpload, so the first final reading of the session is saved
                // even if no non-final packet came before it.
                isUpload = false;
                if (mDevice != null) {
                    binding();
                }
            } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS".equals(action)) {
                Logger.d("Write------");
            } else if ("JUMPER_ACTION_GATT_NOTIFY_SUCCESS".equals(action)) {
                write();
            }
        }
    };

    @Override
    public String getBroadcastDeviceName() {
        return "icomon";
    }

    @Override
    public String getBroadcastDeviceNameScale() {
        return "Jumper-medical_Scale";
    }

    @Override
    public String getDeviceName() {
        return "ElecScalesBH";
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    static final int PERMISSION_CODE = 1;


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.bangding){
            if (!isBluetooth){
               startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
               return;
            }
            if (isBind) {
                MyDeviceActivity.start(this, 3);
            } else {
                SelectDeviceActivity.start(this, 3, 1,null);
            }
        }
    }


    /**
     * 检查定位、蓝牙权限，通过后开始扫描
     */
    public void permission() {
        String[] permissions = {
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };
        if (Utils.isAndroid12()) {
            permissions = new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
            };
        }
        PermissionsUtils.INSTANCE.checkPermissionsOpen(this, permissions, getString(R.string.locationPermission),
                getString(R.string.locationPermissionContent), new PermissionsUtils.PermissionsOnClick() {
                    @Override
                    public void onFinish() {
                        // When mBlueUnit is null the adapter state is not checked, and scanning is
                        // tried anyway; startScan then relies on its own null checks.
                        if (mBlueUnit != null) {
                            if (!mBlueUnit.isEnable()) {
                                isBluetooth = false;
                                unBluetooth();
                                return;
                            }
                        }
                        isBluetooth = true;
                        startScan();

                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSubmit() {
                        String[] permissions = {
                                "android.permission.MANAGE_EXTERNAL_STORAGE",
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                        };
                        if (Utils.isAndroid12()) {
                            permissions = new String[]{
                                    "android.permission.MANAGE_EXTERNAL_STORAGE",
                                    "android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.BLUETOOTH_SCAN",
                                    "android.permission.BLUETOOTH_CONNECT"
                            };
                        }
                        XXPermissions.with(WeightManagementActivity.this)
                                .permission(permissions)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Scans only when every requested permission was granted.
                                        // A partial grant does nothing here, and the watchdog asks
                                        // again five seconds later.
                                        if (all) {
                                            if (mBlueUnit != null) {
                                                if (!mBlueUnit.isEnable()) {
                                                    isBluetooth = false;
                                                    unBluetooth();
                                                    return;
                                                }
                                            }
                                            isBluetooth = true;
                                            startScan();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        showPermissionCloseDialog();
                                    }
                                });
                    }
                });
    }

    /**
     * Cancel closes the screen. Submit opens the app's settings page, and returning from it
     * re-runs permission() through onActivityResult.
     */
    private void showPermissionCloseDialog() {
        String title = "提示";
        String content = "手机定位、蓝牙或存储权限未打开,请打开相关权限";
        String submit = "去设置";
        String cancel = "取消";
        FetalHeartBindDialog blueConnectDialog = new FetalHeartBindDialog(title, content, submit, cancel, false);
        blueConnectDialog.setFetalHeartBinds(new FetalHeartBindDialog.FetalHeartBind() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSubmit() {
                startSettingActivity();  //进入设置界面
            }
        });
        blueConnectDialog.show(getSupportFragmentManager(), "showDeleteDialog");
    }

    /**
     * 跳转到权限设置界面
     */
    private void startSettingActivity() {
        // Uses request code 1, which onActivityResult watches in order to re-run the permission
        // check on return.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-runs the check for any result with request code 1, whatever resultCode says.
        if (requestCode == 1) {
            permission();
        }
    }

    /**
     * Time used by manual saves. It is reset to now whenever the picker opens and replaced by any
     * picked time that is not in the future.
     */
    Long recordTime; //记录时间

    /**
     * Opens a picker limited to the last ten years up to now, showing year through minute without
     * seconds, together with a weight entry. Save uploads the entered weight as a manual record
     * using the current recordTime.
     */
    public void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -10);
        recordTime = System.currentTimeMillis();
        SelectWeightManuaDialog timePickerDialog = new SelectWeightManuaDialog(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar instance = Calendar.getInstance();
                Calendar calendar = Calendar.getInstance();
                instance.setTime(date);
                // Rejects future times and keeps the previous recordTime. Example: picking
                // tomorrow at 08:00 shows a toast, and a save still uses the time from when the
                // picker opened.
                if (instance.getTimeInMillis() > calendar.getTimeInMillis()) {
                    ToastUtils.show("不能选择未来时间");
                    return;
                }
                recordTime = date.getTime();
                tvTitle.setText(Tools.getTime(date));
            }
        });
        timePickerDialog.setOnSaveClick(new SelectWeightManuaDialog.OnSaveClick() {
            @Override
            public void onSaveClick(float mWeight) {
                // Drops rapid repeat taps so that one entry is not uploaded twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                saveOrUpdateMonitorData(mWeight, recordTime, 1);
            }
        });

        TimePickerView timePickerView = timePickerDialog.setType(new boolean[]{true, true, true, true, true, false})//显示效果
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .isDialog(false)
                .build();
        timePickerView.show();
        // The title view exists only after build and show, and a selection cannot fire before this
        // lookup.
        tvTitle = (TextView) timePickerView.findViewById(R.id.tvTitle);
    }

    void writeDelay() {
    }

}
