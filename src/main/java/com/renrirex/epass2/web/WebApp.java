/*
 * Models one web application rooted at an existing directory and turns its files into UrlResource
 * sets. loadAllFileResources lists regular files recursively through DirectoryUtil and keeps the
 * list in m_all_files when this app's cache flag or the manager's rule allows it. getFileResouce
 * filters that list with ResFilter and splits each entry into directory and name. Struts resources
 * pair web.xml entries read by WebXMLParser with action paths from ConfigXMLParser, and each file
 * listing marks the app as latest visited in its WebAppManager.
 */
package com.renrirex.epass2.web;

import com.renrirex.epass2.util.file.DirectoryUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * @description <p>web应用的对象<p>
 *
 */
public class WebApp {

    private static Logger LOG = Logger.getLogger(WebApp.class.getName());

    /** Absolute path of the Web application */
    private File m_absolute_path = null;

    /** the name of web application */
    private String m_app_name = null;

    /** the manager of application */
    private WebAppManager m_app_manager = null;

    /** The List of AbsoluteFileResources in Web application */
    private List m_all_files = null;

    private boolean m_cache_enabled = false;

    /**
     * 构建一个WebApp对象实例
     * @param app_label web应用名称
     * @param app_path web应用的绝对路径
     * @param app_manager web应用的manager
     */
    public WebApp(String app_label, File app_path, WebAppManager app_manager) {
        // The directory check runs before any field is set, so a rejected app is never partly
        // built.
        if (!app_path.isDirectory()) {
            throw new IllegalArgumentException(" [" + app_path.getAbsolutePath() + "] is not an existed directory! ");
        }

        m_app_name = app_label;
        m_absolute_path = app_path;
        m_app_manager = app_manager;
    }

    /**
     * 开启这个应用的缓存功能
     *
     */
    public void enableCache(boolean enable) {

        // Repeating the current setting returns at once and leaves any cached list untouched.
        if (m_cache_enabled == enable) {
            return;
        }

        m_cache_enabled = enable;

        //假如不需要临时的缓存，就清除缓存的文件列表
        if (!m_cache_enabled && !m_app_manager.isCacheEnabledWithRule(this)) {
            // Reached only when neither this flag nor the manager's rule wants caching; turning
            // caching on stores nothing until the next load.
            m_all_files = null;
        }

    }

    /**
     * 得到应用缓存功能开启情况
     */
    public boolean isCacheEnabled() {
        return m_cache_enabled;
    }

    /**
     * 得到管理的应用管理
     * @return <code>WebAppManager</code> 
     */
    public WebAppManager getManager() {
        return m_app_manager;
    }

    /**
     * 得到这个Web应用的名字
     *
     */
    public String getName() {
        return m_app_name;
    }

    /**
     * 得到这个应用的绝对路径 
     * @return <code>Java.util.File</code> 代表web应用的路径。
     */
    public File getAbsolutePath() {
        return m_absolute_path;
    }

    /**
     * 根据路径放回这个应用所有的文件列表
     */
    private List loadAllFileResources() {
        // The cached list itself is returned, not a copy; its entries are String paths that
        // getFileResouce casts and splits.
        if (m_all_files != null) //假如文件已经缓存，很好直接返回
        {
            return m_all_files;
        }

        //假如没有缓存，查找缓存所有的文件名
        DirectoryUtil util = DirectoryUtil.getDirectoryUtil(m_absolute_path);
        List file_list = util.listRecursively(new FilenameFilter() {
            //应用的文件的过滤器，只接收实体文件数据
            public boolean accept(File dir, String name) {
                // Only entries that are regular files pass; each is rebuilt from dir and name so
                // it can be tested on disk.
                File item = new File(dir.getAbsolutePath() + File.separator + name);
                if (item.isFile()) {
                    return true;
                }
                return false;
            }
        });

        //判断是否需要缓存这个文件
        if (m_cache_enabled || m_app_manager.isCacheEnabledWithRule(this)) {
            // Without caching, every call walks the directory tree again.
            m_all_files = file_list;
        }
        return file_list;
    }

    /**
     * 取得所有的文件的资源数据
     *
     */
    public Set getAllFileResources() {

        // Two empty filters give ResFilter empty arrays, and those accept every file.
        return getFileResouce("", "");
    }

    /**
     * 赛选得到应用的资源集合
     * @param name_filter 文件名字赛选
     * @param suffix_filter 文件后缀赛选
     * @return <code>Set</code>
     */
    public Set getFileResouce(String name_filter, String suffix_filter) {

        //更新m_app_manager 这样能够保证，缓存的应用是最新访问的
        m_app_manager.setToBeLatestVisited(this);
        // setToBeLatestVisited runs before the listing, on every call, whether or not any file
        // matches.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Begin to getFileResource( name_filter:" + name_filter + ", suffix_filter:" + suffix_filter + " ) now cache[" + m_cache_enabled + "] Time[" + System.currentTimeMillis() + "] ");
        }
        ResFilter res_filter = new ResFilter(name_filter, suffix_filter);

        //所有的文件的列表
        Set file_resources = new HashSet();

        //读取这个应用所有的文件
        List result = loadAllFileResources();
        if (LOG.isDebugEnabled()) {
            LOG.debug(" There are  " + result.size() + " file resources in the webapp[" + m_app_name + "]");
        }

        for (int i = 0; i < result.size(); i++) {

            //find all files in this web app
            String fullPath = (String) result.get(i);

            if (!res_filter.accept(fullPath)) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("For file[" + fullPath + "] failed to satisfy filters[" + name_filter + "," + suffix_filter + "]");
                }
                continue;
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug("For file[" + fullPath + "] satisfy filters[" + name_filter + "," + suffix_filter + "]");
            }

            // Example with '/' as separator: "img/logo.gif" gives name "logo.gif" and path "/img";
            // "index.jsp" has no separator and gives path "" with name "index.jsp".
            int index = fullPath.lastIndexOf(File.separator);
            String res_path;
            String res_name;
            if (index == -1) {
                res_path = "";
                res_name = fullPath;
            } else {
                res_name = fullPath.substring(index + 1);
                res_path = File.separator + fullPath.substring(0, index);
            }
            UrlResource fileRes = new UrlResource(res_name, res_path, this);

            // Duplicates collapse because UrlResource equality covers app, path and name.
            file_resources.add(fileRes);
        }  //end for

        if (LOG.isDebugEnabled()) {
            LOG.debug("Finish to getFileResource( name_filter:" + name_filter + ", suffix_filter:" + suffix_filter + " ) Time[" + System.currentTimeMillis() + "] ");
        }
        return file_resources;
    }

    /**
     * 按照路径和文件名给资源排序
     * @param res_list
     * @param ascend 从小到大，还是从大到小。
     */
    public void sortAllResouceByLabel(List res_list, boolean ascend) {

        final boolean ascd = ascend;
        Comparator comp = new Comparator() {
            public int compare(Object o1, Object o2) {
                // Items must all be UrlResource or the cast throws ClassCastException; comparison
                // is case-insensitive and directory path decides first, so files in "/a" precede
                // those in "/b" whatever their names.
                UrlResource g1 = (UrlResource) o1;
                UrlResource g2 = (UrlResource) o2;
                //先按照目录排序
                int result = g1.getResPath().toLowerCase().compareTo(g2.getResPath().toLowerCase());
                if (result == 0) {//就按照文件名字排序
                    result = g1.getResName().toLowerCase().compareTo(g2.getResName().toLowerCase());
                }
                // Descending order negates the result, so ties stay ties and Collections.sort,
                // being stable, keeps their original order.
                return ascd ? result : -result;
            }
        };

        //给结果排序
        Collections.sort(res_list, comp);
    }

    /**
     * 排序操作
     * @param res_list 资源队列
     * @param ascend 顺序
     */
    public void sortAllResouceByName(List res_list, boolean ascend) {

        final boolean ascd = ascend;
        Comparator comp = new Comparator() {
            public int compare(Object o1, Object o2) {
                UrlResource g1 = (UrlResource) o1;
                UrlResource g2 = (UrlResource) o2;
                //先按照文件名字排序
                int result = g1.getResName().toLowerCase().compareTo(g2.getResName().toLowerCase());
                // Ties on file name fall back to the full label, which then differs only by app
                // name and path.
                if (result == 0) {//就按照完整的标签排序
                    result = g1.getResLabel().toLowerCase().compareTo(g2.getResLabel().toLowerCase());
                }
                return ascd ? result : -result;
            }
        };

        //给结果排序
        Collections.sort(res_list, comp);
    }

    private String[] getConfigFile(String Action_name) {
        // Each call builds its own WebXMLParser, so getStrutsRes parses web.xml once for the
        // suffix and again for the config file list.
        WebXMLParser parser = new WebXMLParser(m_absolute_path.getAbsolutePath() + "/WEB-INF/web.xml");//这里仍然有提取xml文件的路径依赖问题
        return parser.getConfigFile(Action_name);
    }

    public Set getStrutsRes(String servlet_name) {

        Set result = new HashSet();
        LOG.debug("get serlet name <" + servlet_name + ">");
        //取得该config文件下面的filetype和presection的配置信息
        LOG.debug("Begin to get struts resource suffix; Time :<" + System.currentTimeMillis() + ">");
        // The suffix is read once and appended to every action prefix from every config file.
        String action_suffix = getActionSuffix(servlet_name);
        LOG.debug("End in getting struts resource suffix:<" + action_suffix + "; Time :<" + System.currentTimeMillis() + ">");

        LOG.debug("Begin to get struts config file name; Time :<" + System.currentTimeMillis() + ">");
        String[] config_file = getConfigFile(servlet_name);
        LOG.debug("End in getting struts config file name; Time :<" + System.currentTimeMillis() + ">");
        // config_file is read in pairs: the even entry is the resource path and the odd entry a
        // config file path appended to the app directory, so the array length must be even.
        for (int i = 0; i < config_file.length; i = i + 2) {//读所有的配置文件

            String config_path = config_file[i];
            LOG.debug("Begin in getting struts resource prefix; Time :<" + System.currentTimeMillis() + ">");
            String[] action_prefix = ConfigXMLParser.getActionPrefix(m_absolute_path.getAbsolutePath() + config_file[i + 1]);
            LOG.debug("End in getting struts resource prefix; Time :<" + System.currentTimeMillis() + ">");
            //读出所有的配置文件的path属性
            for (int j = 0; j < action_prefix.length; j++) {
                LOG.debug("Add a structs resouce : <" + action_prefix[j] + action_suffix + ">" + "Path is <" + config_path + ">");
                // Example: the pair {"/admin", "/WEB-INF/struts-admin.xml"} gives resources with
                // path "/admin" whose names are each prefix from that file followed by the suffix.
                UrlResource strutsRes = new UrlResource(action_prefix[j] + action_suffix, config_path, this);
                result.add(strutsRes);
            }
        }
        return result;
    }

    private String getActionSuffix(String Action_name) {
        WebXMLParser parser = new WebXMLParser(m_absolute_path.getAbsolutePath() + "/WEB-INF/web.xml");
        return parser.getActionSuffix(Action_name);
    }

    public boolean equals(Object obj) {
        // Equality needs an equal manager as well as an equal directory and an equal name.
        if (!(obj instanceof WebApp)) {
            return false;
        }
        WebApp tmp = (WebApp) obj;
        if (!m_app_manager.equals(tmp.getManager())) {
            return false;
        }
        return (tmp.getAbsolutePath().equals(m_absolute_path) && tmp.getName().equals(m_app_name));
    }

    public int hashCode() {
        // Leaves out the manager that equals also compares; equal apps still hash alike because
        // their path and name match.
        return m_absolute_path.hashCode() * 31 + m_app_name.hashCode();
    }

}
