/*
 * Sample observer for user deletion: fireUserDeleted writes one info-level log line with the
 * user's ID, login name and personal name, and does nothing else.
 */
package com.renrirex.epass2.listener.user.listeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.user.UserDeletedListener;

import org.apache.log4j.Logger;

/**
 * 用户删除侦听器DEMO，此类仅供学习和测试使用
 **/
public class UserDeletedListenerDemo extends UserDeletedListener {
    private static Logger LOG = Logger.getLogger(UserDeletedListenerDemo.class.getName());

    public UserDeletedListenerDemo(){
    }
    
    public void fireUserDeleted(IUser deletedUser) {
        // The user is dereferenced directly, so a null argument raises NullPointerException.
        LOG.info("catch a user deleted event. user id<" + deletedUser.getID() 
                + ">, login name<" + deletedUser.getLoginName() + ">, personal name<" 
                + deletedUser.getName() + ">");
    }
}
