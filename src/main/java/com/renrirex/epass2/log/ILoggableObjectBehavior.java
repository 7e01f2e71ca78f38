package com.renrirex.epass2.log;

/**
 * 可记录日志的行为接口
 * 
 */
public interface ILoggableObjectBehavior {

    /**
     * @return id
     */
    public long getID();

    /**
     * @return label
     */
    public String getLabel();

    /**
     * @return name
     */
    public String getName();

    /**
     * @param value name
     */
    public void setName(String value);

    /**
     * @return desc
     */
    public String getDesc();

    /**
     * @param value desc
     */
    public void setDesc(String value);

    /**
     * @return 是否允许记录日志
     */
    public boolean isLogEnabled();

    /**
     * @param value log enabled
     */
    public void setLogEnable(boolean value);

}
