/*
 * Groups the member-only home content: task lists, a VIP doctor, commodities, diet items and
 * doctor teams.
 */
package com.daltalix.fhrinstruments.main.bean;

import com.daltalix.common.bean.CommodityLists;
import com.daltalix.common.bean.DoctorTeam;
import com.daltalix.common.bean.VipDoctorInfo;

import java.util.List;

public class MemberExclusive {

    public List<MainTaskInfo> schemeTaskList;
    public VipDoctorInfo vipDoctorInfo;
    public List<CommodityLists> commodityLists;
    public List<MainDietItem> mainDietItemList;
    public List<MainTaskInfo> mainTaskInfoList;
    public Boolean isUpdate;
    /**
     * Nested list: the outer list holds groups, each a list of DoctorTeam entries.
     */
    public List<List<DoctorTeam>> doctorTeam;
    public List<DoctorTeam> userGroupList;   //我的临产群

}
