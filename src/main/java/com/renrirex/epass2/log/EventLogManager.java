package com.renrirex.epass2.log;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.time.Day;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 对EventLogger记录的日志进行管理，通过导出日志文件实现日志备份和归档的功能。
 * <p>
 * 日志的业务是：每天一个日志文件并且只有一次导出的机会
 * 
 */
public class EventLogManager {

	/**
	 * 日志工具
	 */
	private static Logger ourLogger = Logger.getLogger(EventLogManager.class);

	/**
	 * Created once when the class loads; getInstance always returns this same object.
	 */
	private static EventLogManager INSTANCE = new EventLogManager();
	
	/**
	 * Separates fields within an exported line; a field value that itself contains "|" is written
	 * unchanged.
	 */
	private static final String SEPARATOR = "|";

	/**
	 * 事件日志输出目录
	 */
	private String myEventLogsHome =
	 EpassGlobals.getEpassHome() + File.separator + "Exports"
				+ File.separator + "EventLogs";

	 /**
	  * 单例
	  * 
	  * @return EventLogManager
	  */
	 public final static EventLogManager getInstance() {
		 return INSTANCE;
	 }

	 /**
	  * 单例模式，加保护
	  */
	protected EventLogManager() {
		 super();
	 }
	 
	 /**
	  * 日志备份文件的根目录
	  * 
	  * @return 根目录
	  */
	public String getEventLogsHome() {
		return myEventLogsHome;
	}

    /**
     * 导出当前事件日志记录器的所有事件,然后对他们进行删除
     */
    public synchronized void exportAll()
    {
        // Exports every record the logger holds now; the records are removed only after all of
        // their lines are written.
        exportEventLogs(EventLogger.getLogger().getAllLogInfo());
    }
    
    /**
     * 将事件日志导出到以当天为日期的文件中，导出后从事件日志记录器中删除这些记录。
     * 
     * 每条记录占一行，各项内容以“|”分隔：
     * time | type | user | ip | system | info | successful
     * 
     * @param info_list 日志信息
     */
    public synchronized void exportEventLogs(List info_list)
    {
        Day day = Day.getCurrentDay();
        // The name has no extension and depends only on the day, so each day maps to exactly one
        // file.
        String fileName = "eventlogs" + day.toString();
        File logFile = new File(myEventLogsHome + File.separator + fileName);
        // This existence check is what enforces one export per day; deleting the file allows
        // another export that day.
        if (logFile.exists())
        {
            //不能在同一天导出两次日志
            throw new IllegalStateException("导出失败！今天的事件日志导出文件已经存在。每天最多只能导出一次事件日志！");
        }
        //开始导出日志信息
        BufferedWriter writer = null;
        try
        {
            logFile.createNewFile();
            writer = new BufferedWriter(new FileWriter(logFile));
            //first file header info: recording the exportation time
            writer.write("Event logs exported in " + 
                    EpassGlobals.formatDateTime(Calendar.getInstance().getTime()));
            writer.newLine();
            //second file header info: recording format
            writer.write("format: time | type | user | ip | system | info | successful");
            writer.newLine();
            //recording export
            writer.write("--START--");
            writer.newLine();
            LogInfo one_info = null;
            EventLogger logger = EventLogger.getLogger();
            // Each record becomes one line in the field order of the header; getTime() must not
            // return null.
            for (int i=0; i<info_list.size(); i++)
            {
                one_info = (LogInfo) info_list.get(i);
                String one_line = one_info.getTime().toLocaleString() + //time
                         SEPARATOR + //separator
                         one_info.getType() + //type
                         SEPARATOR + //separator
                         one_info.getUserID() + //user id
                         SEPARATOR + //separator
                         one_info.getIP() + //user ip
                         SEPARATOR + //separator
                         one_info.getAppName() + //software system
                         SEPARATOR + //separator
                         one_info.getInfo() + //info
                         SEPARATOR + //separator
                         one_info.getSuccessStatus(); //successful
                writer.write(one_line);
                //add line separator
                writer.newLine();
                // Flushes at i = 0, 20, 40 and so on; the close after the last line flushes whatever remains.
                if (i % 20 == 0)
                {
                    writer.flush();
                }
            }
            //recording export completion
            writer.write("--END--");
            writer.close();
            writer = null;
            //remove these logs
            for (int i=0; i<info_list.size(); i++)
            {
                one_info = (LogInfo) info_list.get(i);
                logger.remove(one_info);
            }
        }
        catch (IOException ioe)
        {
            // The file created above remains, so a retry on the same day is rejected by the
            // existence check.
            throw new IllegalStateException("导出失败！IO异常:" + ioe.getMessage());
        }
        finally
        {
            try
            {
                if (writer != null)
                {
                    writer.flush();
                    writer.close();
                }
            }
            catch (IOException ioe)
            {
                // The writer is still open here only after an earlier failure; close errors here
                // are only logged and not rethrown.
                ourLogger.error("error in closing event log export writer:" + ioe.getMessage(), ioe);
            }
        }
    }

}
