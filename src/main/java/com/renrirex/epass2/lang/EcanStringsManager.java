/*
 * Holds one process-wide instance of a concrete subclass of this abstract class, chosen once in
 * the static initializer when the class is loaded. The class name defaults to a Chinese
 * implementation and is replaced by the EcanStringsManager.className Epass property when that
 * property is set. The class is loaded with ClassUtils.forName and built through its no-argument
 * constructor; any failure is logged as fatal and leaves the instance null, which getInstance then
 * returns. Each abstract getter returns the display name of one portal module, with the text
 * supplied by whichever subclass was chosen.
 */
package com.renrirex.epass2.lang;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * ecan portal language object.
 */
public abstract class EcanStringsManager {

    private static Logger LOG = Logger.getLogger(EcanStringsManager.class
            .getName());

    /**
     * Set only by the static initializer; stays null if creating the instance failed.
     */
    private static EcanStringsManager manager;

    static {
        // Used only when the EcanStringsManager.className property is absent, i.e. the lookup
        // returns null.
        String className = "com.renrirex.epass2.lang.chinese.ChineseEcanStringsManager";
        String prop = EpassGlobals.getEpassProperty("EcanStringsManager.className");
        if (prop != null) {
            className = prop;
        }
        try {
            Class c = ClassUtils.forName(className);
            // A class that does not extend this type fails the cast with ClassCastException, which
            // the catch below handles like any other failure, leaving manager null.
            manager = (EcanStringsManager) c.newInstance();
        } catch (Exception e) {
            // The error is logged, not rethrown, so loading this class still succeeds even without
            // a usable instance.
            LOG.fatal("Exception creating eCan Strings manager!", e);
        }
    }

    /**
     * Returns the instance made at class load with no lazy retry, so it is null for the whole run
     * if creation failed; callers get the same object on every call.
     */
    public static EcanStringsManager getInstance() {
        return manager;
    }

    /**
     * 返回信息门户名称
     */
    public abstract String getEcanInfoPlatform();

    /**
     * 返回综合信息管理名称
     */
    public abstract String getGeneralInfo();

    /**
     * 返回个人事务办理名称
     */
    public abstract String getPersonalSecretary();

    /**
     * 返回人力资源管理名称
     */
    public abstract String getHumanResource();

    /**
     * 返回行政办公名称
     */
    public abstract String getOfficeAutomatation();

    /**
     * 返回系统管理名称
     */
    public abstract String getSystemManagement();

    /**
     * 返回党群与效能管理名称
     */
    public abstract String getPartyAndPublicManagement();

    /**
     * 返回质量管理名称
     */
    public abstract String getQualityManagement();

    /**
     * 返回资产管理名称
     */
    public abstract String getAssetManagement();

    /**
     * 返回设备管理名称
     */
    public abstract String getEquipmentManagement();

    /**
     * 返回留言板名称
     */
    public abstract String getBBS();

    /**
     * 返回论坛名称
     */
    public abstract String getForum();

    /**
     * 返回视频会议名称
     */
    public abstract String getNetMeeting();

    /**
     * 返回调查评估名称
     */
    public abstract String getVote();

    /**
     * 返回软件升级名称
     */
    public abstract String getSoftware();

    /**
     * 返回信息导航名称
     */
    public abstract String getNavigation();

    /**
     * 返回文档管理名称
     */
    public abstract String getDocument();

    /**
     * 返回公共邮箱名称
     */
    public abstract String getShareCard();

    /**
     * 返回相关信息名称
     */
    public abstract String getRefInfo();

    /**
     * 返回企业信息名称
     */
    public abstract String getCompanyInfo();

    /**
     * 返回个人日程名称
     */
    public abstract String getSchedule();

    /**
     * 返回待办事宜名称
     */
    public abstract String getToDo();

    /**
     * 返回寄语栏名称
     */
    public abstract String getLeaveWords();

    /**
     * 返回即时消息名称
     */
    public abstract String getCard();

    /**
     * 返回公文包名称
     */
    public abstract String getBriefcase();

    /**
     * 返回电子邮件名称
     */
    public abstract String getEmail();

    /**
     * 返回开机名称
     */
    public abstract String getStartup();

    /**
     * 返回个人信息名称
     */
    public abstract String getPersonalInfo();

    /**
     * 返回自定义名称
     */
    public abstract String getCustom();

    /**
     * 返回人事档案名称
     */
    public abstract String getArchives();

    /**
     * 返回劳动合同名称
     */
    public abstract String getContract();

    /**
     * 返回薪资福利名称
     */
    public abstract String getSalary();

    /**
     * 返回调配任免名称
     */
    public abstract String getAdjust();

    /**
     * 返回招聘管理名称
     */
    public abstract String getRecruit();

    /**
     * 返回绩效考核名称
     */
    public abstract String getPerformance();

    /**
     * 返回假日基金名称
     */
    public abstract String getVacation();

    /**
     * 返回员工考勤名称
     */
    public abstract String getCheck();

    /**
     * 返回培训管理名称
     */
    public abstract String getTrain();

    /**
     * 返回离任审计名称
     */
    public abstract String getLeader();

    /**
     * 返回文件档案名称
     */
    public abstract String getFile();

    /**
     * 返回车辆管理名称
     */
    public abstract String getCar();

    /**
     * 返回数据维护名称
     */
    public abstract String getData();

    /**
     * 返回办公设施名称
     */
    public abstract String getEquipment();

    /**
     * 返回办公工具名称
     */
    public abstract String getOfficesUp();

    /**
     * 返回门户管理名称
     */
    public abstract String getEpass();

    /**
     * 返回系统设置名称
     */
    public abstract String getSetup();

    /**
     * 返回综合信息门户名称
     */
    public abstract String getPortal();

    /**
     * 返回信息编码名称
     */
    public abstract String getCode();

    /**
     * 返回工作流管理名称
     */
    public abstract String getWorkflow();
}
