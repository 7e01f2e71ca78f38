package com.renrirex.epass2.biz;

import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IResource;

import java.util.List;

/**
 * 业务元素管理器，管理应用系统元素和资源与业务操作之间的挂接关系。
 */
public interface BizElementManager {
    
    /**
     * 将下级元素挂接到操作上。
     * @param elem 下级元素对象
     * @param operation the operation
     */
    public void attachElement(IElement elem, Operation operation);
    
    /**
     * 将元素从操作上分离。
     * @param elem 元素对象
     * @param operation 操作对象
     */
    public void detachElement(IElement elem, Operation operation);
    
    /**
     * 获取挂接在指定元素上的操作。
     * @param elem 元素对象
     * @return 指定元素上挂接的操作
     */
    public Operation getAttachedOperation(IElement elem);
    
    /**
     * 获取挂接在指定操作上的元素列表。
     * @param operation 操作对象
     * @return 元素列表
     */
    public List getAttachedElement(Operation operation);
    
    /**
     * 将下级资源挂接到操作上。
     * @param resource 下级资源对象
     * @param operation 操作对象
     */
    public void attachResource(IResource resource, Operation operation);
    
    /**
     * 将下级资源从操作上分离。
     * @param resource 下级资源对象
     * @param operation 操作对象
     */
    public void detachResource(IResource resource, Operation operation);
    
    /**
     * 获取挂接在指定操作上的资源列表。
     * @param operation 操作对象
     * @return 资源列表
     */
    public List getAttachedResource(Operation operation);
    
    /**
     * 得到直接挂接在指定资源上的操作对象。
     * @param resource the resource
     * @return 直接挂接在指定资源上的操作对象列表
     */
    public List getAttachedOperation(IResource resource);
    
    /**
     * 得到最终挂接在指定资源上的操作对象。
     * @param resource 指定的资源对象。
     * @return 操作对象列表
     */
    public List getFinalAttachedOperation(IResource resource);
}
