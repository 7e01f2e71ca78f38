/*
 * A user-class member that matches exactly one user, held only by its numeric ID. Every lookup
 * (description, validity, instance lists) resolves that ID again through the UserFactory manager,
 * and getUser turns a missing user into BusinessDomainException, which the string constructor and
 * isValid rely on. The list methods hand back at most one operator, so the base class's
 * restricted-instance check reduces to this single user. Equality and hashing both come from the
 * ID, so two members built for ID 42 are equal and hash alike.
 */
package com.renrirex.epass2.biz.userclass;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessDomainFactory;
import com.renrirex.epass2.biz.BusinessDomainManager;
import com.renrirex.epass2.biz.Operator;
import com.renrirex.epass2.biz.restrict.UserRestrictOperator;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 用户对象之间的包含/被包含关系
 * 此类对象表达为 UserClass 的一种成员(具体标识为用户)
 * 
 */
public class UserMember extends UserClassBase {
    private static final long serialVersionUID = 1095081272156674747L;
    private long myID;
    private static final Logger ourLogger = Logger.getLogger(UserMember.class);
 

    public UserMember(IUser user) {
        // Only the ID is kept; unlike the String constructor, nothing checks here that the user
        // still exists.
        myID = user.getID();
    }

    public UserMember(String identity) {
        // A non-numeric identity such as "abc" fails in parseLong, and an unknown ID fails in
        // getUser, so a bad identity never yields an object.
        myID = Long.parseLong(identity);
        this.getUser();//检查ID是否有效
    }

    /**
     * @param operator
     * @return
     * @see com.renrirex.epass2.biz.UserClass#isInstance(com.renrirex.epass2.biz.Operator)
     */
    public boolean isInstance(Operator operator) {
        if (operator == null) {
            return false;
        }
        // Matches by ID alone, not by object identity.
        return (operator.getID() == myID);
    }
    
    /**
     * @param user
     * @return
     * @see com.renrirex.epass2.biz.UserClass#isInstance(
     *          com.renrirex.epass2.base.IUser)
     */
    public boolean isInstance(IUser user) {
        // Compares IDs directly instead of the base class's operator lookup, so the user must not
        // be null.
        return (myID == user.getID());
    }
    
    /**
     * @return List<{@link Operator}>
     * @see com.renrirex.epass2.biz.UserClass#getAllInstance()
     */
    public List getAllInstance() {
        List result = new ArrayList();
        try {
            // Any lookup failure is swallowed, leaving an empty list, so callers see zero
            // instances rather than an error.
            result.add(BusinessDomainFactory.getManager().getOperator(
                this.getUser()));
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * @return
     * @see com.renrirex.epass2.biz.UserClass#getIdentity()
     */
    public String getIdentity() {
        // For ID 42 this gives "42", which the String constructor parses back to the same member.
        return myID + "";
    }

    /**
     * {@inheritDoc}
     * @see com.renrirex.epass2.biz.UserClass#getDesc()
     */
    public String getDesc() {
        try {
            IUser user = this.getUser();
            return " 用户 [" + user.getName() + " / " + user.getLoginName() + 
                "]";
        } catch (Exception ex) {
            // On failure the exception message stands in as the description.
            return ex.getMessage();
        }
    }

    /**
     * @param object
     * @return
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object instanceof UserMember) {
            UserMember temp = (UserMember) object;
            // Equal identity strings mean equal IDs.
            return this.getIdentity().equals(temp.getIdentity());
        } else {
            return false;
        }
    }

    /**
     * @return
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // The cast keeps the low 32 bits; equal IDs still give equal hashes, so this agrees with
        // equals.
        return (int) myID;
    }
    
    /**
     * 获取表达的用户对象
     */
    public IUser getUser() {
        try {
            // Fetched on each call; no user is cached in this object.
            return UserFactory.getManagerInstance().getUser(myID);
        } catch (UserNotFoundException ex) {
            throw new BusinessDomainException(ex);
        }
    }    
    
    /**
     * {@inheritDoc}
     * 
     * @see com.renrirex.epass2.biz.userclass.UserClassBase#getAllRestrictInstance()
     */
    public List getAllRestrictInstance() {
        List result = new ArrayList();
        try {
            BusinessDomainManager manager = BusinessDomainFactory.getManager();
            // The base isRestrictInstance needs the operator to equal one of these entries and the
            // entry to satisfy the business unit.
            result.add(new UserRestrictOperator(
                manager.getOperator(this.getUser())));
        } catch (Exception ex) {
            // After a logged failure the list is empty, so isRestrictInstance returns false for
            // this member.
            ourLogger.error(ex);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     * @see com.renrirex.epass2.biz.userclass.UserClassBase#isValid()
     */
    public boolean isValid() {
        try {
            // Valid means the ID still resolves to a user.
            this.getUser();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
}
