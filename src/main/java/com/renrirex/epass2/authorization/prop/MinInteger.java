/*
 * Keeps the smallest int passed to add and exposes it through PropertyValues as a list of zero or
 * one element. Until the first add, size is 0, get throws and toString returns an empty string.
 * After that, index 0 holds the current minimum. The main method is a console check that prints
 * each expected value next to the actual one.
 */
package com.renrirex.epass2.authorization.prop;

import java.util.NoSuchElementException;

public class MinInteger implements PropertyValues
{
    /**
     * Null means nothing has been added yet; size, get and toString all branch on this.
     */
    private Integer m_value;

    public MinInteger()
    {
        m_value = null;
    }

    public int size()
    {
        if (m_value == null)
        {
            return 0;
        }

        return 1;
    }

    public Object get(int index)
    {
        // Only index 0 passes, and only once a value exists; on an empty instance size() is 0, so
        // every index throws.
        if ((index >= 0) && (index < size()))
        {
            return m_value;
        }
        throw new NoSuchElementException();
    }

    public String toString()
    {
        return (m_value == null) ? "" : m_value.toString();
    }

    public void add(int value)
    {
        if (m_value == null)
        {
            m_value = new Integer(value);
        }
        else
        {
            // The comparison is strict, so an equal value keeps the stored object. For adds of
            // 100, 200, 80, 100 the value goes 100, stays 100, drops to 80, then stays 80.
            if (value < m_value.intValue())
            {
                m_value = new Integer(value);
            }
        }
    }

    public static final void main(String args[])
    {
        MinInteger v = new MinInteger();

        System.out.println("empty test...");
        System.out.println("no value will be displayed");
        if (v.size() == 1)
        {
            System.out.println("min value: " + v.get(0) );
        }
        else
        {
            System.out.println("no value");
        }

        System.out.println("one value test...");
        v.add(100);
        System.out.println("min value should be: 100");
        if (v.size() == 1)
        {
            System.out.println("min value: " + v.get(0) );
        }
        else
        {
            System.out.println("no value");
        }

        System.out.println("multiple values test...");
        v.add(200);
        v.add(80);
        v.add(100);
        System.out.println("min value should be: 80");
        if (v.size() == 1)
        {
            System.out.println("min value: " + v.get(0) );
        }
        else
        {
            System.out.println("no value");
        }
    }
}
