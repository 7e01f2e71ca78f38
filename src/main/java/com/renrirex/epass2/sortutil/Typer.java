/*
 * Pairs any object with a fixed sort type and ID so SortUtils can sort it as a Sortable and then
 * recover the object.
 */
package com.renrirex.epass2.sortutil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper of real object which is sortable.
 */
public class Typer implements Sortable {

	private String type;
	private long ID;
	private Object obj;

	public Typer(String type, long ID, Object obj) {
		this.type = type;
		this.ID = ID;
		this.obj = obj;
	}

	public String getSortType() {
		return type;
	}

	public long getSortID() {
		return ID;
	}

	public Object getObj() {
		return obj;
	}

	/**
	 * Unwraps in iteration order; each element must be a Typer or the cast fails.
	 */
	public static Iterator getObjIt(Iterator it) {
		List tmp = new ArrayList();
		while (it.hasNext()) {
			Typer typer = (Typer) it.next();
			tmp.add(typer.getObj());
		}
		return tmp.iterator();
	}

}
