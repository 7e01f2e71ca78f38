/*
 * Supplies fixed Chinese display strings. Each public constant holds one label, and a matching
 * no-argument getter returns it, so callers can read the text either through the
 * EcanStringsManager type or by naming the constants directly. The class keeps no state beyond
 * these constants. Every instance therefore behaves the same, and each getter returns the same
 * non-null value on every call.
 */
package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EcanStringsManager;

/**
 * Adds no constructor or fields to its parent; all behaviour lies in the constants below and the
 * getters that return them.
 */
public class ChineseEcanStringsManager extends EcanStringsManager {
    /**
     * These are compile-time constants, so Java copies their text into any class that names them
     * directly. After editing a value, recompile those classes too; callers that go through the
     * getters see the change without that.
     */
    public static final String ECAN_INFO_PLATFORM = "易能办公信息化平台";
    public static final String GENERAL_INFO = "协同交流";
    public static final String PERSONAL_SECRETRY = "个人秘书";
    public static final String HUMAN_RESOURCE = "人力资源";
    public static final String OFFICE_AUTO = "行政办公";
    public static final String SYSTEM_MANAGEMENT = "系统管理";
    public static final String PARTY_AND_PUBLIC_MANAGEMENT = "党群管理";
    public static final String QUALITY_MANAGEMENT = "质量管理";
    public static final String ASSET_MANAGEMENT = "固定资产管理";
    /**
     * Holds the same text as EQUIPMENT, so getEquipmentManagement and getEquipment return equal
     * strings, and a caller cannot tell the two labels apart by value.
     */
    public static final String EQUIPMENT_MANAGEMENT = "设备管理";
    public static final String BBS = "公告通知";
    public static final String FORUM = "电子论坛";
    public static final String NET_MEETING = "电子会议室";
    public static final String VOTE = "网上调查";
    public static final String SOFTWARE = "共享软件";
    public static final String NAVIGATION = "导航条";
    public static final String DOCUMENT = "文档库";
    public static final String SHARE_CARD = "共享名片簿";
    public static final String REF_INFO = "信息参考";
    public static final String COMPANY_INFO = "公司信息";
    public static final String SCHEDULE = "日程安排";
    public static final String TODO = "待办事宜";
    public static final String LEAVE_WORDS = "留言板";
    public static final String CARD = "名片夹";
    public static final String BRIEFCASE = "公文包";
    public static final String EMAIL = "电子邮件";
    public static final String STARTUP = "快速启动";
    public static final String PERSONAL_INFO = "个人信息";
    public static final String CUSTOM = "个性化定制";
    public static final String ARCHIVES = "档案管理";
    public static final String CONTRACT = "合同管理";
    public static final String SALARY = "工资管理";
    public static final String ADJUST = "人事管理";
    public static final String RECRUIT = "招聘管理";
    public static final String PERFORMANCE = "绩效管理";
    public static final String VACATION = "休假管理";
    public static final String CHECK = "考勤管理";
    public static final String TRAIN = "培训管理";
    public static final String LEADER = "领导决策";
    public static final String FILE = "公文管理";
    public static final String CAR = "车辆管理";
    public static final String DATA = "资料管理";
    /**
     * Repeats the text of EQUIPMENT_MANAGEMENT; editing one of them leaves the other unchanged.
     */
    public static final String EQUIPMENT = "设备管理";
    public static final String OFFICES_UP = "办公用品管理";
    /**
     * The only label here that mixes Latin letters into the Chinese text.
     */
    public static final String EPASS = "ePass管理";
    public static final String SETUP = "系统构建";
    public static final String PORTAL = "首页设置";
    public static final String CODE = "代码维护";
    public static final String WORKFLOW = "工作流管理";

    /**
     * Returns a string literal, which Java interns, so every call yields the same instance.
     */
    public String getEcanInfoPlatform() {
        return ECAN_INFO_PLATFORM;
    }

    public String getGeneralInfo() {
        return GENERAL_INFO;
    }

    /**
     * Reads PERSONAL_SECRETRY as spelled; the getter and constant names differ, so search for both
     * when renaming.
     */
    public String getPersonalSecretary() {
        return PERSONAL_SECRETRY;
    }

    public String getHumanResource() {
        return HUMAN_RESOURCE;
    }

    /**
     * Returns OFFICE_AUTO; callers must use the getter name exactly as spelled here.
     */
    public String getOfficeAutomatation() {
        return OFFICE_AUTO;
    }

    public String getSystemManagement() {
        return SYSTEM_MANAGEMENT;
    }
    /**
     * From here on, each getter returns its constant unchanged, with no lookup or formatting.
     */
    public String getPartyAndPublicManagement(){
        return PARTY_AND_PUBLIC_MANAGEMENT;
    }
    public String getQualityManagement(){
        return QUALITY_MANAGEMENT;
    }
    public String getAssetManagement(){
        return ASSET_MANAGEMENT;
    }
    public String getEquipmentManagement(){
        return EQUIPMENT_MANAGEMENT;
    }
    public String getBBS(){
        return BBS;
    }
    public String getForum(){
        return FORUM;
    }
    public String getNetMeeting(){
        return NET_MEETING;
    }
    public String getVote(){
        return VOTE;
    }
    public String getSoftware(){
        return SOFTWARE;
    }
    public String getNavigation(){
        return NAVIGATION;
    }
    public String getDocument(){
        return DOCUMENT;
    }
    public String getShareCard(){
        return SHARE_CARD;
    }
    public String getRefInfo(){
        return REF_INFO;
    }
    public String getCompanyInfo(){
        return COMPANY_INFO;
    }
    public String getSchedule(){
        return SCHEDULE;
    }
    public String getToDo(){
        return TODO;
    }
    public String getLeaveWords(){
        return LEAVE_WORDS;
    }
    public String getCard(){
        return CARD;
    }
    public String getBriefcase(){
        return BRIEFCASE;
    }
    public String getEmail(){
        return EMAIL;
    }
    public String getStartup(){
        return STARTUP;
    }
    public String getPersonalInfo(){
        return PERSONAL_INFO;
    }
    public String getCustom(){
        return CUSTOM;
    }
    public String getArchives(){
        return ARCHIVES;
    }
    public String getContract(){
        return CONTRACT;
    }
    public String getSalary(){
        return SALARY;
    }
    public String getAdjust(){
        return ADJUST;
    }
    public String getRecruit(){
        return RECRUIT;
    }
    public String getPerformance(){
        return PERFORMANCE;
    }
    public String getVacation(){
        return VACATION;
    }
    public String getCheck(){
        return CHECK;
    }
    public String getTrain(){
        return TRAIN;
    }
    public String getLeader(){
        return LEADER;
    }
    public String getFile(){
        return FILE;
    }
    public String getCar(){
        return CAR;
    }
    public String getData(){
        return DATA;
    }
    public String getEquipment(){
        return EQUIPMENT;
    }
    public String getOfficesUp(){
        return OFFICES_UP;
    }
    public String getEpass(){
        return EPASS;
    }
    public String getSetup(){
        return SETUP;
    }
    public String getPortal(){
        return PORTAL;
    }
    public String getCode(){
        return CODE;
    }
    public String getWorkflow(){
        return WORKFLOW;
    }
}
