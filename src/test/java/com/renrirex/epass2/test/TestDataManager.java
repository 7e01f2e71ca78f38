/*
 * Seeds an authorization store with test accounts, permissions, groups and two organization trees
 * through the managers the factory hands out. main gets one token from the command-line login and
 * password, then calls inputUsers, grantPermissions, inputGroups and inputOrganizations in that
 * order. Each later step looks users up by login names that inputUsers created, and the group and
 * organization steps also log in as wy or dzh, the accounts grantPermissions gives permission 100.
 * Most calls sit in try blocks that print a message and go on, so a failed step does not stop the
 * run. AddRdMember, reached through main2, later adds users to an organization that
 * inputOrganizations created.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IGroup;
import com.renrirex.epass2.base.IGroupManager;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.ITypeManager;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;

import java.util.Iterator;

public class TestDataManager {

  public TestDataManager() {
  }

  /**
   * Creates the four administrator accounts, user2 to user99, and several named sets of accounts.
   * Each set has its own try, so a failure in one set does not stop the others.
   */
  public void inputUsers(IAuthenToken auth_token) {
    // Every createUser call in this method goes through this one manager, which is bound to the
    // caller's token.
    IUserManager user_manager = AuthorizationFactory.getInstance(
        auth_token).getUserManager();
    // The four administrator accounts share one try block. If any createUser here throws, the
    // calls after it are skipped and the exception is dropped without output.
    try {
      String login_name = "globaladmin";
      user_manager.createUser(login_name, "系统全局设置管理员", login_name);
      login_name = "hradmin";
      user_manager.createUser(login_name, "人事管理员", login_name);
      login_name = "toporgadmin";
      user_manager.createUser(login_name, "顶级组织机构管理员", login_name);
      login_name = "topasadmin";
      user_manager.createUser(login_name, "顶级应用系统管理员", login_name);
    } catch (Exception ignore) {
    }
    // Creates user2 through user99, which is 98 accounts because i starts at 2 and stops before
    // 100. Each account has its own try, so a failure skips only that account, and only successes
    // are printed.
    for (int i = 2; i < 100; i++) {
      try {
        String login_name = "user" + i;
        user_manager.createUser(login_name, "用户" + i, login_name);
        System.out.println("succeed in creating user<" + login_name + ">");
      } catch (Exception ignore) {
      }
    }

    // Unlike the blocks above, a failure here prints a stack trace, and no account after the
    // failing call is created.
    try {
      user_manager.createUser("wy", "wy", "wy");
      user_manager.createUser("test", "test", "test");
      user_manager.createUser("test1", "test1", "test1");
      user_manager.createUser("test2", "test2", "test2");

      user_manager.createUser("BJ", "BJ", "BJ");
      user_manager.createUser("CHCH", "CHCH", "CHCH");
      user_manager.createUser("SHH", "SHH", "SHH");
      user_manager.createUser("SHH1", "SHH1", "SHH1");
      user_manager.createUser("XH", "XH", "XH");
      user_manager.createUser("BSH", "BSH", "BSH");
      user_manager.createUser("PD", "PD", "PD");
      user_manager.createUser("SQ", "SQ", "SQ");
      user_manager.createUser("ZHJ", "ZHJ", "ZHJ");
      user_manager.createUser("RJY", "RJY", "RJY");
      user_manager.createUser("LSH", "LSH", "LSH");
      System.out.println("succeed in inputing users for Song lei.");
    } catch (Exception e_1) {
      System.out.println("error in inputing users for Song lei.");
      e_1.printStackTrace();
    }

    try {
      user_manager.createUser("dzh", "dzh", "dzh");

      // Creates wf1 to wf6, which inputGroups later splits in pairs across three groups owned by
      // dzh.
      for (int i = 1; i <= 6; i++) {
        user_manager.createUser("wf" + i, "wf" + i, "wf" + i);
      }
      System.out.println("succeed in inputing users for Tang kai.");
    } catch (Exception e_2) {
      System.out.println("error in inputing users for Tang kai.");
      e_2.printStackTrace();
    }

    try {
      // These numeric login names are the ones inputOrganizations looks up to fill the first
      // organization tree's departments.
      user_manager.createUser("179230", "钱宇", "179230");
      user_manager.createUser("179000", "周立", "179000");
      user_manager.createUser("177777", "梁文涛", "177777");
      user_manager.createUser("177778", "陈晓", "177778");
      user_manager.createUser("221777", "许子谦", "221777");
      user_manager.createUser("188999", "马骏", "188999");
      user_manager.createUser("188998", "风云", "188998");
      user_manager.createUser("211001", "张三", "211001");
      user_manager.createUser("211202", "李四", "211202");
      user_manager.createUser("211003", "王五", "211003");
      user_manager.createUser("211204", "何静", "211204");

      System.out.println("succeed in inputing users for Qian yu.");
    } catch (Exception e_2) {
      System.out.println("error in inputing users for Qian yu.");
      e_2.printStackTrace();
    }
  }

  /**
   * Grants each administrator account its own permission number, then grants permission 100 to wy
   * and to dzh. Every grant first looks the user up by login name, so inputUsers must have run
   * before this.
   */
  public void grantPermissions(IAuthenToken auth_token) {
    // The four administrator grants share one try, so a failed lookup or grant skips the rest of
    // this block. The wy and dzh grants still run because each has its own block.
    try {
      IUser _user = AuthorizationFactory.getInstance(auth_token)
          .getUserManager().getUser("globaladmin");
      AuthorizationFactory.getInstance(auth_token).getPermissionsManager()
          .addUserPermission(_user, 101);
      _user = AuthorizationFactory.getInstance(auth_token).getUserManager()
          .getUser("hradmin");
      AuthorizationFactory.getInstance(auth_token).getPermissionsManager()
          .addUserPermission(_user, 102);
      _user = AuthorizationFactory.getInstance(auth_token).getUserManager()
          .getUser("toporgadmin");
      AuthorizationFactory.getInstance(auth_token).getPermissionsManager()
          .addUserPermission(_user, 105);
      _user = AuthorizationFactory.getInstance(auth_token).getUserManager()
          .getUser("topasadmin");
      AuthorizationFactory.getInstance(auth_token).getPermissionsManager()
          .addUserPermission(_user, 106);
      System.out.println("succeed in granting permissions.");
    } catch (Exception e_1) {
      System.out.println("error in granting permissions.");
      e_1.printStackTrace();
    }
    IUser wy, dzh;
    try {
      // inputGroups and inputOrganizations later act through a token for wy, so when main runs the
      // steps in order, this grant happens before them.
      wy = AuthorizationFactory.getInstance(auth_token).getUserManager()
          .getUser("wy");
      AuthorizationFactory.getInstance(auth_token).getPermissionsManager()
          .addUserPermission(wy, 100);
      System.out.println("succeed in granting permissions for Song lei.");
    } catch (Exception e_2) {
      System.out.println("error in granting permissions for Song lei.");
      e_2.printStackTrace();
    }
    try {
      dzh = AuthorizationFactory.getInstance(auth_token).getUserManager()
          .getUser("dzh");
      AuthorizationFactory.getInstance(auth_token).getPermissionsManager()
          .addUserPermission(dzh, 100);
      System.out.println("succeed in granting permissions for Tang kai.");
    } catch (Exception e_2) {
      System.out.println("error in granting permissions for Tang kai.");
      e_2.printStackTrace();
    }
  }

  /**
   * Creates groups G2 to G99, passing the user with the same number as the last createGroup
   * argument. Then wy and dzh, each logged in with a token of their own, create groups and add
   * members to them.
   */
  public void inputGroups(IAuthenToken auth_token) {
    IGroupManager group_manager = AuthorizationFactory.getInstance(
        auth_token).getGroupManager();
    IUserManager user_manager = AuthorizationFactory.getInstance(
        auth_token).getUserManager();
    // Each index has its own try, so a failed lookup or createGroup skips only that index. For
    // example, i = 5 creates group G5 with user5 as the last argument.
    for (int i = 2; i < 100; i++) {
      try {
        String label = "G" + i;
        String login_name = "user" + i;
        IUser user = user_manager.getUser(login_name);
        group_manager.createGroup(label, label, "", user);
        System.out.println("succeed in creating group<" + label + ">");
      } catch (Exception ignore) {
      }
    }

    try {
      IUser wy = user_manager.getUser("wy");
      // This token uses "wy" for both arguments, the same value inputUsers gave createUser for
      // this account. The group is then created through wy's own manager rather than the caller's.
      IAuthenToken wy_token = AuthenticationFactory.getAuthenToken(
          "wy", "wy");
      IGroup group = AuthorizationFactory.getInstance(wy_token)
          .getGroupManager().createGroup("test", "测试", "", wy);
      IUser member = user_manager.getUser("test");
      // Members are added straight to the returned group object. If any add throws, the remaining
      // adds in this block are skipped.
      group.addMember(member);
      member = user_manager.getUser("test1");
      group.addMember(member);
      member = user_manager.getUser("test2");
      group.addMember(member);
      System.out.println("succeed in inputing groups for Song lei.");
    } catch (Exception e_1) {
      System.out.println("error in inputing groups for Song lei.");
      e_1.printStackTrace();
    }

    try {
      IUser dzh = user_manager.getUser("dzh");
      // dzh logs in the same way as wy above, and the resulting token is reused for all three
      // groups below.
      IAuthenToken dzh_token = AuthenticationFactory.getAuthenToken(
          "dzh", "dzh");
      IGroup group = AuthorizationFactory.getInstance(dzh_token)
          .getGroupManager().createGroup("sec", "秘书", "", dzh);
      IUser member = user_manager.getUser("wf1");
      group.addMember(member);
      member = user_manager.getUser("wf2");
      group.addMember(member);

      // The group variable is reassigned for each new group. wf1 to wf6 go two per group in order:
      // wf1 and wf2 to sec, wf3 and wf4 to chief, wf5 and wf6 to dept.
      group = AuthorizationFactory.getInstance(dzh_token)
          .getGroupManager().createGroup("chief", "主任", "", dzh);
      member = user_manager.getUser("wf3");
      group.addMember(member);
      member = user_manager.getUser("wf4");
      group.addMember(member);

      group = AuthorizationFactory.getInstance(dzh_token).getGroupManager()
          .createGroup("dept", "部长", "", dzh);
      member = user_manager.getUser("wf5");
      group.addMember(member);
      member = user_manager.getUser("wf6");
      group.addMember(member);

      System.out.println("succeed in inputing groups for Tang kai.");
    } catch (Exception e_1) {
      System.out.println("error in inputing groups for Tang kai.");
      e_1.printStackTrace();
    }
  }

  /**
   * Builds two organization trees and adds users to them. Every addMember in this method uses the
   * one member type looked up first.
   */
  public void inputOrganizations(IAuthenToken auth_token) {
    IOrganization org = null;
    IOrganization org2 = null;
    IOrganization org3 = null;
    IOrganization org4 = null;
    IOrganization org5 = null;
    IOrganizationManager org_manager = AuthorizationFactory.getInstance(
        auth_token).getOrganizationManager();
    ITypeManager org_member_type_manager = AuthorizationFactory.getInstance(
        auth_token).getTypeManager(0);
    IUserManager user_manager = AuthorizationFactory.getInstance(
            auth_token).getUserManager();
    IType full_time_member = null;
    try {
      // If this lookup throws, the method returns before either tree is built, because every
      // addMember below needs this type.
      full_time_member = org_member_type_manager.getType(1L);
    } catch (Exception e_0) {
      System.out.println("error in get organization member type.");
      return;
    }

    try {
      // All eleven users are looked up before anything is created. A lookup that throws ends the
      // block before the top organization exists.
      IUser gaofeng = user_manager.getUser("179230");
      IUser zhanghua = user_manager.getUser("179000");
      IUser qmg = user_manager.getUser("177777");
      IUser gaoming = user_manager.getUser("177778");
      IUser hanyz = user_manager.getUser("221777");
      IUser zhuwei = user_manager.getUser("188999");
      IUser fengyun = user_manager.getUser("188998");

      IUser zhangsan = user_manager.getUser("211001");
      IUser lisi = user_manager.getUser("211202");
      IUser wangwu = user_manager.getUser("211003");
      IUser gaomin = user_manager.getUser("211204");

      org = org_manager.createTopOrganization("renrirex", "宝信软件", "上海宝信软件股份有限公司");

      // org2 is reused for each department. After its members and three child organizations are
      // added, it is reassigned to the next sub-organization of the top organization.
      org2 = org.createSubOrganization("renrirex_yfb", "研发部", "进行各项新技术和产品研发");
      org2.addMember(gaofeng, full_time_member);
      org2.addMember(zhanghua, full_time_member);
      org2.addMember(qmg, full_time_member);
      org2.addMember(gaoming, full_time_member);
      org2.addMember(hanyz, full_time_member);

      // These child organizations get no members, and their return values are not kept.
      org2.createSubOrganization("renrirex_yfb_it","IT开发组", "进行通用IT软件产品开发与技术研究");
      org2.createSubOrganization("renrirex_yfb_at","AT开发组", "进行工业自动化软件产品开发与技术研究");
      org2.createSubOrganization("renrirex_yfb_its","ITS开发组", "进行数字化交通软件产品开发与技术研究");

      org2 = org.createSubOrganization("renrirex_erp", "ERP部", "进行企业ERP项目实施");
      org2.addMember(zhangsan, full_time_member);
      org2.addMember(lisi, full_time_member);
      org2.addMember(wangwu, full_time_member);
      org2.addMember(gaomin, full_time_member);

      org2 = org.createSubOrganization("renrirex_general", "综合管理部", "进行企业综合管理");
      org2.addMember(zhuwei, full_time_member);
      org2.addMember(fengyun, full_time_member);
      org5 = org.createSubOrganization("renrirex_system", "系统服务部", "提供系统设备服务");

      System.out.println("succeed in creating organizations for Qian yu.");
    } catch (Exception ignore) {
      // This catch prints only the message and no stack trace. The second tree below is still
      // attempted.
      System.out.println("error in creating organizations for Qian yu.");
    }

    try {
      IUser BJ = user_manager.getUser("BJ");
      IUser CHCH = user_manager.getUser("CHCH");
      IUser SHH = user_manager.getUser("SHH");
      IUser SHH1 = user_manager.getUser("SHH1");
      IUser XH = user_manager.getUser("XH");
      IUser BSH = user_manager.getUser("BSH");
      IUser PD = user_manager.getUser("PD");
      IUser SQ = user_manager.getUser("SQ");
      IUser ZHJ = user_manager.getUser("ZHJ");
      IUser RJY = user_manager.getUser("RJY");
      IUser LSH = user_manager.getUser("LSH");

      IAuthenToken wy_token = AuthenticationFactory.getAuthenToken("wy", "wy");
      // The second tree is created through a manager bound to wy's token, so it runs as wy and not
      // as the caller.
      IOrganizationManager wy_org_manager = AuthorizationFactory.getInstance(wy_token).getOrganizationManager();
      // org3, org4 and org5 are reassigned as each sibling is created, so new children attach to
      // the most recent sibling. The deepest path is China, shanghai, pudong, zhangjiang,
      // ruanjianyuan, which is five levels.
      org = wy_org_manager.createTopOrganization("China", "中国", "");
      org2 = org.createSubOrganization("beijing", "北京", "");
      org2.addMember(BJ, full_time_member);
      org3 = org2.createSubOrganization("changcheng", "长城", "");
      org3.addMember(CHCH, full_time_member);

      org2 = org.createSubOrganization("shanghai", "上海", "");
      org2.addMember(SHH, full_time_member);
      org2.addMember(SHH1, full_time_member);
      org3 = org2.createSubOrganization("xuhui", "徐汇区", "");
      org3.addMember(XH, full_time_member);
      org3 = org2.createSubOrganization("baoshan", "宝山区", "");
      org3.addMember(BSH, full_time_member);
      org3 = org2.createSubOrganization("pudong", "浦东新区", "");
      org3.addMember(PD, full_time_member);
      org4 = org3.createSubOrganization("sunqiao", "孙桥", "");
      org4.addMember(SQ, full_time_member);
      org4 = org3.createSubOrganization("zhangjiang", "张江", "");
      org4.addMember(ZHJ, full_time_member);
      // org4 now holds zhangjiang, so both org5 entries go under zhangjiang and not under sunqiao.
      org5 = org4.createSubOrganization("ruanjianyuan", "软件园", "");
      org5.addMember(RJY, full_time_member);
      org5 = org4.createSubOrganization("luoshi", "罗氏", "");
      org5.addMember(LSH, full_time_member);

      System.out.println("succeed in creating organizations for Song lei.");
    } catch (Exception e_1) {
      System.out.println("error in inputing organizations for Song lei.");
      e_1.printStackTrace();
    }
  }


  /**
   * Uses getInstance() without a token. It needs "renrirex_yfb" and the member type to already
   * exist, so inputOrganizations must have run first.
   */
  public static void AddRdMember(){
       IOrganization org = null;
       IOrganizationManager org_manager = AuthorizationFactory.getInstance().getOrganizationManager();
       ITypeManager org_member_type_manager = AuthorizationFactory.getInstance().getTypeManager(0);
       IUserManager user_manager = AuthorizationFactory.getInstance().getUserManager();
       IType full_time_member = null;
       Iterator temp = null;
       IUser temp_user = null;
       try {
         full_time_member = org_member_type_manager.getType(1L);
         // The organization is looked up by the code name inputOrganizations gave the first
         // department. If either lookup throws, the outer catch prints a stack trace and no users
         // are added.
         org = org_manager.getOrganization("renrirex_yfb");
         temp = user_manager.getAllUsers();

         // every user with an ID above 399 becomes a full-time member of the R&D organization
         while(temp.hasNext()){
           temp_user = (IUser) temp.next();
           // Each addMember has its own try, so a failing add skips only that user and the loop
           // goes on without output.
           try{
             if(temp_user.getID()>399)
                org.addMember(temp_user, full_time_member);

           }catch (Exception e){
           }
         }

       }catch (Exception e_2) {
         e_2.printStackTrace();
         System.out.println("error in get organization member type.");
       }
  }

  /**
   * Alternate entry point that runs only AddRdMember. It reads no arguments and creates no token.
   */
  public static final void main2(String[] arg) {
    new TestDataManager();
    AddRdMember();
  }


  // arg[0] is the login name and arg[1] the password of the account used to input the data
  public static final void main(String[] arg) {
    TestDataManager manager = new TestDataManager();
    try{
      // If fewer than two arguments are given, reading arg[0] or arg[1] throws inside this try.
      // The run then prints the error message and seeds nothing.
      IAuthenToken auth_token = AuthenticationFactory.getAuthenToken(arg[0], arg[1]);
      // Most failures are caught inside the steps, so the success message below can print even
      // when some records were not created.
      manager.inputUsers(auth_token);
      manager.grantPermissions(auth_token);
      manager.inputGroups(auth_token);
      manager.inputOrganizations(auth_token);
      System.out.println("succeed in inputing test data.");
    }catch(Exception e){
      System.out.println("error in inputing test data.");
      e.printStackTrace();
    }
  }

}
