/*
 * Wraps each organization from another iterator in an OrganizationProxy carrying the caller's
 * token, permissions and check flag, keeping one proxy cached between hasNext and next. Filtering
 * happens in the source, not here: setFilter passes the filter down when the source supports one.
 * The filter therefore acts on the unwrapped organizations before they are wrapped.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.authorization.Permissions;
import com.renrirex.epass2.base.HasObjectFilter;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.ObjectFilter;
import com.renrirex.epass2.base.ProxyFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <code>OrganizationIteratorProxy</code> 为 <code>IOrganization</code> 对象的迭代器代理类。
 * 其实现
 * <code>Iterator</code>
 * 接口，在真正使用以前初始化 <code>IOrganization</code> 实例为真实实例的同时添加权限控制。
 * 
 */
public class OrganizationIteratorProxy implements Iterator, HasObjectFilter {

    /**
     * 是否需要进行权限控制。
     */
    private boolean m_need_perms_check;

    /**
     * 对象迭代器。
     */
    private Iterator m_iterator;
    
    /**
     * 下一个元素。
     */
    private Object m_nextElement;

    /**
     * 访问令牌。
     */
    private IAuthenToken m_token;
    
    /**
     * 访问令牌所对应的权限信息。
     */
    private Permissions m_permissions;
    
    /**
     * 生成对象的工厂类。
     */
    private ProxyFactory m_proxyFactory;
    
    /**
     * 构造函数。
     * @param iterator         将要代理的对象迭代器
     * @param token            访问令牌。
     * @param permissions      访问令牌对应的权限信息。
     * @param need_perms_check 是否需要进行权限检查。
     */
    public OrganizationIteratorProxy(Iterator iterator, IAuthenToken token, Permissions permissions, boolean need_perms_check) {

        // Captured once and handed unchanged to every OrganizationProxy this iterator creates.
        m_need_perms_check = need_perms_check;
        m_nextElement = null;
        m_iterator = iterator;
        m_token = token;
        m_permissions= permissions;
        m_proxyFactory = new ProxyFactory() {

            public Object createProxy(Object obj, IAuthenToken token, Permissions perms, boolean need_perms_check) {

                // The cast expects the source to yield IOrganization objects.
                return (Object) new OrganizationProxy((IOrganization)obj, token, perms, need_perms_check);
            }
        };
    }

    /**
     * 判定当前遍历游标之后是否还有对象.
     * <p>
     * 该方法调用 <code>getNextElement()</code> 方法获取后续对象， 并缓存作为下一次调用 <code>next</code> 
     * 的结果。
     * 
     * @return 如果后续还有对象，返回 <code>true</code>，否则返回 <code>false</code>。
     */
    public boolean hasNext() {

        // Exhaustion is decided by the source's hasNext, so any filtering the source does is
        // already applied when this returns false.
        if (!m_iterator.hasNext() && m_nextElement == null) {
            return false;
        }

        if (m_nextElement == null) {
            m_nextElement = this.getNextElement();
            if (m_nextElement == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前遍历游标之后的下一个对象。
     * 
     * @return 当前遍历游标之后的下一个对象。
     * @exception java.util.NoSuchElementException 如果当前遍历游标之后没有对象,抛出该异常。
     */
    public Object next() {

        Object element = null;
        if (m_nextElement != null) {
            element = m_nextElement;
            m_nextElement = null;
        } else {
            element = this.getNextElement();
            if (element == null) {
                // Reached only when next is called with nothing cached and the source is
                // exhausted.
                throw new NoSuchElementException();
            }
        }
        return element;
    }

    /**
     * 该方法不支持，抛出异常。
     * 
     * @exception java.lang.UnsupportedOperationException 如果调用该方法，抛出该异常。
     */
    public void remove() {

        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() + " < " + "OrganizationIteratorProxy: remove" + " >");
    }

    /**
     * <p>
     * 获取下一个对象。
     * </p>
     * <p>
     * 获取真实对象后，将会生成相应的代理类，如果生成结果为 <code>null</code>，将会跳过该对象。
     * </p>
     * <p>
     * 如果当前对象已是最后一个，或者后续到不到可用对象都将返回 <code>null</code>。
     * </p>
     * 
     * @return 下一个对象，如果下一个不存在返回null
     */
    public Object getNextElement() {

        // Pulls one source element per pass and wraps it, so proxies are built only for elements
        // actually reached.
        while (m_iterator.hasNext()) {
            Object element = m_proxyFactory.createProxy(m_iterator.next(), m_token, m_permissions, m_need_perms_check);

            if (element != null) {
                return element;
            }
        }
        return null;
    }

	/**
	 * 如果被代理的迭代器支持过滤器，则将过滤器设置给它。
	 */
	public void setFilter(ObjectFilter filter) {
       // A source without HasObjectFilter gets no filter and no error is raised, so the call has
       // no effect. An element already cached in m_nextElement, or already cached inside the
       // source, is not filtered again.
       if(m_iterator instanceof HasObjectFilter){
           ((HasObjectFilter)m_iterator).setFilter(filter);
       }	
	}
}
