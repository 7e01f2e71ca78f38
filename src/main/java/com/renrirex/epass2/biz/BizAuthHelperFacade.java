package com.renrirex.epass2.biz;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 业务授权助手外观类
 */
public class BizAuthHelperFacade {
    
    /** The our logger. */
    private static Logger ourLogger= Logger.getLogger(BizAuthHelperFacade.class);
    
    /**
     * Instantiates a new biz auth helper facade.
     */
    public BizAuthHelperFacade() {

    }

    /**
     * 检查指定用户是否在规定的业务单位中拥有指定操作的第一个岗位。
     * @param loginUserName 正登录的用户
     * @param biz 正请求进行操作的业务对象
     * @param operation 将进行的业务操作
     * @param bu 该操作要求所有操作者都要具有的岗位所在的业务单位
     * @return result if the user match the post of the operation.
     */
    public boolean checkOnFirstBusinessUnitPost(String loginUserName, String biz, String operation, String bu){
        try {
            IUserManager userMgr = UserFactory.getManagerInstance();
            IOrganizationManager orgMgr = OrganizationFactory.getManagerInstance();
            BusinessDomainManager myBizDomainManager = BusinessDomainFactory.getManager();
            IUser user = userMgr.getUser(loginUserName);
            Operator _operator = myBizDomainManager.getOperator(user);
            IOrganization org = orgMgr.getOrganization(bu);
            BusinessUnit _bu = myBizDomainManager.getBusinessUnit(org);
            
            Business stock_business = myBizDomainManager.getBusiness(biz);
            Operation opt = stock_business.getOperation(operation);
            BusinessUnitPost buPost = getFirstBusinessUnitPost(_bu, opt);
            return buPost != null && buPost.getAllMembers().contains(_operator);
        }
        catch (Exception ex) {
            ourLogger.warn(ex.getMessage(), ex);
            throw new IllegalStateException(ex.getMessage());
        }
    }
    
    /**
     * 获得指定操作在指定业务单位下的第一个BusinessUnitPost
     * @param bu the bu
     * @param operation the operation
     * @return the first business unit post
     */
    public BusinessUnitPost getFirstBusinessUnitPost(BusinessUnit bu, Operation operation){
        List list = operation.assignedPosts();
        Collections.sort(list, new PostComparator());
        for (int i = 0; i < list.size(); i++) {
            Post post = (Post)list.get(i);
            try {
                return bu.getBusinessUnitPost(post);
            }
            catch (BusinessDomainException ex) {
                // 该岗位不在此业务单位中，继续查找下一个
            }
        }
        return null;
    }
    
}
