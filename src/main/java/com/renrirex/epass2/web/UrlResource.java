/*
 * Identifies one resource of a WebApp by its directory path and file name, with the path
 * normalised to '/' separators so that labels and equality do not depend on the platform.
 */
package com.renrirex.epass2.web;

import java.io.File;

/**
 * @description <p>这个就是相对于应用的路径，就是相对于web站点（配置文件里面的申明）+"/"+"路径+"文件名"<p>
 *
 */
public class UrlResource {

    /**url路径*/
    private String m_path;

    /**url文件名字*/
    private String m_name;

    /**url的所属webapp*/
    private WebApp m_web_app;

    public WebApp getParentApp() {
        return m_web_app;
    }

    public String getResName() {
        return m_name;
    }

    public String getResPath() {
        return m_path;
    }

    public String getResLabel() {
        // Example: app "shop", path "/img" and name "a.gif" give "/shop/img/a.gif"; an empty path
        // gives "/shop/a.gif".
        return new StringBuffer().append('/').append(m_web_app.getName()).append(m_path).append('/').append(getResName()).toString();
    }

    private String convertPath(String path) {
        // On systems whose separator is already '/', the path is returned unchanged.
        return path.replace(File.separatorChar, '/');
    }

    /**
     * Constructor for UrlResource.
     */
    public UrlResource(String name, String path, WebApp webApp) {
        m_name = name;
        m_path = convertPath(path);
        m_web_app = webApp;
    }
    
    public boolean equals(Object obj){
        if (!(obj instanceof UrlResource))
        {
            return false;
        }
        UrlResource tmpRes = (UrlResource)obj;
        if (!m_web_app.equals(tmpRes.getParentApp()))
        {
            return false;
        }
        return (m_path.equals(tmpRes.getResPath()) && m_name.equals(tmpRes.getResName())); 
    }

    public int hashCode() {
        // Combines the same three fields that equals compares, so equal resources hash alike and a
        // HashSet drops duplicates.
        return (m_web_app.hashCode() * 31 + m_path.hashCode()) * 31 + m_name.hashCode();
    }
    
}
