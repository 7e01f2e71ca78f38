/*
 * Turns a login user and a business operation into a SQL filter clause or a yes/no permission
 * answer. The six-argument composeSqlClause adds an optional segment filter to the four-argument
 * result. That overload maps an application element to its operation and business labels and
 * passes them to the five-argument version, which asks the operation's SQLComposer for the clause.
 * check does the same lookups but asks a PermissionChecker instead.
 */
package com.renrirex.epass2.biz;

import com.renrirex.epass2.appsystem.AppSystemFactory;
import com.renrirex.epass2.appsystem.ElementNotFoundException;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import org.apache.log4j.Logger;

/**
 * 业务的授权助手
 */
public class BizAuthHelper {
    
    /** The our logger. */
    private static Logger ourLogger= Logger.getLogger(BizAuthHelper.class);
    
    /**
     * 获得一个SQL子句，用来取出当前用户可访问的数据。
     *
     * @param loginUserName 正在登录的用户的姓名
     * @param appSystemElementName 正在登录的用户通过操作该应用系统元素来访问数据
     * @param OWNER_FIELD 应用系统元素所访问的数据表的数据拥有者字段名
     * @param BU_FIELD 应用系统元素所访问的数据表的业务单位字段名
     * @param segment_no_value 业务数据段号的字段值
     * @param SEG_NO_FIELD 业务数据段号的字段名
     * @return 一个完整的SQL子句
     */
    public static String composeSqlClause(String loginUserName, String appSystemElementName, String OWNER_FIELD, String BU_FIELD, String segment_no_value, String SEG_NO_FIELD){
       // The base clause comes first and the segment filter is only ANDed onto it, so an unknown
       // element still yields the unrestricted '(1=1)' base.
       String sql = composeSqlClause(loginUserName, appSystemElementName, OWNER_FIELD, BU_FIELD);
        // A null field name means no segment restriction, whatever segment_no_value holds.
        if(SEG_NO_FIELD != null){
            // The field name is inserted verbatim and only the value is quoted; for example, field
            // fseg with value A1 on base (1=1) gives "(1=1) and fseg='A1'".
            sql += " and "+SEG_NO_FIELD+"="+toSqlLiteral(segment_no_value);
        }
        return sql;
    }
    
    /**
     * 将字段值转换为SQL字符串常量
     */
    private static String toSqlLiteral(String value){
        // A null value becomes the bare SQL keyword null, so the comparison reads FIELD=null
        // instead of comparing with a quoted string.
        if(value == null) return "null";
        // Single quotes are doubled as SQL escaping, so a'b becomes 'a''b'.
        return "'" + value.replace("'", "''") + "'";
    }
    
    /**
     * 获取一个无数据段号限制的SQL子句，用来取出当前用户可访问的数据。
     *
     * @param loginUserName 目前正登录的用户
     * @param appSystemElementName 应用系统元素
     * @param OWNER_FIELD 指定的owner字段名
     * @param BU_FIELD 指定的bu字段名
     * @return 一个完整的SQL子句
     */
    public static String composeSqlClause(String loginUserName, String appSystemElementName, String OWNER_FIELD, String BU_FIELD){
        try {
            BizElementManager bizElemManager = BusinessDomainFactory.getBizElementManager();
            // If no element has this name, ElementNotFoundException is caught below.
            IElement elem = AppSystemFactory.getManagerInstance().getElement(appSystemElementName);
            Operation opt = bizElemManager.getAttachedOperation(elem);
            // An element with no attached operation is given no restriction: the always-true
            // clause.
            if(opt == null) return BizAuthSqlGlobal.SQL_CLAUSE_TRUE;
            Business biz = opt.getBusiness(); 
            return composeSqlClause(loginUserName, biz.getLabel(), opt.getLabel(), OWNER_FIELD, BU_FIELD);
        }
        catch (ElementNotFoundException ex) {
            // Only a missing element becomes '(1=1)'; an IllegalStateException from the lookup
            // above propagates.
            return BizAuthSqlGlobal.SQL_CLAUSE_TRUE;
        }
    }
    
    /**
     * 获取指定业务操作者、业务、业务操作的SQL子句，该SQL子句在满足指定的owner字段和bu字段需求下，描述了该业务操作者有权访问其指定操作的数据集
     * 一般来说，用户应该尽量使用composeSqlClause(String, String, String, String, String, String)方法
     * @param loginUserName the login user name
     * @param biz the biz
     * @param operation the operation
     * @param OWNER_FIELD the owner_field
     * @param BU_FIELD the bu_field
     * @return the string
     */
    public static String composeSqlClause(String loginUserName, String biz, String operation, String OWNER_FIELD, String BU_FIELD){
        try {
            IUserManager userMgr = UserFactory.getManagerInstance();
            BusinessDomainManager myBizDomainManager = BusinessDomainFactory.getManager();
            IUser operator = userMgr.getUser(loginUserName);
            Operator _operator = myBizDomainManager.getOperator(operator);
            Business stock_business = myBizDomainManager.getBusiness(biz);
            Operation opt = stock_business.getOperation(operation);
            // The composer is chosen per operation; owner field, business unit field and operator
            // are all set here before composeSQLClause builds the clause.
            SQLComposer composer = BusinessDomainFactory.getOperationPermissionLimitingComposer(opt);
            composer.setOwnerFieldName(OWNER_FIELD);
            composer.setBusinessUnitFieldName(BU_FIELD);
            composer.setOperator(_operator);
           
            return composer.composeSQLClause();
            
        }
        catch(Exception ex){
            // Any failure is logged with its stack trace and rethrown as IllegalStateException
            // carrying only the message.
            ourLogger.warn(ex.getMessage(), ex);
            throw new IllegalStateException(ex.getMessage());
        }
    }
    
    /**
     * 检查指定操作者是否得到指定操作的许可
     * @param loginUserName 正登录的用户
     * @param biz 正被操作的业务对象
     * @param operation 要进行的操作
     * @param doc_owner 该操作请求中数据的拥有者
     * @param doc_bu 该操作请求中数据所属于的业务单位
     * @return 是否得到该业务操作的许可
     */
    public boolean check(String loginUserName, String biz, String operation, String doc_owner, String doc_bu){
        try {
            IUserManager userMgr = UserFactory.getManagerInstance();
            IOrganizationManager orgMgr = OrganizationFactory.getManagerInstance();
            BusinessDomainManager myBizDomainManager = BusinessDomainFactory.getManager();
            IUser user = userMgr.getUser(loginUserName);
            Operator _operator = myBizDomainManager.getOperator(user);
            // The user variable is reused: it now holds the data owner, since the login user's
            // Operator was already taken above.
            user = userMgr.getUser(doc_owner);
            Operator _owner = myBizDomainManager.getOperator(user);
            IOrganization org = orgMgr.getOrganization(doc_bu);
            BusinessUnit _bu = myBizDomainManager.getBusinessUnit(org);
            
            Business stock_business = myBizDomainManager.getBusiness(biz);
            Operation opt = stock_business.getOperation(operation);
            PermissionChecker checker = BusinessDomainFactory.getOperationPermissionChecker(opt);
            checker.setOwner(_owner);
            checker.setBusinessUnit(_bu);
            // Owner and business unit describe the data; the login user's Operator is the one
            // whose authorization is tested.
            return checker.isAuthorized(_operator);
        }
        catch (Exception ex) {
            // Failures surface as IllegalStateException with the message only, never as a false
            // result.
            ourLogger.warn(ex.getMessage(), ex);
            throw new IllegalStateException(ex.getMessage());
        }
    }
    
    
}
