/*
 * Holds distinct objects as the keys of a HashMap, so adding an equal object again keeps one
 * entry. The objects are exposed by index through PropertyValues. Indexed reads use an array
 * snapshot of the keys; add discards the snapshot and get rebuilds it when needed. Element order
 * follows HashMap iteration rather than insertion order, and it may change after an add.
 */
package com.renrirex.epass2.authorization.prop;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ObjectSet implements PropertyValues
{
	/**
	 * The keys are the members; add stores null as every value.
	 */
	private Map m_objs;
	/**
	 * Cached array of the keys used by get; null means it is stale and must be rebuilt.
	 */
	private Object []m_values;

	public ObjectSet()
	{
		m_objs = new HashMap();
		m_values = null;
	}

	public int size()
	{
		return m_objs.size();
	}

	public Object get(int index)
	{
		if (m_values == null)
		{
			// Rebuilt only after add has cleared the cache, so a loop of get calls reuses one
			// array.
			m_values = m_objs.keySet().toArray();
		}

		if (m_values == null)
		{
			m_values = new Object[0];
		}

		// The snapshot length matches size() because every add clears the cache before the next
		// get.
		if ((index >= 0) && (index < m_values.length))
		{
			return m_values[index];
		}
		throw new NoSuchElementException();
	}

	public String toString()
	{
		// Built fresh on each call instead of from the cache. Three members give "(a,b,c)".
		Object []values = m_objs.keySet().toArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++)
		{
			if (i == 0)
			{
				sb.append("(");
			}
			else
			{
				sb.append(",");
			}
			sb.append(values[i].toString());
		}
		// With no members the loop never opens the bracket, so it is added here and the result is
		// "()".
		if (values.length == 0)
		{
			sb.append("(");
		}
		sb.append(")");

		return sb.toString();
	}

	public void add(Object value)
	{
		m_objs.put(value, null);
		//touch m_values
		m_values = null;

		return;
	}

	public static final void main(String args[])
	{
		ObjectSet os = new ObjectSet();
		
		os.add("k1");
		os.add("k2");
		os.add("100");
		
		{
			PropertyValues pv = (PropertyValues)os;
			System.out.println("total object count: " + pv.size());
			for (int i = 0; i <pv.size() ; i++)
			{
				System.out.println("object<" + i + ">: " + pv.get(i));
			}
			System.out.println("object set: " + pv.toString());
		}

		System.out.println("add another object...");
		os.add("k88");
		// The second "k88" replaces an equal key, so the count goes from 3 to 4, not 5.
		os.add("k88");
		
		{
			PropertyValues pv = (PropertyValues)os;
			System.out.println("total object count: " + pv.size());
			for (int i = 0; i <pv.size() ; i++)
			{
				System.out.println("object<" + i + ">: " + pv.get(i));
			}
			System.out.println("object set: " + pv.toString());
		}

		return;
	}
}
