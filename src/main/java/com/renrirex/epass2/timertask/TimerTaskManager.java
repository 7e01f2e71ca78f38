/*
 * Singleton that builds timer tasks from epass_task_config.xml in the Epass home directory. It
 * instantiates each task by class name and keeps it in a synchronized map keyed by name. When a
 * parameter changes, the live task is updated first (which reschedules it) and the new value is
 * then written back to the same file.
 */
package com.renrirex.epass2.timertask;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.xml.XMLFileHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;

/** <p> Title: TimerTaskManager </p> <p> Description:
 * 管理定时器，实现定时器的添加、定时器参数修改、查询等 </p>
 */

public class TimerTaskManager {
    /** 日志 */
    private static final Logger ourLogger = Logger.getLogger(TimerTaskManager.class);

    /** 配置文件名称 */
    private static final String CONFIG_FILE_NAME = "epass_task_config.xml";

    /** Task配置项 */
    private static final String TASK_TAG_NAME =
            "task";

    /** Task名称项 */
    private static final String TASK_NAME_ATTR_NAME = "name";

    /** Task描述项 */
    private static final String TASK_DESC_ATTR_NAME = "desc";

    /** Task是否需要自动调度项 */
    private static final String TASK_SCHEDULE_ATTR_NAME = "scheduleOnLoad";

    /** 定时器实例化项1，起始小时 */
    public static final String PARAM_START_HOUR = "start-hour";

    /** 定时器实例化项2，起始分钟 */
    public static final String PARAM_START_MINUTE = "start-minute";

    /** 定时器实例化项3，时间间隔 */
    public static final String PARAM_INTERVAL = "interval";

    /** 唯一实例 */
    private static volatile TimerTaskManager INSTANCE;

    /** Task集合 */
    private Map myTasks = Collections.synchronizedMap(new HashMap());

    /**
     * INSTANCE is volatile and re-checked inside the synchronized init, so only one manager is
     * created. Its constructor loads the config file on first use.
     */
    public static TimerTaskManager getInstance() {
        if (INSTANCE == null) {
            init();
        }
        return INSTANCE;
    }

    private static synchronized void init() {
        if (INSTANCE == null) {
            INSTANCE = new TimerTaskManager();
        }
    }

    private TimerTaskManager() {
        reload();
    }

    /**
     * 重新从磁盘加载Task配置文件
     *
     */
    public void reload() {

        //停止所有已安排的Task
        Iterator all_names = getAllTaskNames().iterator();

        // Names come from a copied key set, and each old task is stopped before the map is
        // cleared.
        while (all_names.hasNext()) {
            String name = all_names.next().toString();
            EpassFixedTimerTask task = getTask(name);

            task.stopTask();
        }
        myTasks.clear();

        //读取配置文件
        String filename = EpassGlobals.getEpassHome() + File.separator + CONFIG_FILE_NAME;
        Element root = XMLFileHelper.getInstance(filename).getRootElement();
        List task_elems = root.getChildren(TASK_TAG_NAME);

        //开始加载配置文件中的定时任务
        for (int i = 0; i < task_elems.size(); i++) {
            Element task_elem = (Element) task_elems.get(i);
            String name = task_elem.getAttributeValue(TASK_NAME_ATTR_NAME);
            String desc = task_elem.getAttributeValue(TASK_DESC_ATTR_NAME);
            String scheduleOnLoad = task_elem.getAttributeValue(
                    TASK_SCHEDULE_ATTR_NAME);
            // loadTask has already set the task's config, so scheduleTask below can read the start
            // parameters.
            EpassFixedTimerTask task = loadTask(task_elem);
            // loadTask has logged why; the other tasks still load.
            if (task == null) {
                continue;
            }

            // Duplicate names are logged and the earlier task is stopped. The put below keeps the later task under that name.
            if (myTasks.get(name) != null) {
                ourLogger.error(
                        "There are several tasks using same name: [" +
                        name + "]!");
                getTask(name).stopTask();
            }
            task.setName(name);
            task.setDesc(desc);
            // The check ignores case; an absent or different value leaves the task loaded but
            // unscheduled.
            if (scheduleOnLoad != null &&
                    "true".compareToIgnoreCase(scheduleOnLoad) == 0) {
                task.scheduleTask();
            }
            myTasks.put(name, task);
        }

    }

    /**
     * Returns null for an unknown name.
     */
    public EpassFixedTimerTask getTask(String task_name) {
        return (EpassFixedTimerTask) myTasks.get(task_name);
    }

    /**
     * A copy, so callers can iterate while tasks are added or removed.
     */
    public Set getAllTaskNames() {
        return new HashSet(myTasks.keySet());
    }

    /**
     * task_name must name a loaded task. An unknown parameter makes setInitialPropertyValue throw
     * before the file is touched.
     */
    public synchronized void setTaskParameterValue(String task_name,
            String param_name, String param_value) {
        EpassFixedTimerTask task = getTask(task_name);

        task.setInitialPropertyValue(param_name, param_value);
        myTasks.put(task.getName(), task);
        // The file is written last; if the task has no element in the file, the live change stays
        // applied and this call throws.
        saveParameterValueToFile(task_name, param_name, param_value);
    }

    /**
     * The className element must name a class with a public no-arg constructor that implements
     * EpassFixedTimerTask. Any failure is logged and gives null.
     */
    private EpassFixedTimerTask loadTask(Element elem) {
        if (elem == null) {
            return null;
        }
        String classname = elem.getChildText("className");

        if (classname == null || "".equals(classname.trim())) {
            return null;
        }
        try {
            Class c = Class.forName(classname);
            EpassFixedTimerTask task = (EpassFixedTimerTask) c.newInstance();
            TimerTaskConfig config = new TimerTaskConfig(elem);

            task.setInitialPropertiesConfig(config);
            if (ourLogger.isInfoEnabled()) {
                ourLogger.info("Succeed in loading TimeTask!Class name is [" +
                        task.getClass().getName() + "].");
            }
            return task;
        } catch (Exception ex) {
            ourLogger.error(ex.getMessage(), ex);
        }

        return null;
    }

    private void saveParameterValueToFile(String task_name, String param_name,
            String param_value) {
        String filename = EpassGlobals.getEpassHome() + File.separator + CONFIG_FILE_NAME;
        XMLFileHelper helper = XMLFileHelper.getInstance(filename);
        Element root = helper.getRootElement();
        List task_elems = root.getChildren(TASK_TAG_NAME);

        // Only the first task element whose name matches is updated, and the file is then saved.
        for (int i = 0; i < task_elems.size(); i++) {
            Element task_elem = (Element) task_elems.get(i);
            String name = task_elem.getAttributeValue(TASK_NAME_ATTR_NAME);

            if (task_name.equals(name)) {
                addParameterValue(task_elem, param_name, param_value);
                helper.save();
                return;
            }
        }
        String msg = "Task [" + task_name + "] not found in config file [" +
                filename + "]!";

        ourLogger.error(msg);
        throw new IllegalArgumentException(msg);
    }

    private void addParameterValue(Element elem, String param_name,
            String param_value) {
        List param_elems = elem.getChildren("init-param");

        // Sets the value of the first init-param whose param-name matches. If none matches, no
        // element is added.
        for (int i = 0; i < param_elems.size(); i++) {
            Element param_elem = (Element) param_elems.get(i);

            if (param_elem.getChildText("param-name").equals(param_name)) {
                param_elem.getChild("param-value").setText(param_value);
                return;
            }
        }
    }
}
