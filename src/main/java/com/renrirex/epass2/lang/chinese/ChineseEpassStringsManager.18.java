package com.renrirex.epass2.lang.chinese;

import com.renrirex.epass2.lang.EpassStringsManager;

/**
 * Supplies Chinese message texts for validation failures, exception messages, cache descriptions
 * and resource-move prompts.
 */
public class ChineseEpassStringsManager extends EpassStringsManager {

  /**
   * Label limits are counted in bytes, not characters: 1 to 255 bytes of digits, ASCII letters of
   * either case and underscore. Names elsewhere allow 1 to 64 bytes, and descriptions up to 255
   * bytes with no minimum. This class only states the limits and checks nothing.
   */
  public String getInvalidInnerGroupLabel() {
    return "对不起,组织机构内部组标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";
  }

  public String getInvalidInnerGroupName() {
    // A name may not contain punctuation or control characters. Because the limit is in bytes, a
    // name in Chinese characters fits fewer than 64 characters.
    return "对不起,组织机构内部组名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }

  public String getInvalidInnerGroupDesc() {
    return "对不起,组织机构内部组描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidObjectTypeName() {
    return "对不起,对象类型名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }

  public String getInvalidObjectTypeDesc() {
    return "对不起,对象类型描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidObjectBehaviorName() {
    return "对不起,对象行为名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }

  public String getInvalidObjectBehaviorDesc() {
    return "对不起,对象行为描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidObjectPermsDesc() {
    return "对不起,对象授权描述应该由最多255个字节大小的字符组成。";
  }

  public String getInvalidExtendModuleLabel() {
    return "对不起,扩展属性模块标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";
  }

  public String getInvalidExtendModuleName() {
    return "对不起,扩展属性模块名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }
  
  public String getInvalidExtendModuleDesc() {
    return "对不起,扩展属性模块描述应该由最多255个字节大小的字符组成。";
  } 
  
  public String getInvalidExtendAttributeName() {
    return "对不起,扩展属性名称应该由最多64个字节大小的字符组成。";
  }


  public String getInvalidTypeManagerLabel() {
    return "对不起,类型管理员标签应该由至少1个，最多255个字节大小的字符组成，并且只能包括：数字，英文字母（大小写均可）和下划线。";
  }

  public String getInvalidTypeManagerName() {
    return "对不起,类型管理员名称应该由至少1个，最多64个字节大小的字符组成，并且不能包含标点符号和控制字符。";
  }
  
  public String getInvalidTypeManagerDesc() {
    return "对不起,类型管理员描述应该由最多255个字节大小的字符组成。";
  }
  
  
  public String getInvalidTypeManagerCat() {
    return "对不起,类型管理员范畴应该由最多64个字节大小的字符组成。";
  }

  public String getGroupMinAdminMustBeInteger() {
    return "每个群组至少拥有的管理员数必须为整数";
  }

  public String getGroupMaxAdminMustBeInteger() {
    return "每个群组最多拥有的管理员数必须为整数";
  }

  /**
   * The bracketed range is inclusive and its upper bound is Integer.MAX_VALUE, so the text accepts
   * every positive int. Keep it in step with the getMustBePositiveLong text, which uses
   * Long.MAX_VALUE.
   */
  public String getMustBePositiveInteger() {
    return "必须为正整数[1,2147483647]";
  }

  public String getMustBePositiveLong() {
    return "必须为长正整数[1,9223372036854775807]";
  }

  /**
   * Zero is allowed here, unlike the positive variants; the upper bound is still
   * Integer.MAX_VALUE.
   */
  public String getMustBeNonNegativeInteger() {
    return "必须为非负整数[0,2147483647]";
  }

  public String getMustBeNonNegativeLong() {
    return "必须为非负长整数[0,9223372036854775807]";
  }

  /**
   * Fixed numbers allow at most 24 characters from digits, space, '-' and '#'. Mobile numbers
   * allow only digits, also at most 24.
   */
  public String getInvalidFixedTelNumber() {
    return "对不起,固定电话号码只能由最多24个下列字符组成：数字，空格、“-”、“#”";
  }

  public String getInvalidMobileTelNumber() {
    return "对不起,移动电话号码只能由最多24个数字组成。";
  }
  
  /**
   * A manually set ID must be strictly below the largest allowed ID.
   */
  public String getTooBigManualSetID(){
    return "手工设置的ID值过大，必须小于最大允许的ID值。";
  }
  
  public String getLockedObjectOperationException(){
    return "不能对被锁定的对象进行操作。";
  }
  
  /**
   * The angle brackets around "deleted" are part of the shown message.
   */
  public String getObjectAlreadyMarkedAsDeleted(){
    return "不能对被标记为<已删除>的对象进行操作。";
  }
  
  public String getLabelCollisionException(){
    return "标签冲突，请重新设置标签。";
  }
  
  public String getIDCollisionException(){
    return "标识冲突，请重新设置标识。";
  }
  
  public String getLabelOrIDCollisionException(){
    return "标签或标识冲突，请重新设置。";
  }

  public String getUnauthorizedException(){
    return "抱歉，您目前没有权限进行操作。";    
  }
  
  public String getTypeIsUniqueException(){
    return "违反类型唯一性约束";    
  }
  
  public String getTypeNotFoundException(){
    return "类型不存在";    
  }
  
  public String getTypeAlreadyExistsException(){
    return "类型已经存在";    
  }
  
  public String getMemberAlreadyExistsException(){
    return "已经是成员";    
  }
  
  public String getMemberNotFoundException() {
    return "不是成员";    
  }
  
  public String getDefaultTypeDeletionErrorMessage(){
    return "默认类型成员不能被删除";
  }
  
  /**
   * Despite the TypeManager name, this text says built-in types cannot be deleted. The next
   * method's text refers to built-in type members instead.
   */
  public String getSystemInitialTypeManagerDeletionErrorMessage(){
    return "系统内置类型不能被删除";
  }

  public String getSystemInitialTypeDeletionErrorMessage(){
    return "系统内置类型成员不能被删除";
  }
  
  public String getAppSystemException(){
    return "应用系统异常";
  }
  
  public String getAppSystemAlreadyExistsException(){
    return "应用系统已经存在";
  }
  
  public String getAppSystemNotFoundException(){
    return "应用系统不存在";
  }
  
  public String getAppSystemDeleteException(){
    return "删除应用系统时出现异常";
  }
  
  public String getResourceException(){
    return "资源异常";
  }
  
  public String getResourceAlreadyExistsException(){
    return "资源已经存在";
  }
  
  public String getResourceNotFoundException(){
    return "资源不存在";
  }
  
  public String getResourceDeleteException(){
    return "删除资源时出现异常";
  }
  
  public String getElementException(){
    return "元素异常";
  }
  
  public String getElementAlreadyExistsException(){
    return "元素已经存在";
  }
  
  public String getElementNotFoundException(){
    return "元素不存在";
  }
  
  public String getElementDeleteException(){
    return "删除元素时出现异常";
  }
  
  /**
   * Module texts call a module a resource combination, not a module.
   */
  public String getModuleException(){
    return "资源组合异常";
  }
  
  public String getModuleAlreadyExistsException(){
    return "资源组合已经存在";
  }
  
  public String getModuleNotFoundException(){
    return "资源组合不存在";
  }
  
  public String getModuleDeleteException(){
    return "删除资源组合时出现异常";
  }
  
  public String getAllUser(){
    return "所有用户";
  }
  
  public String getAOTypeNotFoundException(){
    return "授权对象类型不存在";
  }
  
  public String getAOBehaviorNotFoundException(){
    return "授权对象行为不存在";
  }

  public String getUserNotFoundException(){
    return "用户不存在";
  }
  
  public String getUserAlreadyExistsException(){
    return "用户已经存在";
  }
  
  public String getGroupNotFoundException(){
    return "群组不存在";
  }
  
  public String getOrganizationNotFoundException(){
    return "组织机构不存在";
  }
  
  public String getCacheName(){
    return "缓存名称";
  }
  
  public String getCacheMaxSize(){
    return "最大字节数";
  }
  
  public String getCacheMaxLifetime(){
    // Cache lifetime is given in seconds, and the size figures below are byte counts.
    return "最长生命周期（秒）";
  }
  
  public String getCachedObjectCount(){
    return "当前对象数";
  }
  
  public String getCacheSize(){
    return "当前字节数";
  }
  
  public String getCacheHits(){
    return "命中次数";
  }
  
  public String getCacheMisses(){
    return "未命中次数";
  }
  
  public String getTypeManagerCacheDesc(){
    return "缓存类型管理员对象";
  }
  
  public String getTypeCacheDesc(){
    return "缓存类型对象";
  }
  
  public String getOrganizationCacheDesc(){
    return "缓存组织机构对象";
  }
  
  /**
   * The text describes cached organization labels, not IDs. The group, user, app system, resource
   * and element ID caches below follow the same pattern.
   */
  public String getOrganizationIDCacheDesc(){
    return "缓存组织机构对象标签";
  }
  
  public String getGroupCacheDesc(){
    return "缓存群组对象";
  }
  
  public String getGroupIDCacheDesc(){
    return "缓存群组对象标签";
  }
  
  public String getUserCacheDesc(){
    return "缓存用户对象";
  }
  
  public String getUserIDCacheDesc(){
    return "缓存用户对象标签";
  }
  
  public String getAppSystemCacheDesc(){
    return "缓存应用（子）系统对象";
  }
  
  public String getAppSystemIDCacheDesc(){
    return "缓存应用（子）系统对象标签";
  }

  public String getResourceCacheDesc(){
    return "缓存资源对象";
  }
  
  public String getResourceIDCacheDesc(){
    return "缓存资源对象标签";
  }
  
  public String getElementCacheDesc(){
    return "缓存元素对象";
  }
  
  public String getElementIDCacheDesc(){
    return "缓存元素对象标签";
  }
  
  public String getAOTypeCacheDesc(){
    return "缓存授权对象类型对象";
  }
  
  public String getAOBehaviorCacheDesc(){
    return "缓存授权对象行为对象";
  }
  
  public String getUserPermsBagCacheDesc(){
    return "缓存用户权限集";
  }
  
  public String getGroupPermsBagCacheDesc(){
    return "缓存群组权限集";
  }
  
  public String getOrganizationPermsBagCacheDesc(){
    return "缓存组织机构权限集";
  }
  
  public String getPermsManagerCacheDesc(){
    return "缓存权限管理员对象";
  }

  public String getTotalCacheSize(){
    return "对象缓存当前占用字节总数";
  }
  
  public String getTotalMaxCacheSize(){
    return "对象缓存最大占用字节总数";
  }

  public String getCanNotModifyLockedObject() {
    return "不能修改被锁定的对象！";
  }

  public String getClickToMoveResource() {
    return "点击移动资源";
  }

  public String getMove() {
    return "移动";
  }

  public String getMoveResourceOK() {
    return "资源被成功移动到指定应用系统";
  }

  public String getMoveResource() {
    return "移动资源";
  }

  public String getMoveResourcePrompt() {
    return "您可以将资源移动到您有权限进行其资源管理的任何应用系统中。";
  }

  public String getMovedResource() {
    return "被移动资源";
  }

  public String getReturn() {
    return "返回";
  }

  public String getAppSystemBelongTo() {
    return "当前所属应用系统";
  }

  public String getAppSystemMoveTo() {
    return "移动到应用系统";
  }
  
}
