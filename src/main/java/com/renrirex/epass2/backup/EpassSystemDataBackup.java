package com.renrirex.epass2.backup;

import com.renrirex.epass2.backup.util.EpassDatabaseBackupHelper;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.database.JdbcConfig;
import com.renrirex.epass2.ha.HAGlobals;
import com.renrirex.epass2.net.PacketHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * <code>EpassSystemDataBackup</code> implements a method to backup database,
 * running jdbc config file and etc. to the peer host.
 * 
 */
public class EpassSystemDataBackup
{
    /**
     * Constructor
     * 
     * @param address
     *            is the address of the peer host
     * @param port
     *            is the listening port of the peer server
     */
    public EpassSystemDataBackup(InetAddress address, int port)
    {
        myDestAddress = address;
        myDestPort = port;
    }

    /*
     * try to connect to the data backup server of the specific peer host
     * 
     * @return true if the peer host is alive, else false is returned
     */
    private boolean isPeerAlive()
    {
        try
        {
            new Socket(myDestAddress.getHostAddress(), myDestPort).close();
            return true;
        }
        catch (IOException ex)
        {
        }
        return false;
    }

    /**
     * backup database now
     * 
     * @param isIncremental
     *            is true whenever the incremental backup is expected
     * @throws BackupFailureException
     *             if any error exists, a runtime exception is thrown
     */
    public void backup(boolean isIncremental) throws BackupFailureException
    {
        // first, to see if peer is alive or not
        if (!isPeerAlive())
        {
            throw new IllegalStateException("Peer Host not online;");
        }

        synchronized (EpassSystemDataBackup.class)
        {
            if (ourBackupPerforming)
            {
                if (ourLogger.isInfoEnabled())
                {
                    ourLogger.info("Cause system data backup is being performed, return directly.");
                }
                return;
            }
            ourBackupPerforming = Boolean.TRUE;
        }

        boolean succed = false;
        BackupStartedNotifier.getInstance().notifyAllListeners("system backup");
        try
        {
            this.backupDatabase();
            this.sendConfigFileAndRefreshPeer();
            succed = true;
        }
        catch (IOException ex)
        {
            String error_message = "IOException throwed when backing up database and config file! " + ex.getMessage();
            ourLogger.error(error_message, ex);
            throw new BackupFailureException(error_message);
        }
        finally
        {
            BackupStoppedNotifier.getInstance().notifyAllListeners(succed);
            synchronized (EpassSystemDataBackup.class)
            {
                ourBackupPerforming = Boolean.FALSE;
            }
        }
    }

    private void backupDatabase() throws IOException
    {
        OutputStream out = null;
        ObjectOutputStream object_out = null;
        try
        {
            // set up socket and stream;
            Socket aClient = new Socket(myDestAddress.getHostAddress(), myDestPort);
            out = aClient.getOutputStream();

            ObjectInputStream object_in = new ObjectInputStream(aClient.getInputStream());
            object_in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "com.renrirex.epass2.**;java.lang.*;java.util.*;!*"));
            object_out = new ObjectOutputStream(aClient.getOutputStream());

            // step 1, request the backing up jdbc config of the peer
            PacketHeader packetHeader4Jdbc = new PacketHeader(HAGlobals.JDBC_QUERY_REQUEST, 0); // length
            object_out.writeObject(packetHeader4Jdbc);
            object_out.flush();

            PacketHeader readedHeader = (PacketHeader) object_in.readObject();
            if (HAGlobals.JDBC_QUERY_RESPONSE != readedHeader.getType())
            {
                throw new IllegalStateException();
            }

            JdbcConfig config = (JdbcConfig) object_in.readObject();
            ourLogger.info("get backing up jdbc config from passive peer: " + config);

            EpassDatabaseBackupHelper.getInstance().backup(config, false);
        }
        catch (ClassNotFoundException ex)
        {
            throw new IllegalStateException(ex.getMessage());
        }
        catch (IOException ex)
        {
            throw ex;
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }
        }
    }

    private void sendConfigFileAndRefreshPeer() throws IOException
    {
        InputStream config_stream = null;
        OutputStream out = null;
        ObjectOutputStream object_out = null;
        try
        {
            ourLogger.info("backup up config file to peer host");
            // set up socket and stream;
            Socket aClient = new Socket(myDestAddress.getHostAddress(), myDestPort);

            out = aClient.getOutputStream();
            ObjectInputStream object_in = new ObjectInputStream(aClient.getInputStream());
            object_out = new ObjectOutputStream(aClient.getOutputStream());

            // set up some object
            File config_file = new File(EpassGlobals.getEpassHome() + File.separator
                    + EpassGlobals.getEpassConfigFileName());

            // packetto excahge
            PacketHeader packetHeader4SendingConfigFile = new PacketHeader(HAGlobals.SEND_CONFIG_FILE,
                    config_file.length());
            PacketHeader packetHeader4RefreshPeer = new PacketHeader(HAGlobals.REFRESH_ALL_DATA, 0); // length

            config_stream = new FileInputStream(config_file);

            // backup config file first, big packet
            object_out.writeObject(packetHeader4SendingConfigFile);

            byte[] strBytes = new byte[1000];
            int readCount = strBytes.length;
            while (readCount > 0)
            {
                readCount = config_stream.read(strBytes, 0, strBytes.length);

                if (readCount > 0)
                {
                    out.write(strBytes, 0, readCount);
                }
            }
            try
            {
                // wait for peer dealing config file
                Thread.sleep(5000);
            }
            catch (InterruptedException interrupted)
            {
            }

            // refresh peer host
            ourLogger.info("tell peer host to refresh his data ...");
            object_out.writeObject(packetHeader4RefreshPeer);
        }
        catch (IOException ex)
        {
            throw ex;
        }
        finally
        {
            // close stream or socket etc.
            if (out != null)
            {
                out.close();
            }
            if (config_stream != null)
            {
                config_stream.close();
            }
        }
    }

    private static Logger ourLogger = Logger.getLogger(EpassSystemDataBackup.class);

    private static Boolean ourBackupPerforming = Boolean.FALSE;
    private InetAddress myDestAddress;
    private int myDestPort;
}
