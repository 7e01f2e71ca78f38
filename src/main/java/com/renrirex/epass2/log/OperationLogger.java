/*
 * Loads every operation log file for one day from a directory into a SortedOperationProject when
 * the object is built. For each log file config, in the order LogFileHelper returns them, it
 * builds the file's absolute path and registers an XmlOptInfoReader under that path as the key.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.opt.SortedOperationProject;
import com.renrirex.epass2.opt.xml.XmlOptInfoReader;
import com.renrirex.epass2.util.time.Day;

import java.io.File;
import java.util.List;

public class OperationLogger {
    private File myLogDir;
    private Day myDay;
    private SortedOperationProject myOperationProject =
            new SortedOperationProject();

    public OperationLogger(File logDir, Day day) {
        myLogDir = logDir;
        myDay = day;
        LogFileHelper logFileHelper = LogFileHelper.getInstance(myLogDir);
        List configs = logFileHelper.getSortedLogFileConfigs(myDay);
        for (int i = 0; i < configs.size(); i++) {
            LogFileConfig config = (LogFileConfig) configs.get(i);
            // The cleaner finds sets by their absolute path, so this key has to keep the same
            // form.
            String abs_path = myLogDir.getAbsolutePath() + File.separator +
                    config.composeLogFileName();
            XmlOptInfoReader reader = new XmlOptInfoReader(new File(abs_path));
            myOperationProject.addOperationSet(abs_path, reader);
        }
    }

    public SortedOperationProject getOperationProject() {
        return myOperationProject;
    }

    public Day getDay() {
        return myDay;
    }
}
