package com.renrirex.epass2.timertask;

import java.util.Date;

/** <p> Title: EpassFixedTimerTask </p> <p> Description:
 * 带控制和维护功能的定时器接口 </p>
 */
public interface EpassFixedTimerTask {

    /**
     * 取得配置文件中的初始参数
     *
     * @param name 参数名称
     *
     * @return 参数值
     */
    public String getInitialPropertyValue(String name);

    /**
     * 根据名称修改初始参数
     *
     * @param name 参数名称
     * @param value 参数值
     */
    public void setInitialPropertyValue(String name, String value);

    /**
     * 取得配置文件中的初始参数描述信息
     *
     * @param name 参数名称
     *
     * @return 参数的描述值
     */
    public String getInitialPropertyDesc(String name);

    /**
     * 取得初始配置类对象
     *
     * @return 配置类对象
     */
    public TimerTaskConfig getInitialPropertiesConfig();

    /**
     * Supplies the parameters that scheduleTask reads: start-hour, start-minute and interval. The
     * shown implementation uses it without null checks, so it must be set before scheduling or any
     * parameter access. Replacing it does not reschedule a running task.
     */
    public void setInitialPropertiesConfig(TimerTaskConfig config);

    /**
     * 取得Task名称
     *
     * @return Task名称
     */
    public String getName();

    /**
     * 给Task设定名称
     *
     * @param name
     *            Task名称
     */
    public void setName(String name);

    /**
     * 取得Task描述
     *
     * @return Task描述
     */
    public String getDesc();

    /**
     * 给Task设定描述
     *
     * @param desc
     *            Task描述
     */
    public void setDesc(String desc);

    /**
     * 使Task进入定时器调度队列中，准备调度
     */
    public void scheduleTask();

    /**
     * 停止Task，清理资源、释放调度器
     */
    public void stopTask();

    /**
     * 检查Task是否被安排定时器
     *
     * @return 是否被安排定时器
     */
    public boolean isTaskScheduled();

    /**
     * 检查Task是否处于运行状态
     *
     * @return true：正在运行；false：未运行
     */
    public boolean isTaskRunning();

    /**
     * 取得Task上一次的执行时间
     *
     * @return 执行时间
     */
    public Date getLastRunningTime();

    /**
     * 取得Task下一次定时执行时间
     *
     * @return 执行时间
     */
    public Date getNextScheduledTime();

    /**
     * 立即执行一次任务
     */
    public void runTask();
}
