package com.renrirex.epass2.util.watcher;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * A push-mode trigger that listens on a port and hands every accepted connection to
 * {@link #resolveSocket(Socket)}, one after the other, closing it afterwards.
 * <p>
 * <code>matchCondition()</code> listens until {@link #stopListening()}; when the port can not be
 * bound it tries again after the retry interval. It can be called again after a stop.
 * Subclasses read only the classes they expect from the connections.
 */
public abstract class RecieveSocketTrigger implements WatchTrigger
{
    private static final Logger ourLogger = Logger.getLogger(RecieveSocketTrigger.class);

    private static final long DEFAULT_RETRY_INTERVAL = 10000L;

    private int myListenPort;
    private long myRetryInterval = DEFAULT_RETRY_INTERVAL;
    private ServerSocket myServerSocket;

    /** Set by stopListening, cleared when matchCondition returns. */
    private boolean myStopRequested = false;

    public void setListenPort(int port)
    {
        myListenPort = port;
    }

    /**
     * @param interval milliseconds to wait before binding the port again
     */
    public void setRetryInterval(long interval)
    {
        myRetryInterval = interval;
    }

    /**
     * Reads one connection; the socket is closed afterwards by the caller.
     */
    public abstract void resolveSocket(Socket socket);

    /**
     * Listens until {@link #stopListening()}.
     * @return false
     */
    public boolean matchCondition()
    {
        try
        {
            for (;;)
            {
                ServerSocket server = bind();
                synchronized (this)
                {
                    if (myStopRequested)
                    {
                        close(server);
                        return false;
                    }
                    myServerSocket = server;
                    if (server == null)
                    {
                        try
                        {
                            wait(myRetryInterval);
                        }
                        catch (InterruptedException ex)
                        {
                            return false;
                        }
                        continue;
                    }
                }

                if (ourLogger.isInfoEnabled())
                {
                    ourLogger.info("Listening on port " + myListenPort + ".");
                }
                accept(server);
            }
        }
        finally
        {
            synchronized (this)
            {
                close(myServerSocket);
                myServerSocket = null;
                myStopRequested = false;
            }
        }
    }

    /**
     * Ends the listening of <code>matchCondition()</code>.
     */
    public synchronized void stopListening()
    {
        myStopRequested = true;
        close(myServerSocket);
        myServerSocket = null;
        notifyAll();

        if (ourLogger.isInfoEnabled())
        {
            ourLogger.info("Stop listening on port " + myListenPort + ".");
        }
    }

    private ServerSocket bind()
    {
        ServerSocket server = null;
        try
        {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(myListenPort));
            return server;
        }
        catch (IOException ex)
        {
            ourLogger.error("Can not listen on port " + myListenPort + ", retry in "
                    + myRetryInterval + " ms: " + ex.getMessage());
            close(server);
            return null;
        }
    }

    /**
     * Accepts until the server socket fails or is closed.
     */
    private void accept(ServerSocket server)
    {
        for (;;)
        {
            Socket socket;
            try
            {
                socket = server.accept();
            }
            catch (IOException ex)
            {
                if (!server.isClosed())
                {
                    ourLogger.error("Accept failed on port " + myListenPort + ": " + ex.getMessage(), ex);
                    close(server);
                }
                return;
            }

            try
            {
                resolveSocket(socket);
            }
            catch (RuntimeException ex)
            {
                ourLogger.error("Can not resolve socket from " + socket.getRemoteSocketAddress(), ex);
            }
            finally
            {
                try
                {
                    socket.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }

    private static void close(ServerSocket server)
    {
        if (server != null)
        {
            try
            {
                server.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }
}
