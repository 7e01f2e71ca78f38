/*
 * Walks an array of application system ids and loads each system through the current manager only
 * when it is reached, skipping ids whose system is not found. hasNext looks ahead by loading the
 * next system into m_nextElement. next hands out that buffered system or, if none is buffered,
 * loads one itself, so next works with or without a preceding hasNext.
 */
package com.renrirex.epass2.appsystem;

import com.renrirex.epass2.base.ObjectFactory;
import com.renrirex.epass2.lang.EpassStringsManager;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class AppSystemIterator implements Iterator {

    private long[] m_elements;

    /**
     * Index of the last id tried; it starts at -1 so the first load reads index 0.
     */
    private int m_currentIndex;

    private Object m_nextElement;

    private ObjectFactory m_objectFactory;

    public AppSystemIterator(long[] elements) {
        m_currentIndex = -1;
        m_nextElement = null;
        m_elements = elements;

        // loads the AppSystem for an id, or null when it is not found
        m_objectFactory = new ObjectFactory() {
            public Object loadObject(long id) {
                IAppSystem app_system;
                try {
                    app_system = AppSystemFactory.getManagerInstance().getAppSystem(id);
                    return app_system;
                } catch(AppSystemNotFoundException e) {
                    return null;
                }
            }
        };
    }

    public boolean hasNext() {
        if((m_currentIndex + 1 >= m_elements.length) && m_nextElement == null) {
            return false;
        } else {
            if(m_nextElement == null) {
                m_nextElement = getNextElement();
                if(m_nextElement == null) {
                    return false;
                }
            }
            // m_nextElementに実体が格納されていることを保証する
            return true;
        }
    }

    public Object next() throws java.util.NoSuchElementException {
        Object element = null;
        if(m_nextElement != null) {
            element = m_nextElement;
            m_nextElement = null;
        } else {
            element = getNextElement();
            if(element == null) {
                // m_nextElementに実体が格納されず、作業終了
                throw new NoSuchElementException();
            }
        }
        return element;
    }

    public void remove() {
        throw new UnsupportedOperationException(EpassStringsManager.instance.getUnsupportedOperation() + " < AppSystemIterator: remove >");
    }

    /**
     * Advances past ids that load as null until one loads. For ids {5, 7, 9} with 7 missing, the
     * first call returns system 5 at index 0. The second tries index 1, gets null, then returns
     * system 9 at index 2. A third call returns null because index 3 is past the end.
     */
    public Object getNextElement() {
        while((m_currentIndex + 1) < m_elements.length) {
            m_currentIndex = m_currentIndex + 1;

            Object element = m_objectFactory.loadObject(m_elements[m_currentIndex]);
            if(element != null) {
                // 正常にgetだけたので、AS実体を返す
                return element;
            }
        }
        // 正常な実体が取れなかったので終わり
        return null;
    }

}
