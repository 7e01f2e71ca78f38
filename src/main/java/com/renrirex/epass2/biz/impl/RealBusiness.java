/*
 * Wraps one business record's bean and turns each change into calls on the manager factory's
 * sub-managers. Operations and posts are created, looked up and deleted through the operation and
 * post managers, while the bean holds the business's ID, label, display name and the lists of
 * operation and post IDs it owns. Every mutating method edits the bean in place and then passes
 * this object to the business manager's updateBusiness. Create and delete methods are synchronized
 * on the instance, so a duplicate check and the insert after it cannot interleave with another of
 * these methods on the same object.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.base.DynamicLinkUserSetFactory;
import com.renrirex.epass2.biz.BizElementManager;
import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessAuthUtil;
import com.renrirex.epass2.biz.BusinessBean;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.BusinessUnitPost;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.UnitLevelSubUnitType;
import com.renrirex.epass2.biz.UnitLevelSubUnitTypeManager;
import com.renrirex.epass2.biz.UserClass;
import com.renrirex.epass2.biz.UserClassManager;
import com.renrirex.epass2.biz.manager.BusinessManagerFactory;
import com.renrirex.epass2.cache.CacheSizes;
import com.renrirex.epass2.cache.ICacheable;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.ArrayList;
import java.util.List;

public class RealBusiness implements Business, ICacheable {
  //~ Static fields/initializers =================================================

  private static final long serialVersionUID = 3789687355607059564L;

  //~ Instance fields ============================================================

  private BusinessManagerFactory myManagerFactory;
  /**
   * The ID lists here decide membership for the delete methods and are grown and shrunk by the
   * create and delete methods.
   */
  private BusinessBean myDataBean;

  //~ Constructors ===============================================================

  /**
   * Creates a new RealBusiness object.
   *
   * @param bean business bean
   * @param managerFactory business manager factory
   */
  public RealBusiness(BusinessBean bean, BusinessManagerFactory managerFactory) {
    myDataBean = bean;
    myManagerFactory = managerFactory;
  }

  //~ Methods ====================================================================

  public int getCachedSize() {
    // Worked result: with sizeOfObject() returning s, the size is 1 + 4*s, so s = 8 gives 33.
    int size = 1;
    size += 4*CacheSizes.sizeOfObject();
    return size;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getID
   *
   * @return biz ID
   */
  public long getID() {
    return myDataBean.ID;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getLabel
   *
   * @return biz label
   */
  public String getLabel() {
    return myDataBean.Label;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getDisplayName
   *
   * @return biz name
   */
  public String getDisplayName() {
    return myDataBean.DisplayName;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#setDisplayName
   *
   * @param dName
   */
  public void setDisplayName(String dName) {
    // The validated value replaces the argument, so the stored name is whatever ValidityManager
    // returns rather than the raw input.
    dName = ValidityManager.getBizName(dName);
    myDataBean.DisplayName = dName;
    myManagerFactory.getBusinessManager().updateBusiness(this);
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getOperation
   *
   * @param label operation label
   *
   * @return operation
   */
  public Operation getOperation(String label) {
    // Passes this business's ID with the label, so the operation manager resolves the label within
    // this business.
    return myManagerFactory.getOperationManager().getOperation(getID(), label);
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getPost
   *
   * @param label Post label
   *
   * @return post
   */
  public Post getPost(String label) {
    return myManagerFactory.getPostManager().getPost(getID(), label);
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#createOperation
   *
   * @param label operation label
   * @param displayName operation name
   *
   * @return new created operation
   */
  public synchronized Operation createOperation(String label, String displayName) {
    // 检查标识是否已存在
    Operation opt = null;

    // Any BusinessDomainException from the lookup is swallowed, so a thrown exception and a null
    // result both mean the label is free; only a non-null operation blocks creation.
    try {
      opt = getOperation(label);
    } catch (BusinessDomainException ex) {
    }

    if (opt != null) {
      throw new BusinessDomainException("Operation with label[" + label + "] already exists!");
    }

    // Unlike createPost, label and name reach the operation manager without a ValidityManager
    // step.
    Operation created = myManagerFactory.getOperationManager().createOperation(getID(), label, displayName);

    // The ID is appended only after the manager returns, so a failed create leaves the list
    // unchanged.
    myDataBean.operationIds.add(created.getID());
    myManagerFactory.getBusinessManager().updateBusiness(this);

    return created;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#deleteOperation
   *
   * @param operation
   */
  public synchronized void deleteOperation(Operation operation) {
    // Membership is decided by this business's own ID list, and a foreign operation is rejected
    // before any link is touched.
    if (!myDataBean.operationIds.contains(operation.getID())) {
      throw new BusinessDomainException("Operation with label[" + operation.getLabel() + "] NOT belong to " + getLabel() + " !");
    }
    // 处理关联
    // 1: 解除挂接到该操作上的Post
    List all_assigned_posts = operation.assignedPosts();

    // Post assignments go first, then element attachments, and only then the operation itself, so
    // every link is removed while the operation still exists.
    for (int i = 0; i < all_assigned_posts.size(); i++) {
      operation.unsignedTo((Post)all_assigned_posts.get(i));
    }

    // 2: 删除用户自定义挂钩
    BizElementManager bizElemMgr = myManagerFactory.getBizElementManager();
    List elem_list = bizElemMgr.getAttachedElement(operation);

    for (int i = 0; i < elem_list.size(); i++) {
      IElement elem = (IElement)elem_list.get(i);
      bizElemMgr.detachElement(elem, operation);
    }

    // 3: 删除核心对象
    myManagerFactory.getOperationManager().deleteOperation(operation);

    // 从Bean中删除操作关联
    int index = myDataBean.operationIds.indexOf(operation.getID());

    // If the operation manager's delete throws, this line and the update are never reached and the
    // bean still lists the ID.
    myDataBean.operationIds.remove(index);

    // 更新数据
    myManagerFactory.getBusinessManager().updateBusiness(this);
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getAllOperations
   *
   * @return list of operations
   */
  public List getAllOperations() {
    // Builds a fresh ArrayList with one lookup per stored ID, in ID-list order; an empty ID list
    // gives an empty result.
    long[] opt_ids = myDataBean.operationIds.toArray();
    List operations = new ArrayList();

    for (int index = 0; index < opt_ids.length; index++) {
      Operation opt = myManagerFactory.getOperationManager().getOperation(opt_ids[index]);

      operations.add(opt);
    }

    return operations;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#getAllPosts
   *
   * @return list of posts
   */
  public List getAllPosts() {
    long[] post_ids = myDataBean.postIds.toArray();
    List posts = new ArrayList();

    for (int index = 0; index < post_ids.length; index++) {
      Post post = myManagerFactory.getPostManager().getPost(post_ids[index]);

      posts.add(post);
    }

    return posts;
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#deletePost
   *
   * @param post
   */
  public synchronized void deletePost(Post post) {
    if (!myDataBean.postIds.contains(post.getID())) {
      throw new BusinessDomainException("Post with label[" + post.getLabel() + "] NOT belong to " + getLabel() + " !");
    }

    // 处理关联
    // 1: 解除Operation到Post的指派关系
    List operations = getAllOperations();

    // Only this business's operations are scanned, taken from the bean's current operation IDs.
    for (int i = 0; i < operations.size(); i++) {
      Operation opt = (Operation)operations.get(i);

      if (opt.assignedPosts().contains(post)) {
        opt.unsignedTo(post);
      }
    }

    // 2: 解除Post到单位类型的授权
    UnitLevelSubUnitTypeManager ubstManager = myManagerFactory.getUnitLevelSubUnitTypeManager();
    // Unlike step 1, every unit-level sub-unit type the manager returns is checked, not only ones
    // tied to this business.
    List allTypes = ubstManager.getAllUnitLevelSubUnitType();
    int n = allTypes.size();

    for (int i = 0; i < n; i++) {
      UnitLevelSubUnitType type = (UnitLevelSubUnitType)allTypes.get(i);

      if (type.containsPost(post)) {
        type.unSetPost(post);
      }
    }

    // 3: 从所属的BusinessUnit中删除
    List all_bizunitposts = post.getAllBusinessUnitPosts();

    for (int i = 0; i < all_bizunitposts.size(); i++) {
      BusinessUnitPost bizUnitPost = (BusinessUnitPost)all_bizunitposts.get(i);

      bizUnitPost.getBusinessUnit().unsetPost(bizUnitPost);
    }

    // 4: 删除Post动动态用户组的成员关系
    UserClass uc = UserClassManager.getPostMember(post);
    // The post's member user class is fetched once and used for both the authorization revoke and
    // the dynamic link user set removal.
    BusinessAuthUtil utilInstance = BusinessAuthUtil.getInstance();
    utilInstance.revokeUserClassAuth(uc);
    DynamicLinkUserSetFactory.UTIL.removeUserClassFromAllDLinkUserSets(uc);

    // 单位套用为岗位成员的组的清理
    utilInstance.revokeUnitLevelSubUnitTypePostMembersByPost(post);
    // 解除岗位与套用的组的连接
    DynamicLinkUserSetFactory.UTIL.removeUnitLevelSubUnitTypePostLinkByPost(post);

    // 5: 删除核心对象
    myManagerFactory.getPostManager().deletePost(post);
    // 从Bean中删除岗位关联
    int index = myDataBean.postIds.indexOf(post.getID());

    // As in deleteOperation, the ID leaves the bean only after the post manager's delete returns.
    myDataBean.postIds.remove(index);
    // 更新数据
    myManagerFactory.getBusinessManager().updateBusiness(this);
  }

  /**
   * @copy com.renrirex.epass2.biz.Business#createPost
   *
   * @param label post label
   * @param displayName post name
   *
   * @return new created post
   */
  public synchronized Post createPost(String label, String displayName) {
    // Validation happens before the duplicate check, so the check and the stored post use the same
    // label.
    label = ValidityManager.getPostLabel(label);
    displayName = ValidityManager.getPostName(displayName);

    // 检查标识是否已存在
    Post post = null;

    try {
      post = getPost(label);
    } catch (BusinessDomainException ex) {
    }

    if (post != null) {
      throw new BusinessDomainException("Post with label[" + label + "] already exists!");
    }

    Post created = myManagerFactory.getPostManager().createPost(getID(), label, displayName, false);

    myDataBean.postIds.add(created.getID());
    myManagerFactory.getBusinessManager().updateBusiness(this);

    return created;
  }

  /**
   * @copy Object.equals(Object)
   *
   * @param obj
   *
   * @return true: object equals this biz
   */
  public boolean equals(Object obj) {
    // Any Business implementation with the same ID counts as equal; null fails instanceof and
    // returns false.
    if (obj instanceof Business) {
      Business temp = (Business)obj;

      return getID() == temp.getID();
    } else {
      return false;
    }
  }

  /**
   * @copy Object.hashCode()
   *
   * @return hash code
   */
  public int hashCode() {
    // The long ID is narrowed to its low 32 bits, e.g. ID 4294967297 gives 1; equal IDs still
    // always give equal hashes, matching equals.
    return (int)getID();
  }
}
