/*
 * Singleton that turns app requests into protocol frames and writes them to one connected BLE
 * device through BleManager. Most request methods first register a response callback with the
 * ProtocolManager singleton and then write a single frame built from a function code and parameter
 * bytes. Three Runnables on a main-looper Handler drive the multi-step jobs: fetching every stored
 * record by id every 500 ms, writing the three treatment frames one after another as each write
 * succeeds, and retrying the serial-number query. setBleDevice must come before any request,
 * because writes are skipped while bleDevice is null.
 */
package com.daltalix.fhrinstruments.productive.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.daltalix.fhrinstruments.productive.BleUUidTools;
import com.daltalix.fhrinstruments.productive.entity.RecordData;
import com.daltalix.fhrinstruments.productive.entity.SaveRecordData;
import com.daltalix.fhrinstruments.productive.entity.StimulationPlan;
import com.daltalix.fhrinstruments.productive.entity.SystemTime;
import com.daltalix.fhrinstruments.productive.interfaces.BatteryInfoCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.BleLockStatusCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command03CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.DeviceCanUseDaysCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.DeviceSnCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.DeviceTypeCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.PressureStatusCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.RecordCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.SetDeviceCanUseDaysCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.SoftwareVersionCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.StimulationPlanCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.StimulationStatusCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.TimeSyncCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.WriteDeviceInfoCallBack;
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans;
import com.daltalix.fhrinstruments.productive.viewmodel.ProtocolModel;
import com.socks.library.KLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Registered as a GlobalHandler listener, but handleMsg only logs the message it receives.
 */
public class CommandManager implements GlobalHandler.HandleMsgListener {

    private static final String TAG = CommandManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and shared by every caller, so the device, the queues and the
     * record list are process-wide.
     */
    private static CommandManager instance;

    /**
     * Filled by setBleDevice; the service and write UUIDs are passed to every BleManager write.
     */
    public String uuid_service;
    public String uuid_read;
    public String uuid_write;

    /**
     * Stays null until setBleDevice; while null, write() and runnableTreat return without sending
     * anything.
     */
    public BleDevice bleDevice;

    /**
     * Keeps only the first non-null Activity; later calls never replace it.
     */
    public void init(Activity context) {
        if (this.context == null && context != null) {
            this.context = context;
        }
    }

    /**
     * 数据相关
     */
    ProtocolModel model;

    /**
     * Bound to the main looper, so the record, treatment and serial-number loops all run on the UI
     * thread; handleMessage adds nothing of its own.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Synchronized so two threads calling it at the same moment cannot create two instances.
     */
    public static synchronized CommandManager getInstance() {
        if (instance == null) {
            instance = new CommandManager();
        }
        return instance;
    }

    /**
     * Derives all three UUIDs from the wrapped BluetoothDevice, so a null bleDevice throws here;
     * returns this for chaining.
     */
    public CommandManager setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        uuid_service = BleUUidTools.getServiceUUid(bleDevice.getDevice());
        uuid_read = BleUUidTools.getReadUUid(bleDevice.getDevice());
        uuid_write = BleUUidTools.getWriteUUid(bleDevice.getDevice());
        return this;
    }

    private Activity context;

    /***
     * 发送指令 请根据功能码使用对应的方法
     *
     * @param functionCode 指令功能码
     * @param parameters   指令参数
     */
    public void sendCommand(int functionCode, byte[] parameters) {
        // ProtocolManager wraps the function code and parameters into a complete frame before it
        // is written.
        byte[] command = ProtocolManager.getCommandWithParameters(functionCode, parameters);
        write(command);
    }

    /***
     * 发送指令 可自己发指令
     *
     * @param send  指令参数
     */
    public void sendCommand(byte[] send) {
        // Written exactly as given, with no framing added, so the caller must pass a complete
        // frame.
        write(send);

    }

    /***
     * 按编号查询单条记录
     *
     * @param id  记录编号
     */
    public void getRecordById(int id, RecordCallBack recordCallBack) {
        // The callback is registered before the write so that it is in place when the reply
        // arrives.
        ProtocolManager.getInstance().setOnRecordCallBack(recordCallBack);
        byte[] command = new byte[]{};
        // The id becomes a 2-byte parameter of function code 0x09.
        byte[] s = DigitalTrans.intToByteArrayLH(id, 2);
        command = ProtocolManager.getCommandWithParameters(0x09, s);
        KLog.i("查询记录指令" + Arrays.toString(command));
        write(command);

    }

    /***
     * 发送指令 可自己发指令
     *
     * @param send  指令参数
     */
    public void getRecordByCommand(byte[] send, RecordCallBack recordCallBack) {
        // Only the callback is registered; send must already be a complete 0x09-style frame.
        ProtocolManager.getInstance().setOnRecordCallBack(recordCallBack);
        KLog.i("查询记录指令" + Arrays.toString(send));
        write(send);

    }

    /**
     * Record ids still waiting for a reply; an id leaves the queue only when its record comes
     * back.
     */
    Queue<Integer> mDataQueue = new LinkedList<>();

    /**
     * Queues ids 1..totalData and starts the polling runnable. For example, totalData 3 gives [1,
     * 2, 3]; totalData 0 leaves the queue empty, so the first tick posts an empty result at once.
     */
    public void getAllRecords(int totalData, RecordCallBack recordCallBack) {
        mDataQueue.clear();
        for (int i = 1; i <= totalData; i++) {
            mDataQueue.add(i);
        }

        // Each tick of runnable calls getRecordById with its own callback, which takes the place
        // of the one registered here.
        ProtocolManager.getInstance().setOnRecordCallBack(recordCallBack, mHandler);
        KLog.i("需要执行的指令数量" + mDataQueue.size());
        // Cleared so that records from an earlier run are not posted with this one.
        list.clear();
        mHandler.post(runnable);

    }

    Queue<byte[]> mQueueRecord = new LinkedList<>();

    /**
     * Sends function code 0x08 with parameter 0x01 directly; the frame is also placed in
     * mQueueRecord.
     */
    public void clearRecord() {
        mQueueRecord.clear();
        byte[] cmd1 = new byte[]{};
        byte s2 = 0x01;
        cmd1 = ProtocolManager.getCommandWithParameters(0x08, new byte[]{s2});
        mQueueRecord.add(cmd1);
        write(cmd1);


    }

    /**
     * Each tick requests the id at the head of mDataQueue and schedules itself again 500 ms later,
     * so the same id is sent again every 500 ms until its reply removes it. Once the queue is
     * empty, the collected list is posted on "action.get.record.success" and the loop ends.
     */
    Runnable runnable = new Runnable() {
        boolean isSuccess = false;

        @Override
        public void run() {

            if (mDataQueue.peek() == null) {
                isSuccess = true;
                KLog.i("获取全部日志完成" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    KLog.i("获取全部日志完成" + new Gson().toJson(list.get(i)));
                }
                SaveRecordData saveRecordData = new SaveRecordData();
                saveRecordData.setList(list);
                LiveEventBus.get("action.get.record.success").post(saveRecordData);
                // Drops any repost that is still pending, so the loop stops here.
                mHandler.removeCallbacks(runnable);


                return;
            }
            int data = mDataQueue.peek();
            // Captured so the reply is matched to the id requested on this tick.
            final int requestedId = data;
            KLog.i("data------>" + data);
            getRecordById(data, new RecordCallBack() {
                @Override
                public void StateChange(RecordData data) {
                    KLog.i("data------>" + data);
                    // remove returns false when the id is already gone, so a late second reply for
                    // a re-sent id adds nothing. For example, if id 2 is sent twice, the first
                    // reply removes 2 and adds its record; a later reply for 2 is ignored.
                    if (mDataQueue.remove(Integer.valueOf(requestedId))) {
                        list.add(data);
                    }
                }
            });
            // Reposts whether or not a reply came, so a lost reply only delays the queue by
            // another 500 ms.
            mHandler.postDelayed(this, 500);

        }
    };
    /**
     * Records in the order their replies arrived, shared between runs and cleared by
     * getAllRecords.
     */
    List<RecordData> list = new ArrayList<>();

    /**
     * Queues three frames: plan (0x0F), plan arguments (0x10) and strengths (0x13). Each strength
     * is doubled and then truncated; for example, a 2.5 becomes 5 and b 1.2 becomes 2. The byte
     * cast keeps only the low 8 bits, so results above 255 wrap around.
     */
    public void startTreat(StimulationPlan stimulationPlan, float a, float b) {
        byte[] cmd1 = new byte[]{};
        byte[] cmd2 = new byte[]{};
        byte[] cmd3 = new byte[]{};
        cmd1 = ProtocolManager.getCommandWithParameters(0x0F, ProtocolManager.setPlan(stimulationPlan));
        cmd2 = ProtocolManager.getCommandWithParameters(0x10, ProtocolManager.setPlanArgs2(stimulationPlan));
        cmd3 = ProtocolManager.getCommandWithParameters(0x13, new byte[]{(byte) (int) (a * 2), (byte) (int) (b * 2)});

        // mQueueTreat is not cleared first, so frames left over from an unfinished run are written
        // before these.
        mQueueTreat.add(cmd1);
        mQueueTreat.add(cmd2);
        mQueueTreat.add(cmd3);
        mHandler.post(runnableTreat);


    }

    Queue<byte[]> mQueueTreat = new LinkedList<>();
    /**
     * Writes the head frame and, in its success callback, removes that frame and posts itself
     * again, so the frames go out strictly one at a time in queue order. When the queue is empty
     * it posts true on "action.start.traet.success". A failed write is only logged and nothing is
     * reposted, so the frame stays at the head until the runnable is posted again.
     */
    Runnable runnableTreat = new Runnable() {
        boolean isSuccess = false;

        @Override
        public void run() {
            Log.d(">>>>>>>>>>", "执行命令");
            if (mQueueTreat.peek() == null) {
                mHandler.removeCallbacks(this);
                KLog.i("启动理疗成功");
                LiveEventBus.get("action.start.traet.success").post(true);

                return;
            }
            byte[] data = mQueueTreat.peek();
            KLog.i("data------>" + Arrays.toString(data));
            BleDevice bleDevice = CommandManager.this.bleDevice;
            // Returns without reposting; the queued frames are kept for a later start.
            if (CommandManager.this.bleDevice == null) {
                return;
            }
            BleManager.getInstance().write(
                    CommandManager.this.bleDevice,
                    uuid_service,
                    uuid_write,
                    data,
                    new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            // The frame is removed only after its write succeeds, so the next
                            // frame never starts before the current one completes.
                            mQueueTreat.poll();
                            mHandler.post(runnableTreat);

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            KLog.i(TAG, "onWriteFailure" + new Gson().toJson(exception));


                        }
                    });
        }
    };

    /**
     * Writes the bytes from ProtocolManager.setPlanArgs2 as they are, without wrapping them in a
     * function-code frame.
     */
    public void startTreatTime(StimulationPlan stimulationPlan) {
        byte[] cmd2 = new byte[]{};
        cmd2 = ProtocolManager.setPlanArgs2(stimulationPlan);
        write(cmd2);


    }

    /**
     * 获取设备类型
     *
     * @param recordCallBack
     */
    public void getDeviceType(DeviceTypeCallBack recordCallBack) {
        // Function code 0x01 with no parameters; the reply goes to the DeviceTypeCallBack.
        ProtocolManager.getInstance().setOnDeviceTypeCallBack(recordCallBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommand(0x01);
        write(command);

    }

    /**
     * 获取软件版本
     *
     * @param softwareVersionCallBack
     */
    public void getSoftwareVersion(SoftwareVersionCallBack softwareVersionCallBack) {
        ProtocolManager.getInstance().setSoftwareVersionCallBack(softwareVersionCallBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommand(0x02);
        write(command);

    }

    /**
     * Two steps: it requests the device type (0x01), and only inside that reply registers the 0x03
     * callback and sends 0x03. The serial is id1 + type + id2; for example, "A", "B" and "C" give
     * "ABC". The serial is passed to the caller and to GlobalHandler with what 0x0a.
     */
    public void getDeviceId(DeviceSnCallBack deviceSnCallBack) {
        getDeviceType(new DeviceTypeCallBack() {
            @Override
            public void CallBack(byte[] belData, String type) {
                Log.e("getDeviceId", "type");
                ProtocolManager.getInstance().setCommand03CallBack(new Command03CallBack() {
                    @Override
                    public void callBack(String id1, String id2) {
                        Log.e("getDeviceId", "args1" + id1 + " type" + type + " args2" + id2);
                        deviceSnCallBack.CallBack(id1 + type + id2);
                        Message msg = Message.obtain();
                        msg.what = 0x0a;
                        msg.obj = id1 + type + id2;
                        // handleMessage is called directly, so it runs at once on the current
                        // thread.
                        GlobalHandler.getInstance().handleMessage(msg);
                    }
                });
                byte[] command = new byte[]{};
                command = ProtocolManager.getCommand(0x03);
                write(command);
            }
        });


    }

    /**
     * 设置设备时间
     *
     * @param systemTime
     * @param timeSyncCallBack
     */
    public void syncTime(SystemTime systemTime, TimeSyncCallBack timeSyncCallBack) {
        // Time sync is function code 0x04, carrying the bytes ProtocolManager.syncTime builds from
        // systemTime.
        ProtocolManager.getInstance().setTimeSyncCallBack(timeSyncCallBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommandWithParameters(0x04, ProtocolManager.syncTime(systemTime));
        write(command);

    }

    /**
     * 读取设备时间
     *
     * @param timeSyncCallBack
     */
    public void getDeviceTime(TimeSyncCallBack timeSyncCallBack) {
        // Shares the TimeSyncCallBack slot with syncTime, so registering here replaces a callback
        // that syncTime set and is still waiting.
        ProtocolManager.getInstance().setTimeSyncCallBack(timeSyncCallBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommand(0x05);
        write(command);

    }

    /**
     * 获取电池信息
     *
     * @param batteryInfoCallBack
     */
    public void getBatteryInfoAsync(BatteryInfoCallBack batteryInfoCallBack) {
        // Function code 0x06 with no parameters.
        ProtocolManager.getInstance().setBatteryInfoCallBack(batteryInfoCallBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommand(0x06);
        write(command);

    }

    /**
     * 锁定了设备可使用多少天
     *
     * @param days     天
     * @param hours    小时
     * @param callBack
     */
    public void lockDeviceCanUseDays(int days, int hours, SetDeviceCanUseDaysCallBack callBack) {
        // Builds a 5-byte parameter: 3 bytes for days followed by 2 bytes for hours, sent with
        // function code 0x0a.
        byte[] setCanUseDays = DigitalTrans.spliceBytes(DigitalTrans.intToByteArrayLH(days, 3), DigitalTrans.intToByteArrayLH(
                hours, 2
        ));
        ProtocolManager.getInstance().setDeviceCanUseDaysCallBack(callBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommandWithParameters(0x0a, setCanUseDays);
        write(command);
    }

    /**
     * 查询设备可使用多少天
     *
     * @param canUseDaysCallBack
     */
    public void getDeviceCanUseDays(DeviceCanUseDaysCallBack canUseDaysCallBack) {
        // Sends the same 0x06 frame as getBatteryInfoAsync; only the callback registered
        // beforehand differs.
        ProtocolManager.getInstance().setCanUseDaysCallBack(canUseDaysCallBack);
        byte[] command = new byte[]{};
        command = ProtocolManager.getCommand(0x06);
        write(command);
    }

    /**
     * 获得蓝牙锁状态
     *
     * @param bleLockStatusCallBack
     */
    public void getBluetoothLockStatus(BleLockStatusCallBack bleLockStatusCallBack) {
        ProtocolManager.getInstance().setBleLockStatusCallBack(bleLockStatusCallBack);
        byte[] command = new byte[]{};
        // Function code 0x0e with no parameters.
        byte b = 0x0e;
        command = ProtocolManager.getCommand(b);
        write(command);
    }

    /**
     * 是否锁住蓝牙
     *
     * @param isLock
     * @param bleLockStatusCallBack
     */
    public void lockDevice(boolean isLock, BleLockStatusCallBack bleLockStatusCallBack) {
        ProtocolManager.getInstance().setBleLockStatusCallBack(bleLockStatusCallBack);
        byte[] command = new byte[]{};
        byte b = 0x01;
        // Function code 0x0d with parameter 1 to lock and 0 to unlock.
        command = ProtocolManager.getCommandWithParameters(0x0d, isLock ? new byte[]{b} : new byte[]{0});
        write(command);
    }

    /**
     * 设置刺激方案的参数
     *
     * @param mStimulationPlan
     * @param mStimulationPlanCallBack
     */
    public void setStimulationPlanArgs1(StimulationPlan mStimulationPlan, StimulationPlanCallBack mStimulationPlanCallBack) {
        ProtocolManager.getInstance().setStimulationPlanCallBack(mStimulationPlanCallBack);
        byte[] command = new byte[]{};
        // Same 0x0F frame as the first step of startTreat, but written on its own without the
        // queue.
        command = ProtocolManager.getCommandWithParameters(0x0F, ProtocolManager.setPlan(mStimulationPlan));
        write(command);
    }

    /**
     * 设置刺激方案的参数
     *
     * @param mStimulationPlan
     * @param mStimulationPlanCallBack
     */
    public void setStimulationPlanArgs2(StimulationPlan mStimulationPlan, StimulationPlanCallBack mStimulationPlanCallBack) {
        ProtocolManager.getInstance().setStimulationPlanCallBack(mStimulationPlanCallBack);
        byte[] command = new byte[]{};
        // Same 0x10 frame as the second step of startTreat, written directly.
        command = ProtocolManager.getCommandWithParameters(0x10, ProtocolManager.setPlanArgs2(mStimulationPlan));
        write(command);
    }

    /**
     * 增强刺激电流强度
     */
    public void strengthIncreasing(int responseCem, StimulationStatusCallBack mStimulationStatusCallBack) {
        ProtocolManager.getInstance().setStimulationStatusCallBack(mStimulationStatusCallBack);
        byte[] command = new byte[]{};
        // responseCem is cast to a byte, so only its low 8 bits are sent, with function code 0x11.
        command = ProtocolManager.getCommandWithParameters(0x11, new byte[]{(byte) responseCem});
        write(command);

    }

    /**
     * Shared by every single-frame request. It does nothing when no device is set; success is
     * ignored and failure is only logged, so callers learn nothing about the write itself and hear
     * back only through their ProtocolManager callback.
     */
    private void write(byte[] command) {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                uuid_service,
                uuid_write,
                command,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {


                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        KLog.i(TAG, "onWriteFailure" + new Gson().toJson(exception));


                    }
                });
    }


    Runnable runnableQueryAllRecords = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * 减弱刺激电流强度
     */
    public void strengthReduction(int responseCem, StimulationStatusCallBack mStimulationStatusCallBack) {
        ProtocolManager.getInstance().setStimulationStatusCallBack(mStimulationStatusCallBack);
        byte[] command = new byte[]{};
        // Function code 0x12 with responseCem reduced to one byte.
        command = ProtocolManager.getCommandWithParameters(0x12, new byte[]{(byte) responseCem});
        write(command);

    }

    /**
     * 设置刺激电流强度
     */
    public void setStimulationStrength(float mStimulationStrengthA, float mStimulationStrengthB, StimulationStatusCallBack mStimulationStatusCallBack) {
        ProtocolManager.getInstance().setStimulationStatusCallBack(mStimulationStatusCallBack);
        byte[] command = new byte[]{};
        // Same doubling as startTreat; for example, 3.7 becomes 7.4, which truncates to 7.
        command = ProtocolManager.getCommandWithParameters(0x13, new byte[]{(byte) (int) (mStimulationStrengthA * 2), (byte) (int) (mStimulationStrengthB * 2)});
        KLog.i("下发电刺激强度" + DigitalTrans.byte2hex(command));
        write(command);

    }


    /**
     * 控制指令
     */
    public void stimulationControl(int type, StimulationStatusCallBack mStimulationStatusCallBack) {
        ProtocolManager.getInstance().setStimulationStatusCallBack(mStimulationStatusCallBack);
        byte[] command = new byte[]{};
        // type is used as the function code itself, with no parameters.
        command = ProtocolManager.getCommand(type);
        write(command);

    }

    /**
     * 获取状态参数
     */
    public void getStimulationStatus(StimulationStatusCallBack mStimulationStatusCallBack) {
        ProtocolManager.getInstance().setStimulationStatusCallBack(mStimulationStatusCallBack);
        byte[] command = new byte[]{};
        byte b = 0x01;
        // Function code 0x17 with a single parameter byte 0x01.
        command = ProtocolManager.getCommandWithParameters(0x17, new byte[]{b});
        write(command);

    }

    /**
     * 充气
     */
    public void inflate(byte time, byte pressure) {
        byte[] command = new byte[]{};
        // Function code 0x19 with time first and pressure second.
        command = ProtocolManager.getCommandWithParameters(0x19, new byte[]{time, pressure});
        write(command);


    }

    /**
     * 放气
     */
    public void deflate(byte pressure) {
        byte[] command = new byte[]{};
        // Function code 0x1a with a single pressure byte.
        command = ProtocolManager.getCommandWithParameters(0x1a, new byte[]{pressure});
        write(command);


    }

    /**
     * 查询气压
     */
    public void getPressure(PressureStatusCallBack mPressureStatusCallBack) {
        ProtocolManager.getInstance().setPressureStatusCallBack(mPressureStatusCallBack);
        byte[] command = new byte[]{};
        byte b = 0x0;
        // Function code 0x1b with a single zero parameter byte.
        command = ProtocolManager.getCommandWithParameters(0x1b, new byte[]{b});
        write(command);


    }

    /**
     * 写设备编号
     */
    public void writeDeviceNumber(String snAddress, WriteDeviceInfoCallBack mWriteDeviceInfoCallBack) {
        ProtocolManager.getInstance().setWriteDeviceInfoCallBack(mWriteDeviceInfoCallBack);
        byte[] command = new byte[]{};
        // The serial is sent as UTF-8 bytes with function code 0x1c; a null snAddress throws
        // before anything is written.
        command = ProtocolManager.getCommandWithParameters(0x1c, snAddress.getBytes(StandardCharsets.UTF_8));

        write(command);

    }

    /**
     * 写设备型号
     */
    public void writeDeviceModel(String deviceModel, WriteDeviceInfoCallBack mWriteDeviceInfoCallBack) {
        ProtocolManager.getInstance().setWriteDeviceInfoCallBack(mWriteDeviceInfoCallBack);
        byte[] command = new byte[]{};
        // Function code 0x1d with the model string as UTF-8 bytes.
        command = ProtocolManager.getCommandWithParameters(0x1d, deviceModel.getBytes(StandardCharsets.UTF_8));

        write(command);

    }

    /**
     * Only logs; cases 0x10 and 0x14 take no action.
     */
    @Override
    public void handleMsg(Message msg) {
        KLog.i(TAG, "what:" + msg.what + "---obj:" + msg.obj);
        switch (msg.what) {
            case 0x10:
                break;
            case 0x14:

                break;
        }

    }


    public void startTaskForSn() {
        mHandler.post(runnableSn);
    }

    /**
     * Each tick calls getDeviceId, which sends a new 0x01 request, and then checks isSuccess at
     * once. Because the reply comes later, the check made on the same tick still sees false and
     * reposts in 500 ms. The loop ends on the first tick after a reply. isSuccess is never set
     * back to false, so a later startTaskForSn sends one request and stops.
     */
    Runnable runnableSn = new Runnable() {
        boolean isSuccess = false;

        @Override
        public void run() {
            getDeviceId(new DeviceSnCallBack() {
                @Override
                public void CallBack(String sn) {
                    isSuccess = true;
                }
            });
            if (!isSuccess) {
                mHandler.postDelayed(runnableSn, 500);
            } else {
                mHandler.removeCallbacks(runnableSn);
            }

        }
    };

    /**
     * Cancels the pending serial, record and treatment ticks but keeps their queues and the record
     * list, so frames still in mQueueTreat are written on the next startTreat.
     */
    public void removeCallbacks() {
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(runnableSn);
                mHandler.removeCallbacks(runnable);
                mHandler.removeCallbacks(runnableTreat);
            }
        } catch (Exception e) {

        }
    }
}
