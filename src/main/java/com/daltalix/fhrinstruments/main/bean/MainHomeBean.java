/*
 * Describes one row of a multi-type home list. itemType picks the row's kind, and each constructor
 * with a second argument fills the one payload field that kind uses. All other payload fields are
 * left null, except tutorialEntityCode, which starts as an empty string. Every constructor first
 * sets the three Boolean flags to false. The list fields stay null until they are assigned
 * directly, since all fields are public. getItemType hands itemType back to the adapter through
 * the MultiItemEntity interface.
 */
package com.daltalix.fhrinstruments.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsInfo;

import java.util.ArrayList;
import java.util.List;

public class MainHomeBean implements MultiItemEntity {
    /**
     * Row kind read back by getItemType. The no-argument constructor leaves it at 0.
     */
    public int itemType;

    /**
     * This is a boxed Boolean, so it would default to null. Every constructor sets it to false,
     * which keeps unboxing from failing on a fresh object.
     */
    public Boolean isHaveLiveTrailer;

    public Boolean isTopType;
    public Boolean isBottomType;
    public String tutorialEntityCode = "";

    public ArrayList<MainTools> importantTools;
    public DynamicsInfo dynamicsInfo;
    public AppVipObstetricRemind appVipObstetricRemind;
    public MainPageEntity mainPageEntity;
    public MainPageUserInfo mainPageUserInfo;
    public MemberExclusive memberExclusive;

    public List<MainPageService> home_package;
    public List<MainPageServiceSpace> home_service;
    public List<MainPageDiscounts> home_welfare;

    public List<MainPageAdv> home_advertisement;//ziyuanwei
    public List<MainPageAdv> home_sugar_control;

    public List<GrowthTutorialEntity> growthTutorialEntities;
    public List<TutorialEntity> growthTutorialEntitiesActivity;
    //kecheng
    public List<TutorialEntity> growthTutorialEntitiesTeachingVideos;
    //zhiboh
    public List<TutorialEntity> growthTutorialEntitiesLiveplayback;
    //yugao
    public List<TutorialEntity> growthTutorialEntitiesLivetrailer;
    //vipkecheng
    public List<TutorialEntity> growthTutorialEntitiesPremiumCourses;

    public List<MainPageVideo> mainPageVideoList;

    // 设置我的ViP
    public MainVipObstetric home_vip_obstetric;


    /**
     * Leaves itemType at 0 and every payload null. Callers then fill fields directly.
     */
    public MainHomeBean() {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
    }

    public MainHomeBean(int itemType) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
    }

    /**
     * Each typed constructor pairs a row kind with its single payload. The overload is chosen by
     * the static type of the second argument, so passing a bare null literal there does not
     * compile because the call is ambiguous.
     */
    public MainHomeBean(int itemType, ArrayList<MainTools> importantTools) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
        this.importantTools = importantTools;
    }

    public MainHomeBean(int itemType, DynamicsInfo dynamicsInfo) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
        this.dynamicsInfo = dynamicsInfo;
    }

    public MainHomeBean(int itemType, AppVipObstetricRemind appVipObstetricRemind) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
        this.appVipObstetricRemind = appVipObstetricRemind;
    }

    public MainHomeBean(int itemType, MainPageEntity mainPageEntity) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
        this.mainPageEntity = mainPageEntity;
    }

    public MainHomeBean(int itemType, MainPageUserInfo mainPageUserInfo) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
        this.mainPageUserInfo = mainPageUserInfo;
    }

    public MainHomeBean(int itemType, MemberExclusive memberExclusive) {
        isHaveLiveTrailer = false;
        isTopType = false;
        isBottomType = false;
        this.itemType = itemType;
        this.memberExclusive = memberExclusive;
    }

    /**
     * The multi-item adapter calls this to choose which layout to inflate for the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


}
