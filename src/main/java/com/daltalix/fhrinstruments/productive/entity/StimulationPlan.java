package com.daltalix.fhrinstruments.productive.entity;

import java.io.Serializable;

public class StimulationPlan implements Serializable {


	/**
	 * 成功 = 0,
	 * 输入空 = -1,
	 * 输入参数过多 = -2,
	 * 输入参数过少 = -3,
	 * 解析错误 = -4,
	 * 定制包ID、进程ID或者定制包名称 不匹配
	 * = -5,
	 * 定制包模式错误 = -6,
	 * 定制包模式频率对应错误 = -7,
	 * 定制包模式脉宽对应错误 = -8,
	 * 非法的定制包ID或者定制包名称=-9,
	 * 保存的定制包ID大于循环数 = -10,
	 * 或者保存的定制包名称大于循环数,
	 * 定制包ID或者定制包名称重复 = -11,
	 * 系统异常 = -12,
	 * 保存/删除文件失败 = -13,
	 * 无法删除默认脚本 = -14,
	 * 上位机传输命令过快 = -15,
	 * 定制包ID或名称为空= -16,
	 * 定制包模式为空 = -17,
	 * 定制包模式频率为空 = -18,
	 * 定制包模式脉宽为空 = -19,
	 * 定制包当前模式数组为空渲染为默认模式 = -20,
	 * 软启动时间或软降时间输入错误 = -21
	 */
	public int errCode;
	public int duration;//脚本总时间
	public double riseTime;//升时
	public double dropTime;//降时
	public String name;
	public String id;
	public String customizeId;
	/**
	 * isSync starts false. The full constructor never sets it, nor errCode, id, customizeId, the
	 * strengths or the load states.
	 */
	public boolean isSync = false;//是否已下发
	public int deviceProgramId;//设备序号
	public int fre1;//阶段一频率
	public int pulse1;//阶段一脉宽
	public int fre2;//阶段二频率
	public int pulse2;//阶段二脉宽
	public int fre3;//阶段三频率
	public int pulse3;//阶段三脉宽
	public int sleepFre;//放松频率
	public int sleepPulse;//放松脉宽
	public int workTime;//工作时间
	public int sleepTime;//休息时间
	public float strengthA;//A电流mA
	public float strengthB;//B电流mA
	public int loadStateA;//A负载有无
	public int loadStateB;//B负载有无


	/**
	 * Parameter order differs from field order: duration comes after sleepPulse, and workTime and
	 * sleepTime come last. Positional calls must follow this signature.
	 */
	public StimulationPlan(int deviceProgramId, String name, int fre1, int pulse1, int fre2, int pulse2, int fre3, int pulse3, int sleepFre, int sleepPulse, int duration, double riseTime, double dropTime, int workTime, int sleepTime) {
		this.deviceProgramId = deviceProgramId;
		this.name = name;
		this.fre1 = fre1;
		this.pulse1 = pulse1;
		this.fre2 = fre2;
		this.pulse2 = pulse2;
		this.fre3 = fre3;
		this.pulse3 = pulse3;
		this.sleepFre = sleepFre;
		this.sleepPulse = sleepPulse;
		this.duration = duration;
		this.riseTime = riseTime;
		this.dropTime = dropTime;
		this.workTime = workTime;
		this.sleepTime = sleepTime;
	}

	/**
	 * This leaves numbers at zero, strings null and isSync false, for filling in field by field.
	 */
	public StimulationPlan() {
	}
}
