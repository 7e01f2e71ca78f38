/*
 * Holds the day, file and writer of the log file that OperationLoggerManager is currently
 * appending to.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.opt.OptInfoWriter;
import com.renrirex.epass2.util.time.Day;

import java.io.File;

class Recorder {

    Day day;
    File file;
    OptInfoWriter writer;

    public Recorder(Day aDay, File aFile, OptInfoWriter aWriter) {
        day = aDay;
        file = aFile;
        writer = aWriter;
    }
}
