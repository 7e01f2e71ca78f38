/*
 * Loads, creates, deletes and saves business records through a DataLoader and wraps each loaded
 * record into a Business via the object factory. Both lookups fill the bean's operation and post
 * ID lists from the operation and post loaders before wrapping, and creation gives a new record
 * empty lists. Deletion uses the business's own delete methods for each operation and post before
 * removing the record, and updates write only ID, label and display name.
 */
package com.renrirex.epass2.biz.impl;

import com.renrirex.epass2.biz.Business;
import com.renrirex.epass2.biz.BusinessBean;
import com.renrirex.epass2.biz.BusinessDomainException;
import com.renrirex.epass2.biz.Operation;
import com.renrirex.epass2.biz.Post;
import com.renrirex.epass2.biz.loader.DataLoader;
import com.renrirex.epass2.biz.manager.BusinessManager;
import com.renrirex.epass2.biz.manager.BusinessObjectFactory;
import com.renrirex.epass2.util.LongList;
import com.renrirex.epass2.validity.ValidityManager;

import java.util.List;

/**
 * 业务逻辑系统中业务总体管理的标准实现，负责调用下级模块管理业务对象下的
 * 操作，岗位和执行者等业务时均需要首先调用本管理接口的方法获得对应业务对
 * 象的实例，然后再调用该实例下的具体业务方法。
 *
 */
public class RealBusinessManager implements BusinessManager {
  //~ Instance fields ============================================================

  private DataLoader myDataLoader;
  private BusinessObjectFactory myBizObjectFactory;

  //~ Constructors ===============================================================

  /**
   * Creates a new RealBusinessManager object.
   *
   * @param dataLoader
   * @param boFactory
   */
  public RealBusinessManager(DataLoader dataLoader, BusinessObjectFactory boFactory) {
    myDataLoader = dataLoader;
    myBizObjectFactory = boFactory;
  }

  //~ Methods ====================================================================

  /**
   * @copy BusinessManager#getAllBusinessID
   *
   * @return
   */
  public long[] getAllBusinessID() {
    return myDataLoader.getBusinessDataLoader().loadAllIDs();
  }

  /**
   * @copy BusinessManager#getBusiness
   *
   * @param id
   * @return
   */
  public Business getBusiness(long id) {
    BusinessBean bean = myDataLoader.getBusinessDataLoader().load(id);

    // A null bean from the loader becomes a BusinessDomainException, so callers never receive a
    // null Business.
    if (bean == null) {
      throw new BusinessDomainException("Business with ID[" + id + "] not exists!");
    }

    // The ID lists are not part of the loaded bean; they come from the operation and post loaders,
    // keyed by the business ID.
    bean.operationIds = new LongList(myDataLoader.getOperationDataLoader().loadAllIDs(bean.ID));
    bean.postIds = new LongList(myDataLoader.getPostDataLoader().loadAllIDs(bean.ID));

    return myBizObjectFactory.getConcreteBusiness(bean);
  }

  /**
   * @copy BusinessManager#getBusiness
   *
   * @param label
   * @return
   */
  public Business getBusiness(String label) {
    BusinessBean bean = myDataLoader.getBusinessDataLoader().load(label);

    if (bean == null) {
      // RealBusinessDomainManager.createBusiness relies on this exception to decide that a label
      // is free.
      throw new BusinessDomainException("Business with Label[" + label + "] not exists!");
    }

    bean.operationIds = new LongList(myDataLoader.getOperationDataLoader().loadAllIDs(bean.ID));
    bean.postIds = new LongList(myDataLoader.getPostDataLoader().loadAllIDs(bean.ID));

    return myBizObjectFactory.getConcreteBusiness(bean);
  }

  /**
   * @copy BusinessManager#createBusiness
   *
   * @param label
   * @param name
   * @return
   */
  public Business createBusiness(String label, String name) {
    label = ValidityManager.getBizLabel(label);
    name = ValidityManager.getBizName(name);

    myDataLoader.getBusinessDataLoader().insert(label, name);

    // The record is read back by label to obtain its assigned ID; a null read-back counts as a
    // failed create.
    BusinessBean newBean = myDataLoader.getBusinessDataLoader().load(label);

    if (newBean == null) {
      throw new BusinessDomainException("Create Business with label[" + label + "], name[" + name + "] failed!");
    }

    // A new business has no operations or posts, so the lists start empty instead of being loaded.
    newBean.operationIds = new LongList();
    newBean.postIds = new LongList();

    return myBizObjectFactory.getConcreteBusiness(newBean);
  }

  /**
   * @copy BusinessManager#deleteBusiness
   *
   * @param business
   */
  public void deleteBusiness(Business business) {
    // Operations are removed before posts, each through the Business's own delete methods so their
    // links are cleared; each list is fetched once before its loop.
    List all_operations = business.getAllOperations();

    for (int i = 0; i < all_operations.size(); i++) {
      business.deleteOperation((Operation)all_operations.get(i));
    }

    List all_posts = business.getAllPosts();

    for (int i = 0; i < all_posts.size(); i++) {
      business.deletePost((Post)all_posts.get(i));
    }

    myDataLoader.getBusinessDataLoader().delete(business.getID());
  }

  /**
   * @copy BusinessManager#updateBusiness
   *
   * @param biz
   */
  public void updateBusiness(Business biz) {
    // Only ID, label and display name go into the bean sent to update; the operation and post ID
    // lists are not part of this write.
    BusinessBean bean = new BusinessBean();

    bean.ID = biz.getID();
    bean.Label = biz.getLabel();
    bean.DisplayName = biz.getDisplayName();

    myDataLoader.getBusinessDataLoader().update(bean);
  }
}
