package com.renrirex.epass2.biz;

/**
 * 级别类，如高级工程师， 财务操作员等
 */
public interface Level {

	/**
	 * @return ID 级别 的AUTO_ID
	 */
	long getID();

	/**
	 * @return 级别的标签,比如0,1,2，3等
	 */
	String getLabel();

	/**
	 * 返回级别的描述
	 * @return
	 */
	String getDesc();

	/**
	 * 返回级别的具体值,0,1,2,3等，值越小，表示越小
	 */
	int getLevelValue();

	/**
	 * 设置级别的描述
	 * @param desc
	 */
	void setDesc(String desc);

	/**
	 * 设置级别的取值
	 * @param level_value
	 */
	void setLevelValue(int level_value);

}
