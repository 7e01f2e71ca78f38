/*
 * Sample observer for user creation: fireUserCreated writes one info-level log line with the
 * user's ID, login name and personal name, and does nothing else.
 */
package com.renrirex.epass2.listener.user.listeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.user.UserCreatedListener;

import org.apache.log4j.Logger;

/**
 * 用户创建侦听器DEMO，此类仅供学习和测试使用
 **/
public class UserCreatedListenerDemo extends UserCreatedListener {
    private static Logger LOG = Logger.getLogger(UserCreatedListenerDemo.class.getName());

    public UserCreatedListenerDemo(){
    }
    
    public void fireUserCreated(IUser createdUser) {
        // The user is dereferenced directly, so a null argument raises NullPointerException.
        LOG.info("catch a user created event. user id<" + createdUser.getID() 
                + ">, login name<" + createdUser.getLoginName() + ">, personal name<" 
                + createdUser.getName() + ">");
    }
}
