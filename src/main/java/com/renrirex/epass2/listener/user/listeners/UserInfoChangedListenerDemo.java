/*
 * Sample observer for user-info changes that prints the user and the change bag to standard output
 * in their toString forms.
 */
package com.renrirex.epass2.listener.user.listeners;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.listener.user.UserInfoChangeBag;
import com.renrirex.epass2.listener.user.UserInfoChangedListener;

/**
 * 用户信息变更侦听器DEMO，此类仅供学习和测试使用
 **/
public class UserInfoChangedListenerDemo extends UserInfoChangedListener {

    public void fireUserInfoChanged(IUser userChanged, UserInfoChangeBag info_bag){
        // String concatenation prints a null argument as the text null instead of failing.
        System.out.println("catch a user info changed event. user[" + userChanged 
                + "], changed info bag[" + info_bag + "]");
    }
}
