/*
 * Checked exception carrying only an optional message; it adds no fields or behaviour.
 */
package com.renrirex.epass2.base;

public class TooBigManualIDValueException extends Exception
{
	private static final long serialVersionUID = -5849479601737921157L;

	public TooBigManualIDValueException()
	{
		super();
	}

	public TooBigManualIDValueException(String msg)
	{
		super(msg);
	}

}
