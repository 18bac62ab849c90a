package com.daltalix.device.jaundicemeter.models

import java.util.Calendar

/// <summary>
/// 黄疸仪的许可
/// </summary>
/// <param name="begin">许可开始时间</param>
/// <param name="end">许可结束时间</param>
data class JaundiceMeterLicense(val begin: Calendar, val end: Calendar)
