package com.daltalix.fhrinstruments.fetalheart.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.daltalix.fhrinstruments.fetalheart.utils.FileUtils;
import com.daltalix.fhrinstruments.fetalheart.utils.HosUrlAdr;
import com.daltalix.fhrinstruments.fetalheart.utils.TimeUtils;

import java.io.File;
import java.util.List;

/**
 * 录音文件对象，并对数据库表，创建时的信息进行设置
 */
@DatabaseTable
public class Recorders implements Comparable<Recorders>, Parcelable {
    /**
     * Codes kept in the state field. UPLOAD_IDLE shares 0 with any record whose state was never
     * set, because int fields default to 0.
     */
    private static final int UPLOAD_IDLE = 0;     //空闲
    public static final int UPLOAD_SUCCESS = 1;  //成功
    public static final int EXPIRED = 3;  //过期;
    public static final int UPLOAD_FAIL = -1;     //失败
    public static final int UPLOAD_ING = 2; //正在进行中
    //准备的状态
    private static final int PREPARE_STATE_FILE_NOT_EXISTS = -1;  //文件不存在
    /**
     * The prepare-state codes run from -1 to -3, and the upload failure codes continue at -4 and
     * -5, with -99 for any other cause.
     */
    private static final int PREPARE_STATE_NO_FETAL_DATA = -2;  //胎动数据异常
    private static final int PREPARE_STATE_NO_NET_WORK = -3;  //网络异常
    //上传的结果
    private static final int FAIL_SERVER_RESPONSE_ERROR = -4;  //网络响应异常
    private static final int FAIL_TIME_OUT_ERROR = -5;  //超时
    public static final int FAIL_SERVER_ORDER_ERROR = -6;  //订单不存在
    private static final int FAIL_OTHER_ERROR = -99;  //其它原因
    public static final String INTENT_KEY = "jumper_recorder";
    public static final String FROM_KEY = "from_activity";
    public static final String AUTO_FETAL = "auto_Fetal";


    /**
     * Local primary key that the database assigns on insert. Gson maps it to the key "aa", because
     * the JSON key "id" belongs to recordId.
     */
    @DatabaseField(generatedId = true)
    @SerializedName("aa")
    public int id;                              //本地主键id
    @DatabaseField
    @SerializedName("raw_files")
    public String path;                    //录音文件
    @DatabaseField
    @SerializedName("add_time")
    public String addTime;                //添加时间
    @DatabaseField
    @SerializedName("average_rate")
    public int average;                       //平均心率
    /**
     * JSON text of the fetal movement data, stored as a plain string column.
     * RemoteRecorders.getSize(String) counts its array elements.
     */
    @DatabaseField
    @SerializedName("fetal_move_value")
    public String json;                     //胎动信息
    @DatabaseField
    public String autoFetal;                     //胎动信息 胎监
    /**
     * Holds one of the upload codes above, such as UPLOAD_SUCCESS (1) or UPLOAD_FAIL (-1).
     */
    @DatabaseField
    public int state;                          //状态 上传状态 1：成功 0: 未传成功

    public String phonebatteryPercent; // 本体电量
    public String power;  // 助力器电量

    @DatabaseField
    public String tempUUID; //临时uuid
    @DatabaseField
    public String isYJK;  //标识该数据是由胎心胎动一体机上传的
    /**
     * Stored as text; ORMLite gives the column a default of "0".
     */
    @DatabaseField(defaultValue = "0")
    public String RemindTag; //标识该数据是不是血氧手动录胎数据 1->是 0->否

    @DatabaseField
    public int type;                          //类型 0：正常 ；1 ：干扰；2 胎监 3设置
    @SerializedName("fetal_move_times")
    @DatabaseField
    public int fetal_move_count;              //胎动次数
    @SerializedName("auto_fetal_move_times")
    @DatabaseField
    public int auto_fetal_move_times;  //自动胎动次数
    @SerializedName("auto_fetal_move_value")
    @DatabaseField
    public String auto_fetal_move_value; //胎监的时间戳 转json
    @SerializedName("record_files")
    @DatabaseField
    public String dataFilePath; //数据文件
    @SerializedName("user_id")
    @DatabaseField
    public int uId;
    @DatabaseField
    @SerializedName("share_url")
    public String shareUrl; //后台获取的分享链接
    //===============远程相关参数=============================
    @SerializedName("monitorType")
    @DatabaseField
    public int monitorType; //当前记录的模式，可以是："本机模式(0)"、"远程模式(1)"、"远程的实时监听模式(2)"
    @DatabaseField
    public String title;  //录音的标题
    /**
     * Server-side id. Gson fills it from the JSON key "id", not the local id field.
     */
    @SerializedName("id")
    @DatabaseField
    public int recordId; //本录音文件在服务器的唯一值ID
    @DatabaseField
    @SerializedName("test_time")
    public String test_time; //测试时间
    @DatabaseField
    @SerializedName("toco_files")
    public String tocoFilePath; //宫缩压力文件
    @DatabaseField
    public String deviceMac; //设备连接的Mac
    @DatabaseField
    public String questionId; //区分发送消息用
    @DatabaseField
    public String gdfyHealthNumber; //区分体检人判断胎心数据是不是公共事业的

    @DatabaseField
    public String uploadFailMessage; // 上传的失败原因
    /**
     * prepareState, host and order_id are also not database columns, but writeToParcel does write
     * them.
     */
    public int prepareState;           // 准备的状态
    public String host; //上传域名
    public int order_id;
//=======================================================
    public static final Creator<Recorders> CREATOR = new Creator<Recorders>() {
        @Override
        public Recorders createFromParcel(Parcel source) {
            return new Recorders(source);
        }

        @Override
        public Recorders[] newArray(int size) {
            return new Recorders[size];
        }
    };


    @Override
    public int compareTo(Recorders recorders) {
        long t1 = TimeUtils.ParseTime2(recorders.addTime);
        long t2 = TimeUtils.ParseTime2(addTime);
        return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
    }

    /**
     * Mode values matching the monitorType comment: 0 local, 1 ordinary remote, 2 real-time remote
     * listening.
     */
    public static final class RecordersConst {
        public static final int Normal = 0; //正常为0
        public static final int NormalRemote = 1; //普通远程模式为1
        public static final int RealTimeRemote = 2; //远程实时监听模式为2
    }

    public Recorders() {
    }

    /**
     * Leaves tocoFilePath null; all fields not passed keep their defaults of 0 or null.
     */
    public Recorders(int autoFetalTotal, String autoFetal, String path, String addTime, int average,
                     String json, int state, int type, int fetal_move_count, String dataFilePath,
                     String deviceMac, String questionId) {
        this.auto_fetal_move_times = autoFetalTotal;
        this.autoFetal = autoFetal;
        this.path = path;
        this.addTime = addTime;
        this.average = average;
        this.json = json;
        this.state = state;
        this.type = type;
        this.fetal_move_count = fetal_move_count;
        this.dataFilePath = dataFilePath;
        this.deviceMac = deviceMac;
        this.questionId = questionId;
    }

    /**
     * Same as the constructor above, plus tocoFilePath for the contraction pressure file.
     */
    public Recorders(int autoFetalCout, String autoFetal, String path, String tocoFilePath, String addTime, int average,
                     String json, int state, int type, int fetal_move_count, String dataFilePath, String deviceMac, String questionId) {
        this.auto_fetal_move_times = autoFetalCout;
        this.autoFetal = autoFetal;
        this.path = path;
        this.tocoFilePath = tocoFilePath;
        this.addTime = addTime;
        this.average = average;
        this.json = json;
        this.state = state;
        this.type = type;
        this.fetal_move_count = fetal_move_count;
        this.dataFilePath = dataFilePath;
        this.deviceMac = deviceMac;
        this.questionId = questionId;
    }

    public Recorders(Recorders cloneObj) {

    }

    public void setgdfyHealthNumber(String gdfyHealthNumber) {
        this.gdfyHealthNumber = gdfyHealthNumber;
    }

    /**
     * "录音文件的名称，例如：/mnt/sdcard/rec/JumperRecord/0-2.aac 就是：0-2"",
     */
    public String getTitileName() {
        // If title is empty, the name comes from the file name in path with everything from the
        // last dot removed, so ".../0-2.aac" gives "0-2" and a name with no dot gives "". Here
        // path must not be null, because new File(null) throws NullPointerException.
        if (TextUtils.isEmpty(title)) {
            String s = new File(path).getName();
            int last = s.lastIndexOf(".");
            if (last != -1) {
                return s.substring(0, last);
            }
            return "";
        }
        return title;
    }

    @Override
    public String toString() {
        return "Recorders{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", addTime='" + addTime + '\'' +
                ", average=" + average +
                ", json='" + json + '\'' +
                ", autoFetal='" + autoFetal + '\'' +
                ", state=" + state +
                ", phonebatteryPercent='" + phonebatteryPercent + '\'' +
                ", power='" + power + '\'' +
                ", tempUUID='" + tempUUID + '\'' +
                ", isYJK='" + isYJK + '\'' +
                ", RemindTag='" + RemindTag + '\'' +
                ", type=" + type +
                ", fetal_move_count=" + fetal_move_count +
                ", auto_fetal_move_times=" + auto_fetal_move_times +
                ", auto_fetal_move_value='" + auto_fetal_move_value + '\'' +
                ", dataFilePath='" + dataFilePath + '\'' +
                ", uId=" + uId +
                ", shareUrl='" + shareUrl + '\'' +
                ", monitorType=" + monitorType +
                ", title='" + title + '\'' +
                ", recordId=" + recordId +
                ", test_time='" + test_time + '\'' +
                ", tocoFilePath='" + tocoFilePath + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", questionId='" + questionId + '\'' +
                ", gdfyHealthNumber='" + gdfyHealthNumber + '\'' +
                ", uploadFailMessage='" + uploadFailMessage + '\'' +
                ", prepareState=" + prepareState +
                ", host='" + host + '\'' +
                ", order_id=" + order_id +
                '}';
    }

    /**
     * 返回当前录音文件的模式类型
     * 0-普通相对表示
     * 1-表示本地的远程文件
     * 2-表示远程实时监听中的文件
     */
    public int getMonitorType() {
        // The result depends on the runtime class, not the stored monitorType field. Any
        // RemoteRecorders gives RealTimeRemote (2), every other instance gives Normal (0), and
        // NormalRemote is never returned here.
        if (this instanceof RemoteRecorders) {
            return RecordersConst.RealTimeRemote;
        }
        return RecordersConst.Normal;
    }

    /**
     * @param filePath 可能是网络的路径或本机SD卡的路径
     * @return 返回本机SD卡上的录音文件路径
     */
    public static String getFileLocalPath(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;

        if (checkIsNetPath(filePath)) {
            return new File(FileUtils.getFilePath(Recorders.getNetFileName(filePath))).getAbsolutePath();
        } else {
            return new File(filePath).getAbsolutePath();
        }
    }

    /**
     * @param filePath 本机SD卡的路径
     * @return 返回该文件是否存在
     */
    public static boolean isFileEXISTS(String filePath) {
        // Expects a local path; null or empty returns false without touching the file system.
        if (TextUtils.isEmpty(filePath))
            return false;

        return new File(filePath).exists();
    }

    /**
     * @param filePath 可能是网络的路径或本机SD卡的路径
     * @return 返回录音文件的文件名
     */
    public static String getFileLocalName(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;
        if (checkIsNetPath(filePath)) {
            return Recorders.getNetFileName(filePath);
        } else {
            return new File(filePath).getName();
        }
    }

    public static String getNetFileName(String url) {
        // Takes the text after the last "/"; "a/b/0-2.aac" gives "0-2.aac". If there is no slash,
        // lastIndexOf gives -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static boolean checkIsNetPath(String path) {
        if (path.startsWith("http://")) {
            return true;
        }
        return false;
    }

    public String getUrl(String title, int size, int boundedHospitaldId) {
        // Sends uId as a string, together with average, type, fetal_move_count and addTime, to
        // HosUrlAdr. The remaining arguments are fixed values. RemoteRecorders overrides this to
        // use the remote upload address.
        return HosUrlAdr.record_heartrate_addfetalrate(uId + "", title, average, type, fetal_move_count, addTime, 0,
                false, gdfyHealthNumber, deviceMac, questionId, 1);
    }

    public String getUrl1(String title, int size, int boundedHospitaldId, String test_time) {
        // Same arguments as getUrl, plus the test_time parameter, which hides the field of the
        // same name.
        return HosUrlAdr.record_heartrate_addfetalrate(uId + "", title, average, type, fetal_move_count, addTime, 0,
                false, gdfyHealthNumber, deviceMac, questionId, 1, test_time);
    }

    /**
     * 检查文件是否存在
     *
     * @param wavFile  wav文件
     * @param jsonFile json 文件
     */
    private boolean checkFileExists(File wavFile, File jsonFile) {
        boolean wav;
        // Returns true only when the wav file exists and is not empty and the json file exists. An
        // empty json file still passes.
        if (wavFile.exists() && wavFile.length() > 0) {
            wav = true;
        } else {
            wav = false;
        }

        if (!jsonFile.exists()) {
            return false;
        }

        return wav;
    }

    /**
     * 检查文件是否存在
     *
     * @param tocoFile toco
     */
    private boolean checkTocoExists(File tocoFile) {
        // A missing toco file counts as acceptable (true). An existing but empty file returns
        // false.
        return tocoFile.exists() ? tocoFile.length() > 0 : true;
    }

    /**
     * 从json文件中读取实际的胎动次数
     *
     * @return -1 : 文件读取失败, 不存在
     * 大于0: 实际的胎动次数
     */
    public int getSize(File jsonFile) {
        try {
            // Reads the file and parses it as a JSON array of integers. If reading or parsing
            // throws, or Gson returns null, the result is -1. An empty array gives 0, and a file
            // holding [12,40,95] gives 3.
            String jsonContent = FileUtils.ReadJsonFile(jsonFile.getAbsolutePath());
            List<Integer> fetalList = new Gson().fromJson(jsonContent, new TypeToken<List<Integer>>() {
            }.getType());
            return fetalList == null ? -1 : fetalList.size();

        } catch (Exception e) {
            return -1;
        }
    }

    public void setSate(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Recorders(Parcel) exactly. Adding or
        // moving a field on one side only shifts every value read after it.
        dest.writeInt(this.id);
        dest.writeString(this.path);
        dest.writeString(this.addTime);
        dest.writeInt(this.average);
        dest.writeString(this.json);
        dest.writeString(this.autoFetal);
        dest.writeInt(this.state);
        dest.writeString(this.phonebatteryPercent);
        dest.writeString(this.power);
        dest.writeString(this.tempUUID);
        dest.writeString(this.isYJK);
        dest.writeString(this.RemindTag);
        dest.writeInt(this.type);
        dest.writeInt(this.fetal_move_count);
        dest.writeInt(this.auto_fetal_move_times);
        dest.writeString(this.auto_fetal_move_value);
        dest.writeString(this.dataFilePath);
        dest.writeInt(this.uId);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.monitorType);
        dest.writeString(this.title);
        dest.writeInt(this.recordId);
        dest.writeString(this.test_time);
        dest.writeString(this.tocoFilePath);
        dest.writeString(this.deviceMac);
        dest.writeString(this.questionId);
        dest.writeString(this.gdfyHealthNumber);
        dest.writeString(this.uploadFailMessage);
        dest.writeInt(this.prepareState);
        dest.writeString(this.host);
        dest.writeInt(this.order_id);
    }

    protected Recorders(Parcel in) {
        // Reads fields in the same order that writeToParcel wrote them. RemoteRecorders calls this
        // first and then reads its own fields.
        this.id = in.readInt();
        this.path = in.readString();
        this.addTime = in.readString();
        this.average = in.readInt();
        this.json = in.readString();
        this.autoFetal = in.readString();
        this.state = in.readInt();
        this.phonebatteryPercent = in.readString();
        this.power = in.readString();
        this.tempUUID = in.readString();
        this.isYJK = in.readString();
        this.RemindTag = in.readString();
        this.type = in.readInt();
        this.fetal_move_count = in.readInt();
        this.auto_fetal_move_times = in.readInt();
        this.auto_fetal_move_value = in.readString();
        this.dataFilePath = in.readString();
        this.uId = in.readInt();
        this.shareUrl = in.readString();
        this.monitorType = in.readInt();
        this.title = in.readString();
        this.recordId = in.readInt();
        this.test_time = in.readString();
        this.tocoFilePath = in.readString();
        this.deviceMac = in.readString();
        this.questionId = in.readString();
        this.gdfyHealthNumber = in.readString();
        this.uploadFailMessage = in.readString();
        this.prepareState = in.readInt();
        this.host = in.readString();
        this.order_id = in.readInt();
    }


}
