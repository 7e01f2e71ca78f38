package com.renrirex.epass2.util.locker;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A host and port to send to, and whether it answered last time.
 */
public class Destination
{
    private static final Logger ourLogger = Logger.getLogger(Destination.class);

    private InetAddress myAddress;
    private int myPort;
    private boolean myAlive = true;
    private long myDeadSince;

    public Destination(InetAddress address, int port)
    {
        myAddress = address;
        myPort = port;
    }

    public InetAddress getAddress()
    {
        return myAddress;
    }

    public int getPort()
    {
        return myPort;
    }

    /**
     * @return a new socket connected to the destination, or null when it can not be reached
     */
    public Socket getClientSocket()
    {
        try
        {
            return new Socket(myAddress, myPort);
        }
        catch (IOException ex)
        {
            ourLogger.warn("Can not connect to " + this + ": " + ex.getMessage());
            return null;
        }
    }

    /**
     * Marks the destination alive or not; marking it not alive notes the time.
     */
    public synchronized void setAlive(boolean alive)
    {
        myAlive = alive;
        if (!alive)
        {
            myDeadSince = System.currentTimeMillis();
        }
    }

    public synchronized boolean isAlive()
    {
        return myAlive;
    }

    /**
     * @return when the destination was last marked not alive, in milliseconds
     */
    public synchronized long getDeadSince()
    {
        return myDeadSince;
    }

    public String toString()
    {
        return myAddress.getHostAddress() + ":" + myPort;
    }

    /**
     * Parses "host:port,host:port". Entries that can not be parsed are logged and left out.
     * @return a new modifiable list of {@link Destination}, empty for an empty string
     */
    public static List getDestinationsFromCommerSplitedString(String destinations)
    {
        List list = new ArrayList();
        String[] entries = destinations.split(",");
        for (int i = 0; i < entries.length; i++)
        {
            String entry = entries[i].trim();
            if (entry.length() == 0)
            {
                continue;
            }
            int colon = entry.lastIndexOf(':');
            if (colon < 0)
            {
                ourLogger.error("Bad destination[" + entry + "], expected host:port.");
                continue;
            }
            try
            {
                InetAddress address = InetAddress.getByName(entry.substring(0, colon).trim());
                int port = Integer.parseInt(entry.substring(colon + 1).trim());
                list.add(new Destination(address, port));
            }
            catch (NumberFormatException ex)
            {
                ourLogger.error("Bad destination[" + entry + "], expected host:port.");
            }
            catch (UnknownHostException ex)
            {
                ourLogger.error("Unknown host in destination[" + entry + "].");
            }
        }
        return list;
    }

    /**
     * @return those of the destinations (the same objects) that are this machine on the port
     */
    public static List getLocalFromDestinations(List destinations, String port)
    {
        List local = new ArrayList();
        for (Iterator it = destinations.iterator(); it.hasNext();)
        {
            Destination dest = (Destination) it.next();
            if (String.valueOf(dest.getPort()).equals(port.trim()) && isLocal(dest.getAddress()))
            {
                local.add(dest);
            }
        }
        return local;
    }

    private static boolean isLocal(InetAddress address)
    {
        if (address.isLoopbackAddress() || address.isAnyLocalAddress())
        {
            return true;
        }
        try
        {
            return NetworkInterface.getByInetAddress(address) != null;
        }
        catch (SocketException ex)
        {
            ourLogger.warn("Can not tell whether " + address + " is local: " + ex.getMessage());
            return false;
        }
    }
}
