/*
 * Unchecked exception for business-domain failures. Because it needs no throws clause, lookups
 * such as getBusinessUnitPost can raise it and callers can catch it selectively.
 */
package com.renrirex.epass2.biz;

public class BusinessDomainException
	extends RuntimeException
{
	private static final long serialVersionUID = -6360815587701086713L;

	public BusinessDomainException()
	{
		super();
	}

	public BusinessDomainException(String msg)
	{
		super(msg);
	}

	public BusinessDomainException(Throwable cause)
	{
		super(cause);
	}

	public BusinessDomainException(String message, Throwable cause)
	{
		super(message,cause);
	}
}
