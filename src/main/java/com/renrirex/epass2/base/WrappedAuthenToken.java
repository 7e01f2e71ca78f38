package com.renrirex.epass2.base;

/**
 * 带时间标志的授权标识的包装类。
 */
public class WrappedAuthenToken {
	/**
	 * 构造方法。
	 * @param token 授权标识。
	 */
	public WrappedAuthenToken(IAuthenToken token) {
		// The create and last-access times start equal, in milliseconds since the epoch. The
		// removal flag stays false until a caller sets it.
		myToken = token;
		myTicketCreateTime = System.currentTimeMillis();
		myLastAccessTime = myTicketCreateTime;
		myNeedToBeRemoved = false;
	}
	
	/**
	 * 获取授权标识。
	 * @return IAuthenToken对象。
	 */
	public IAuthenToken getToken() {
		return myToken;
	}
	
	/**
	 * 获取标识创建的时间。
	 * @return 时间数值。
	 */
	public long getTicketCreateTime() {
		return myTicketCreateTime;
	}
	
	/**
	 * 获取上次通信时间。
	 * @return 时间数值。
	 */
	public long getLastAccessTime() {
		return myLastAccessTime;
	}
	
	/**
	 * 设置最后一次访问时间。
	 * @param access_time 时间值。
	 */
	public void setLastAccessTime(long access_time) {
		// The value is stored as given and not checked against the creation time.
		myLastAccessTime = access_time;
	}
	
	/**
	 * 获取是否需要被删除。
	 * @return true需要被删除。
	 */
	public boolean needToBeRemoved() {
		return myNeedToBeRemoved;
	}
	
	/**
	 * 设置是否需要被删除。
	 * @param need true需要被删除。
	 */
	public void setNeedToBeRemoved(boolean need) {
		myNeedToBeRemoved = need;
	}
	
	private IAuthenToken myToken;
	private long myTicketCreateTime;
	private long myLastAccessTime;
	private boolean myNeedToBeRemoved;
}
