/*
 * Log4j rolling file appender that places log file names under a root directory: the Epass home,
 * joined with the log.log4jdir property when that property is set. Both setFile overloads prepend
 * the root unless the given name already contains it, then hand off to RollingFileAppender.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.base.EpassGlobals;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;

/**
 * 与RollingFileAppender此类等效，只是在输出文件路径设置的时候，
 * 会额外的在文件名前面加上EpassGlobals中指定的目录。
 **/

public class EpassRollingFileAppender	
							extends RollingFileAppender { 
    
    private String m_root_dir;
    
    public EpassRollingFileAppender(){
        super();    
        // getLogDir runs only after super returns, so any setFile call made from the superclass
        // constructor still sees m_root_dir as null and leaves the name unchanged.
        getLogDir();
    }
    
    public EpassRollingFileAppender(Layout layout, String filename, boolean append)
                                                 throws IOException{
        super(layout, filename, append);
        getLogDir();
    }
    
    public EpassRollingFileAppender(Layout layout, String filename)
                                                 throws IOException{
        super(layout, filename);
        getLogDir();
    }
    
    private void getLogDir(){
        String log4jdir = EpassGlobals.getEpassProperty("log.log4jdir");
        
        if(log4jdir == null){
            log4jdir = "";
        }
        
        String epass_home = EpassGlobals.getEpassHome();
        
        // With no Epass home, m_root_dir stays null and file names pass through without a prefix.
        if(epass_home == null){
            m_root_dir = null;
            return;
        }
        
        if(log4jdir.equals("")){
            m_root_dir = epass_home;
        }else{
            m_root_dir = epass_home + File.separator + log4jdir;
        }
        
        m_root_dir.trim();
    }
    
    public synchronized void setFile(String file) {
        if(m_root_dir != null){
            // The check is a substring match anywhere in the name. E.g. root /opt/epass/logs turns
            // app.log into /opt/epass/logs/app.log, and that result passed in again is kept as it
            // is.
            if(file.indexOf(m_root_dir) == -1){
                file = m_root_dir + File.separator + file;
            }
        }    
        
        super.setFile(file);    	
    }
    
    public synchronized void setFile(String fileName,
                         boolean append, boolean bufferedIO, int bufferSize) 
                           throws IOException{
        if(m_root_dir != null){
            if(fileName.indexOf(m_root_dir) == -1){
                fileName = m_root_dir + File.separator + fileName;
            }
        }    
        
        super.setFile(fileName, append, bufferedIO, bufferSize);    	
    }
}
