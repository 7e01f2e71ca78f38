/*
 * Keeps the smallest long passed to add and exposes it through PropertyValues as a list of at most
 * one element. Before any add, size is 0, get throws for every index and toString returns an empty
 * string. Afterwards index 0 returns the running minimum as a Long. The main method prints
 * expected and actual results for an empty instance, one value and several values.
 */
package com.renrirex.epass2.authorization.prop;

import java.util.NoSuchElementException;

public class MinLong implements PropertyValues
{
    /**
     * A null value stands for "no value yet" and is what makes size report 0.
     */
    private Long m_value;

    public MinLong()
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
        // Valid only for index 0 when a value is held; any other index, or an empty instance,
        // throws NoSuchElementException.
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

    public void add(long value)
    {
        if (m_value == null)
        {
            m_value = new Long(value);
        }
        else
        {
            // m_value is unboxed for the comparison. Only a strictly smaller value replaces it, so
            // adds of 100, 200, 80, 100 end at 80.
            if (value < m_value)
            {
                m_value = new Long(value);
            }
        }
    }

    public static final void main(String args[])
    {
        MinLong v = new MinLong();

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
