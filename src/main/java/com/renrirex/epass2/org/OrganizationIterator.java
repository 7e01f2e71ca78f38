/*
 * Walks an array of organization ids lazily, loading each organization through the organization
 * manager when reached and returning only those the current filter accepts. A not-found id loads
 * as null. The default filter rejects null and is installed by the constructor and whenever
 * setFilter gets null, so by default missing organizations are skipped. hasNext caches one
 * accepted element for the following next, and the cursor only moves forward.
 */
package com.renrirex.epass2.org;

import com.renrirex.epass2.base.HasObjectFilter;
import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.base.ObjectFilter;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <code>OrganizationIterator</code> 是 <code>Organization</code> 的迭代器，继承
 * <code>Iterator</code> 接口，定制特殊处理行为。
 * 
 */
public class OrganizationIterator implements Iterator, HasObjectFilter {

    /**
     * 所有元素的内部标志符数组。
     */
    private long[] m_elements;
    
    /**
     * 遍历游标。
     */
    private int m_currentIndex;
    
    /**
     * 缓存变量。
     */
    private Object m_nextElement;
    
    /**
     * 生成元素的工厂类。
     */
    private ObjectFactory m_objectFactory;
    
    /**
     * 过滤器。
     * 可以选择性返回元素。
     */
    private ObjectFilter filter;

    /**
     * 构造函数。
     * @param elements 所有元素的内部标志符数组。
     */
    public OrganizationIterator(long[] elements) {

    	// Installing the default filter before anything else means getNextElement never runs with
    	// a null filter.
    	setFilter(null);
        m_currentIndex = -1;
        m_nextElement = null;
        m_elements = elements;
        // Lookups that end in OrganizationNotFoundException yield null instead of propagating,
        // leaving the decision to the filter.
        m_objectFactory = new ObjectFactory() {

            public Object loadObject(long id) {

                try {
                    IOrganization org = OrganizationFactory.getManagerInstance().getOrganization(id);
                    return (Object) org;
                } catch (OrganizationNotFoundException e) {
                    return null;
                }
            }
        };
    }

	/**
     * 判定当前遍历游标之后是否还有对象。
     * <p>
     * 该方法调用 <code>getNextElement</code> 方法获取后续对象， 并缓存作为下一次调用 <code>next</code> 的结果。
     * 
     * @return 如果后续还有对象，返回 <code>true</code>，否则返回 <code>false</code>。
     */
    public boolean hasNext() {

        // Every id has been read and nothing is cached, so the end is reached without loading
        // anything.
        if (m_currentIndex + 1 >= m_elements.length && m_nextElement == null) {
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
    public Object next() throws NoSuchElementException {

        Object element = null;
        if (m_nextElement != null) {
            element = m_nextElement;
            m_nextElement = null;
        } else {
            element = this.getNextElement();
            if (element == null) {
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

        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() + " < " + "OrganizationIterator: remove" + " >");
    }

    /**
     * <p>
     * 获取下一个对象。
     * </p>
     * <p>
     * 由于会调用工厂类加载对象，因此会进行实例化，进而可能会遇到部分对象已被系统删除，因此会加载对象失败。 该方法将会跳过这种对象，寻找下一个可用对象。
     * </p>
     * <p>
     * 如果当前对象已是最后一个，或者后续到不到可用对象都将返回 <code>null</code>。
     * </p>
     * 
     * @return 下一个对象，如果下一个不存在返回null
     */
    public Object getNextElement() {

        while (m_currentIndex + 1 < m_elements.length) {
            m_currentIndex++;
            Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
            // The filter also receives null for ids that were not found. A custom filter must
            // reject null, because a null returned here is read by hasNext and next as the end of
            // iteration. Example: ids {1, 2, 3} with a filter accepting only organization 3: one
            // call loads all three and returns organization 3.
            if (filter.filter(element)) {
                return element;
            }
        }
        return null;
    }

	/**
	 * 设置过滤器，取null时设置默认过滤器。
	 */
	public void setFilter(ObjectFilter filter) {
		// A filter set mid-iteration applies only to ids not yet read; an element already cached
		// by hasNext is returned regardless.
		if(filter != null) {
			this.filter = filter;
		} else {
			this.filter = DefaultOrganizationFilter.get();
		}
	}

	/** 默认的过滤器。 */
    public static class DefaultOrganizationFilter implements ObjectFilter {
        /**
         * One shared instance serves every iterator; the filter has no fields, so all iterators
         * can share it.
         */
        private static final DefaultOrganizationFilter INSTANCE = new DefaultOrganizationFilter();
        public static DefaultOrganizationFilter get() {
            return INSTANCE;
        }
        public boolean filter(Object object) {
            return object != null;
        }
    }
}
