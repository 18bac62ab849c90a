package com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean

// 课程
data class KnowledgeCourseUiBean(val id: String,//课程ID
                                 val isExerciseCourse: Boolean,//是否运动课程
                                 val imageUrl: String,//课程封面
                                 val title: String,//课程名
                                 val subTitle: String,//课程描述
                                 val desc: String,//孕周
                                 val desc2: String,//难度
                                 val duration: Long,//课程总时长
                                 val classesTotal: Int,//课程总课时次数
                                 val isView: Boolean? = null,// 是否观看
                                 val viewPerm: Int? = null,// 观看权限
                                 val courseType: Int? = null,// 课程类型
                                 val courseTypeName: String? = null// 课程类型名称
) : KnowledgeViewUiBean()
