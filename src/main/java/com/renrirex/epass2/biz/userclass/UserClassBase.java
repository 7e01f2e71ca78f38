package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessUnit;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.restrict.RestrictOperator;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.org.IOrganization;

import java.util.Iterator;
import java.util.List;

/**
 * Membership checks on an IUser or IOrganization first resolve it to an Operator or BusinessUnit
 * through the business domain manager. Any failure in that lookup makes the answer false instead
 * of an exception.
 */
public abstract class UserClassBase implements UserClass {

    
    public boolean isInstance(IUser user) {
        try {
            Operator operator = 
                BusinessDomainFactory.getManager().getOperator(user);
            // A lookup failure is reported as not an instance, so callers cannot tell it apart
            // from a real non-member.
            return this.isInstance(operator);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Both conditions must hold: the operator belongs to this class, and some restricted entry
     * equal to it accepts the business unit. An empty restricted list always gives false.
     */
    public boolean isRestrictInstance(Operator operator, BusinessUnit bizUnit) {
        if (this.isInstance(operator)) {
            for(Iterator it = this.getAllRestrictInstance().iterator(); 
                it.hasNext(); ) {
                RestrictOperator rOpt = (RestrictOperator) it.next();
                // Matching relies on operator.equals accepting a RestrictOperator; one satisfied
                // entry is enough.
                if (operator.equals(rOpt) && rOpt.satisfy(bizUnit)) {
                    //只需要有一个满足即可
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRestrictInstance(IUser user, IOrganization org) {
        try {
            Operator operator = 
                BusinessDomainFactory.getManager().getOperator(user);
            BusinessUnit bizUnit = 
                BusinessDomainFactory.getManager().getBusinessUnit(org);
            return this.isRestrictInstance(operator, bizUnit);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 获取此对象缓冲所占存储空间大小
     */
    public int getCachedSize() {
        // A base of 1 plus the size of one long.
        int size = 1;
        size += CacheSizes.sizeOflong();
        return size;
    }

    
    /**
     * 返回本期望对象的显示名称, 实现时不要改变持有对象状态,
     * 且实现时要保证对象存在而且可用,
     * 供显示时用,可以带格式
     * 
     * @return 关于期望对象的描述文字
     */
    public String toString() {
        // Depends on getDesc, so implementations of getDesc should not throw.
        return this.getDesc();
    }
    
    
    /* 以下是本类实现类专门的方法 */
    
    /**
     * 
     * 获取使用此用户 UserClass 实现的所有操作员实例
     * 
     * @return List<{@link Operator}>
     * @see com.renrirex.epass2.biz.UserClass#getAllInstance()
     */
    public abstract List getAllInstance();
    
    /**
     * 判断用户 UserClass 实现的实例是否包含指定操作员
     * @param operator 指定操作员
     * @return 参数operator 不为null 且包含于此用户类中，则返回 true
     * @see com.renrirex.epass2.biz.UserClass#isInstance(com.renrirex.epass2.biz.Operator)
     */    
    public abstract boolean isInstance(Operator operator);
    
    /**
     * 获取此 UserClass 实例的标识，供持久化时使用
     * 此 identity 唯一标识一个 UserClass, 重载 Object.equals() 方法
     * 时也应该关注此 identity
     * @return 唯一描述此 UserClass 实例的字符串
     */
    public abstract String getIdentity();

    /**
     * @return 返回用户类的简要描述
     */
    public abstract String getDesc();

    /**
     * 获取此 用户 UserClass 中带所属业务单元限制的实例的期望操作员
     * 
     * @return 具有所属业务单元的操作员的对象的集合 {@link RestrictOperator}
     * @see com.renrirex.epass2.biz.UserClass#getAllRestrictInstance()
     */
    public abstract List getAllRestrictInstance();

    /**
     * 检查此 UserClass 对象自身表达式是否正确(即其中所引用的对象是否有效)
     * @return true:有效; false:无效(已经不再表达有效对象)
     * @see com.renrirex.epass2.biz.UserClass#isValid()
     */
    public abstract boolean isValid();

}
