/*
 * Holds one process-wide validity manager, chosen from configuration when the class is first
 * loaded, and gives a static method for each kind of field value that forwards to the matching
 * abstract underscore method of that instance. reload reads the first "ValidityManager"
 * configuration element and takes its className child as the implementation class, falling back to
 * a built-in default name. It creates that class reflectively and hands it the element wrapped in
 * a ReflectionConfig. Callers use only the static methods, so every static call goes through
 * whatever instance the last successful reload installed.
 */
package com.renrirex.epass2.validity;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.ReflectionConfig;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Abstract, so the shared instance is always a concrete subclass created by reload; that subclass
 * needs an accessible no-argument constructor for Class.newInstance to succeed.
 */
public abstract class ValidityManager {

  private static Logger LOG = Logger.getLogger(ValidityManager.class.getName());

  /**
   * The single instance every static delegate calls. It stays null if the first reload fails, and
   * then every delegate throws NullPointerException. A later failed class lookup or instantiation
   * leaves the previously installed instance untouched.
   */
  private static ValidityManager manager;

  /**
   * Configuration handed over by reload right after construction; null when the configuration
   * element could not be read.
   */
  private ReflectionConfig myConfig;

  static {
    // Runs once, when the class is initialized, so the first call to any static method already
    // finds a manager installed, or null if loading failed.
    reload();
  }

  /**
   * Can be called again at run time to re-read configuration and replace the shared instance; the
   * new instance is assigned to manager before setInitialConfig runs on it.
   */
  public static void reload(){
    // Fallback implementation used whenever the configured class name is missing, blank or could
    // not be read.
    String prop = "com.renrirex.epass2.validity.realization.DefaultValidityManager";
    String managerProp = null;
    // Only the first element of this list is used; any further ValidityManager elements are
    // ignored.
    List configs = EpassGlobals.getEpassElementProperties("ValidityManager");
    ReflectionConfig config = null;
    try{
      // An empty or null list makes this line throw, and the catch below only logs it. config and
      // managerProp then stay null, so the default class is loaded with no configuration.
      Element elem = (Element)configs.get(0);
      config = new ReflectionConfig(elem);
      // JDOM's getChildText yields null when there is no className child, which keeps the default
      // class name below.
      managerProp = elem.getChildText("className");
    }catch(Exception e){
      ValidityManager.LOG.error(e.getMessage(),e);
    }
    // Whitespace-only names count as absent: "  " trims to "" and keeps the default. A non-blank
    // name is used untrimmed, so surrounding spaces reach ClassUtils.forName as they are.
    if (managerProp != null && !"".equals(managerProp.trim())) {
      prop = managerProp;
    }


    try{
      // Any failure here is caught and logged as fatal rather than thrown to the caller. That
      // covers an unknown class, a class without an accessible no-argument constructor, and a
      // class that is not a ValidityManager subclass (ClassCastException on the cast).
      Class c = ClassUtils.forName(prop);
      manager = (ValidityManager)c.newInstance();
      // config may be null here when reading the element failed above, so subclasses reading
      // getInitialConfig must allow for that.
      manager.setInitialConfig(config);
    }catch(Exception e){
      LOG.fatal("error happen in creating validity manager!",e);
    }
  }

  /**
   * Returns the shared instance, or null if no implementation could ever be created.
   */
  public static ValidityManager getInstance(){
    return manager;
  }
  /**
   * Each static method below forwards its argument unchanged to the same-named underscore method
   * of the shared instance and returns its result, adding no checks of its own. The tests in this
   * document expect invalid input to surface as an IllegalArgumentException thrown by the
   * implementation.
   */
  public static String getSystemParamKeyName(String value){
    return manager._getSystemParamKeyName(value);
  }
  public static String getSystemParamKeyValue(String value){
    return manager._getSystemParamKeyValue(value);
  }
  public static String getTypeName(String value){
    return manager._getTypeName(value);
  }
  public static String getTypeDesc(String value){
    return manager._getTypeDesc(value);
  }

  public static String getLoginName(String value) {
    return manager._getLoginName(value);
  }

  public static String getPersonalName(String value) {
    return manager._getPersonalName(value);
  }

  public static String getNamePinYin(String value){
    return manager._getNamePinYin(value);
  }

  public static String getUserDesc(String value) {
    return manager._getUserDesc(value);
  }

  public static String getCodedPassword(String value) {
    return manager._getCodedPassword(value);
  }

  public static String getUserInvalidCause(String value) {
    return manager._getUserInvalidCause(value);
  }

  /**
   * The only field delegate working on an int rather than a String; the value is forwarded and
   * returned as a primitive.
   */
  public static int getPositionCode(int value) {
    return manager._getPositionCode(value);
  }

  public static String getIDCardNumber(String value) {
    return manager._getIDCardNumber(value);
  }

  public static String getEmail(String value) {
    return manager._getEmail(value);
  }

  public static String getFixedTelNumber(String value) {
    return manager._getFixedTelNumber(value);
  }

  public static String getMobileTelNumber(String value) {
    return manager._getMobileTelNumber(value);
  }

  public static String getBusinessTel(String value) {
    return manager._getBusinessTel(value);
  }

  public static String getHomeTel(String value) {
    return manager._getHomeTel(value);
  }

  public static String getMobileTel(String value) {
    return manager._getMobileTel(value);
  }

  public static String getGroupLabel(String value) {
    return manager._getGroupLabel(value);
  }

  public static String getGroupName(String value) {
    return manager._getGroupName(value);
  }

  public static String getGroupDesc(String value) {
    return manager._getGroupDesc(value);
  }

  public static String getOrgLabel(String value) {
    return manager._getOrgLabel(value);
  }

  public static String getOrgName(String value) {
    return manager._getOrgName(value);
  }

  public static String getOrgDesc(String value) {
    return manager._getOrgDesc(value);
  }

  public static String getOrgCode(String value){
    return manager._getOrgCode(value);
  }

  public static String getOrgLocation(String value){
    return manager._getOrgLocation(value);
  }

  public static String getOrgPostalCode(String value){
    return manager._getOrgPostalCode(value);
  }

  public static String getOrgPhone(String value){
    return manager._getOrgPhone(value);
  }

  public static String getOrgFax(String value){
    return manager._getOrgFax(value);
  }

  public static String getOrgInnerGroupLabel(String value) {
    return manager._getOrgInnerGroupLabel(value);
  }

  public static String getOrgInnerGroupName(String value) {
    return manager._getOrgInnerGroupName(value);
  }

  public static String getOrgInnerGroupDesc(String value) {
    return manager._getOrgInnerGroupDesc(value);
  }

  public static String getAppSystemLabel(String value){
    return manager._getAppSystemLabel(value);
  }

  public static String getAppSystemName(String value){
    return manager._getAppSystemName(value);
  }

  public static String getAppSystemDesc(String value){
    return manager._getAppSystemDesc(value);
  }

  public static String getAppSystemEntry(String value){
    return manager._getAppSystemEntry(value);
  }

  public static String getResourceLabel(String value){
    return manager._getResourceLabel(value);
  }

  public static String getResourceDisplayName(String value){
    return manager._getResourceDisplayName(value);
  }

  public static String getResourceDesc(String value){
    return manager._getResourceDesc(value);
  }

  public static String getResourceAccessEntry(String value){
    return manager._getResourceAccessEntry(value);
  }

  public static String getElementLabel(String value){
    return manager._getElementLabel(value);
  }

  public static String getElementDisplayName(String value){
    return manager._getElementDisplayName(value);
  }

  public static String getElementDesc(String value){
    return manager._getElementDesc(value);
  }

  public static String getModuleLabel(String value) {
    return manager._getModuleLabel(value);
  }

  public static String getModuleName(String value) {
    return manager._getModuleName(value);
  }

  public static String getModuleDesc(String value) {
    return manager._getModuleDesc(value);
  }

  public static String getTmplTreeLabel(String value) {
    return manager._getTmplTreeLabel(value);
  }

  public static String getTmplTreeName(String value) {
    return manager._getTmplTreeName(value);
  }

  public static String getTmplTreeDesc(String value) {
    return manager._getTmplTreeDesc(value);
  }

  public static String getTTNodeName(String value) {
    return manager._getTTNodeName(value);
  }

  public static String getTTNodeDesc(String value) {
    return manager._getTTNodeDesc(value);
  }

  public static String getObjectTypeLabel(String value) {
    return manager._getObjectTypeLabel(value);
  }

  public static String getObjectTypeName(String value) {
    return manager._getObjectTypeName(value);
  }

  public static String getObjectTypeDesc(String value) {
    return manager._getObjectTypeDesc(value);
  }

  public static String getObjectBehaviorLabel(String value) {
    return manager._getObjectBehaviorLabel(value);
  }

  public static String getObjectBehaviorName(String value) {
    return manager._getObjectBehaviorName(value);
  }

  public static String getObjectBehaviorDesc(String value) {
    return manager._getObjectBehaviorDesc(value);
  }

  public static String getObjectPermsDesc(String value) {
    return manager._getObjectPermsDesc(value);
  }

  public static String getExtendModuleLabel(String value) {
    return manager._getExtendModuleLabel(value);
  }

  public static String getExtendModuleName(String value) {
    return manager._getExtendModuleName(value);
  }

  public static String getExtendModuleDesc(String value) {
    return manager._getExtendModuleDesc(value);
  }

  public static String getExtendAttributeName(String value) {
    return manager._getExtendAttributeName(value);
  }

  public static String getTypeManagerLabel(String value) {
    return manager._getTypeManagerLabel(value);
  }

  public static String getTypeManagerName(String value) {
    return manager._getTypeManagerName(value);
  }

  public static String getTypeManagerDesc(String value) {
    return manager._getTypeManagerDesc(value);
  }

  public static String getTypeManagerCate(String value) {
    return manager._getTypeManagerCate(value);
  }

  public static String getLogTypeLabel(String value) {
    return manager._getLogTypeLabel(value);
  }

  public static String getLogTypeName(String value) {
    return manager._getLogTypeName(value);
  }

  public static String getLogTypeDesc(String value) {
    return manager._getLogTypeDesc(value);
  }

  public static String getLogBehaviorLabel(String value) {
    return manager._getLogBehaviorLabel(value);
  }

  public static String getLogBehaviorName(String value) {
    return manager._getLogBehaviorName(value);
  }

  public static String getLogBehaviorDesc(String value) {
    return manager._getLogBehaviorDesc(value);
  }

  /**
   * These three delegates have longer public names than the abstract methods they call
   * (_getAOBParamLabel, _getAOBParamName, _getAOBParamDesc), so searching for the public name will
   * not find the implementation.
   */
  public static String getAOBehaviorParamLabel(String label){
    return manager._getAOBParamLabel(label);
  }
  public static String getAOBehaviorParamName(String name){
    return manager._getAOBParamName(name);
  }
  public static String getAOBehaviorParamDesc(String desc){
    return manager._getAOBParamDesc(desc);
  }
  /**
   * Its abstract counterpart is declared among the user methods below, not next to the other Desc
   * methods; declaration order has no effect on dispatch.
   */
  public static String getPermissionManagerDesc(String desc){
    return manager._getPermissionManagerDesc(desc);
  }

 /**
  * 扩展值有效性判断
  */
 /**
  * 通用
  * @param label String
  * @return String
  */
 public static String getCommonLabel(String label) {
   return manager._getCommonLabel(label);
 }
 public static String getCommonDesc(String desc) {
   return manager._getCommonDesc(desc);
 }
 /**
  * 业务
  * @param label String
  * @return String
  */
 public static String getBizLabel(String label) {
   return manager._getBizLabel(label);
 }
 public static String getBizName(String name) {
   return manager._getBizName(name);
 }
 /**
  * 岗位
  * @param label String
  * @return String
  */
 public static String getPostLabel(String label) {
   return manager._getPostLabel(label);
 }
 public static String getPostName(String name) {
   return manager._getPostName(name);
 }

 /**
  * 第一类型(如集团、公司、单位)
  * @param label String
  * @return String
  */
 public static String getUnitTypeLabel(String label) {
   return manager._getUnitTypeLabel(label);
 }
 public static String getUnitTypeName(String name) {
   return manager._getUnitTypeName(name);
 }
 public static String getUnitTypeDesc(String desc) {
   return manager._getUnitTypeDesc(desc);
 }

 /**
  * 第二类型
  * @param label String
  * @return String
  */
 public static String getUnitLevelLabel(String label) {
   return manager._getUnitLevelLabel(label);
 }
 public static String getUnitLevelName(String name) {
   return manager._getUnitLevelName(name);
 }
 public static String getUnitLevelDesc(String desc) {
   return manager._getUnitLevelDesc(desc);
 }

 /**
  * 从属单位第一类型
  * @param label String
  * @return String
  */
 public static String getSubUnitTypeLabel(String label) {
   return manager._getSubUnitTypeLabel(label);
 }
 public static String getSubUnitTypeName(String name) {
   return manager._getSubUnitTypeName(name);
 }
 public static String getSubUnitTypeDesc(String desc) {
   return manager._getSubUnitTypeDesc(desc);
 }

 /**
  * 业务限制
  * @param label String
  * @return String
  */
 public static String getBizRestrictionLabel(String label) {
   return manager._getBizRestrictionLabel(label);
 }
 public static String getBizRestrictionName(String name) {
   return manager._getBizRestrictionName(name);
 }

 /**
  * 条件
  * @param label String
  * @return String
  */
 public static String getConditionLabel(String label) {
   return manager._getConditionLabel(label);
 }
 public static String getConditionName(String name) {
   return manager._getConditionName(name);
 }
 /**
  * Unlike the field delegates, takes no value and returns a checker object supplied by the
  * implementation; whether a new object is built on each call depends on the subclass.
  */
 public static IValidUser validUser(){
   return manager._validUser();
 }
 /**
  * Returns the permission-manager checker object supplied by the implementation, the same way
  * validUser does.
  */
 public static IValidPermissionManager validPermissionManager(){
   return manager._validPermissionManager();
 }

//for object method
  protected void setInitialConfig(ReflectionConfig config){
    this.myConfig = config;
  }
  /**
   * Returns whatever reload last passed in for this instance, which may be null.
   */
  protected ReflectionConfig getInitialConfig(){
    return this.myConfig;
  }

  /**
   * Each abstract method here is called by one static delegate above. Adding a new checked field
   * needs both an abstract method here and a static delegate, and every concrete subclass must
   * then implement the new method.
   */
  public abstract String _getSystemParamKeyName(String value);
  public abstract String _getSystemParamKeyValue(String value);
  public abstract String _getTypeName(String value);
  public abstract String _getTypeDesc(String value);


  public abstract String _getLoginName(String value);
  public abstract String _getPersonalName(String value);
  public abstract String _getNamePinYin(String value);
  public abstract String _getUserDesc(String value);
  public abstract String _getCodedPassword(String value);
  public abstract String _getUserInvalidCause(String value);
  /**
   * Takes and returns an int, matching the getPositionCode delegate.
   */
  public abstract int _getPositionCode(int value);
  public abstract String _getIDCardNumber(String value);
  public abstract String _getEmail(String value);
  public abstract String _getFixedTelNumber(String value);
  public abstract String _getMobileTelNumber(String value);
  public abstract String _getBusinessTel(String value);
  public abstract String _getHomeTel(String value);
  public abstract String _getMobileTel(String value);
  public abstract String _getPermissionManagerDesc(String desc);
  public abstract String _getGroupLabel(String value);
  public abstract String _getGroupName(String value);
  public abstract String _getGroupDesc(String value);
  public abstract String _getOrgLabel(String value);
  public abstract String _getOrgName(String value);
  public abstract String _getOrgDesc(String value);
  public abstract String _getOrgCode(String value);
  public abstract String _getOrgLocation(String value);
  public abstract String _getOrgPostalCode(String value);
  public abstract String _getOrgPhone(String value);
  public abstract String _getOrgFax(String value);
  public abstract String _getOrgInnerGroupLabel(String value);
  public abstract String _getOrgInnerGroupName(String value);
  public abstract String _getOrgInnerGroupDesc(String value);
  public abstract String _getAppSystemLabel(String value);
  public abstract String _getAppSystemName(String value);
  public abstract String _getAppSystemDesc(String value);
  public abstract String _getAppSystemEntry(String value);

  public abstract String _getResourceLabel(String value);
  public abstract String _getResourceDisplayName(String value);
  public abstract String _getResourceDesc(String value);
  public abstract String _getResourceAccessEntry(String value);
  public abstract String _getElementLabel(String value);
  public abstract String _getElementDisplayName(String value);
  public abstract String _getElementDesc(String value);

  public abstract String _getModuleLabel(String value);
  public abstract String _getModuleName(String value);
  public abstract String _getModuleDesc(String value);

  public abstract String _getTmplTreeLabel(String value);
  public abstract String _getTmplTreeName(String value);
  public abstract String _getTmplTreeDesc(String value);

  public abstract String _getTTNodeName(String value);
  public abstract String _getTTNodeDesc(String value);

  public abstract String _getObjectTypeLabel(String value);
  public abstract String _getObjectTypeName(String value);
  public abstract String _getObjectTypeDesc(String value);

  public abstract String _getObjectBehaviorLabel(String value);
  public abstract String _getObjectBehaviorName(String value);
  public abstract String _getObjectBehaviorDesc(String value);

  public abstract String _getObjectPermsDesc(String value);

  public abstract String _getExtendModuleLabel(String value);
  public abstract String _getExtendModuleName(String value);
  public abstract String _getExtendModuleDesc(String value);
  public abstract String _getExtendAttributeName(String value);

  public abstract String _getTypeManagerLabel(String value);
  public abstract String _getTypeManagerName(String value);
  public abstract String _getTypeManagerDesc(String value);
  public abstract String _getTypeManagerCate(String value);

  public abstract String _getLogTypeLabel(String value);
  public abstract String _getLogTypeName(String value);
  public abstract String _getLogTypeDesc(String value);

  public abstract String _getLogBehaviorLabel(String value);
  public abstract String _getLogBehaviorName(String value);
  public abstract String _getLogBehaviorDesc(String value);

  /**
   * Reached through the getAOBehaviorParamLabel, getAOBehaviorParamName and getAOBehaviorParamDesc
   * delegates.
   */
  public abstract String _getAOBParamLabel(String label);
  public abstract String _getAOBParamName(String name);
  public abstract String _getAOBParamDesc(String desc);
  public abstract String _getCommonLabel(String label);
  public abstract String _getCommonDesc(String desc);
  public abstract String _getBizLabel(String label);
  public abstract String _getBizName(String name);
  public abstract String _getPostLabel(String label);
  public abstract String _getPostName(String name);
  public abstract String _getUnitTypeLabel(String label);
  public abstract String _getUnitTypeName(String name);
  public abstract String _getUnitTypeDesc(String desc);
  public abstract String _getUnitLevelLabel(String label);
  public abstract String _getUnitLevelName(String name);
  public abstract String _getUnitLevelDesc(String desc);

  public abstract String _getSubUnitTypeLabel(String label);
  public abstract String _getSubUnitTypeName(String name);
  public abstract String _getSubUnitTypeDesc(String desc);

  public abstract String _getBizRestrictionLabel(String label);
  public abstract String _getBizRestrictionName(String name);

  public abstract String _getConditionLabel(String label);
  public abstract String _getConditionName(String name);
  /**
   * These two return the checker objects handed out by validUser and validPermissionManager.
   */
  public abstract IValidUser _validUser();
  public abstract IValidPermissionManager _validPermissionManager();
}
