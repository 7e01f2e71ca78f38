/*
 * Reacts to the group-admin authorising setting by taking every user ID from the user manager,
 * wrapping them in a UserCollection and passing that collection to
 * UserPermsChangedListener.fireAll.
 */
package com.renrirex.epass2.listener.systemMaintainer.enableAuthorisingToGroupAdminsListeners;

import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UserCollection;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.listener.rough.UserPermsChangedListener;
import com.renrirex.epass2.listener.systemMaintainer.EnableAuthorisingToGroupAdminsListener;

import java.util.Collection;

/**
 * <p>
 * 事件监听器： <code>触发用户权限更改事件监听器</code>
 * </p>
 * <p>
 * <code>是否允许组管理员授权</code>的配置改变时，所有用户的权限都有可能改变，<code>本监听器标记所有用户的权限为更改了</code>。
 * </p>
 */
public class NotifyUserPermsChangedListener extends
        EnableAuthorisingToGroupAdminsListener {

    public void fireEnableAuthorisingToGroupAdmin(boolean enableOrNot) {
        IUserManager userMgr = UserFactory.getManagerInstance();
        // The flag is never read, so enabling and disabling both mark every user, not just group
        // admins.
        Collection users = new UserCollection(userMgr.getAllUsersID());
        UserPermsChangedListener.fireAll(users);
    }

}
