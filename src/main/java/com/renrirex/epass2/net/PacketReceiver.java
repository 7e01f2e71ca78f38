package com.renrirex.epass2.net;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A TCP server that reads packets and hands each one to the handler registered for its type.
 * <p>
 * On each connection it first sends the stream header of an ObjectOutputStream (the clients
 * open their ObjectInputStream before they write), then reads packets until the end of the
 * stream: a {@link PacketHeader} object, followed by <code>getSize()</code> raw bytes. The
 * handler sees exactly those bytes; what it leaves unread is skipped. Packets of a type with
 * no handler are skipped.
 * <p>
 * It can be started again after {@link #stop()}.
 */
public class PacketReceiver
{
    private static final Logger ourLogger = Logger.getLogger(PacketReceiver.class);

    /** Only packet headers are read as objects. */
    private static final ObjectInputFilter ourHeaderFilter =
        ObjectInputFilter.Config.createFilter(PacketHeader.class.getName() + ";!*");

    private int myPort;
    private boolean myDaemon;
    private Map myHandlers = new HashMap();
    private ServerSocket myServerSocket;

    /**
     * @param port the port to listen on, on every local address
     */
    public PacketReceiver(int port)
    {
        myPort = port;
    }

    /**
     * Whether the threads of this receiver are daemon threads; takes effect at the next start.
     */
    public void setDaemon(boolean on)
    {
        myDaemon = on;
    }

    public void registerPacketHandler(int type, PacketHandler handler)
    {
        synchronized (myHandlers)
        {
            myHandlers.put(Integer.valueOf(type), handler);
        }
    }

    /**
     * Starts listening, unless it is listening already. A port that can not be bound is logged.
     */
    public synchronized void start()
    {
        if (myServerSocket != null)
        {
            return;
        }

        ServerSocket server = null;
        try
        {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(myPort));
        }
        catch (IOException ex)
        {
            ourLogger.error("Can not listen on port " + myPort + ": " + ex.getMessage(), ex);
            closeQuietly(server);
            return;
        }

        myServerSocket = server;
        Thread acceptor = new Thread(new Acceptor(server), "PacketReceiver-" + myPort);
        acceptor.setDaemon(myDaemon);
        acceptor.start();

        if (ourLogger.isInfoEnabled())
        {
            ourLogger.info("PacketReceiver listening on port " + myPort);
        }
    }

    /**
     * Stops listening. Connections already accepted run to their end.
     */
    public synchronized void stop()
    {
        if (myServerSocket == null)
        {
            return;
        }
        closeQuietly(myServerSocket);
        myServerSocket = null;

        if (ourLogger.isInfoEnabled())
        {
            ourLogger.info("PacketReceiver stopped on port " + myPort);
        }
    }

    private PacketHandler getHandler(int type)
    {
        synchronized (myHandlers)
        {
            return (PacketHandler) myHandlers.get(Integer.valueOf(type));
        }
    }

    private void serve(Socket socket)
    {
        boolean received = false;
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();

            // The raw bytes of a packet are read from the socket stream itself, not through
            // the object stream, which reads no further than the end of each header.
            InputStream raw = socket.getInputStream();
            ObjectInputStream in = new ObjectInputStream(raw);
            in.setObjectInputFilter(ourHeaderFilter);

            for (;;)
            {
                PacketHeader header;
                try
                {
                    header = (PacketHeader) in.readObject();
                }
                catch (EOFException end)
                {
                    break;
                }

                received = true;
                if (ourLogger.isDebugEnabled())
                {
                    ourLogger.debug("Received " + header + " from " + socket.getRemoteSocketAddress());
                }

                SizedInputStream payload = new SizedInputStream(raw, header.getSize());
                PacketHandler handler = getHandler(header.getType());
                if (handler == null)
                {
                    ourLogger.warn("No handler for " + header + ", skipped.");
                }
                else
                {
                    handler.handle(payload, out);
                }
                payload.skipRest();
                out.flush();
            }
        }
        catch (ObjectStreamException ex)
        {
            ourLogger.error("Bad packet from " + socket.getRemoteSocketAddress() + ": " + ex, ex);
        }
        catch (IOException ex)
        {
            if (received)
            {
                ourLogger.error("Connection from " + socket.getRemoteSocketAddress() + " failed: "
                        + ex.getMessage(), ex);
            }
            else if (ourLogger.isDebugEnabled())
            {
                // a probe that connects and closes at once
                ourLogger.debug("Connection from " + socket.getRemoteSocketAddress() + " closed: "
                        + ex.getMessage());
            }
        }
        catch (Exception ex)
        {
            ourLogger.error("Connection from " + socket.getRemoteSocketAddress() + " failed: "
                    + ex.getMessage(), ex);
        }
        finally
        {
            closeQuietly(socket);
        }
    }

    private static void closeQuietly(ServerSocket server)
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

    private static void closeQuietly(Socket socket)
    {
        try
        {
            socket.close();
        }
        catch (IOException ignored)
        {
        }
    }

    /**
     * Accepts connections until its server socket is closed, each served in its own thread.
     */
    private class Acceptor implements Runnable
    {
        private ServerSocket myServer;

        Acceptor(ServerSocket server)
        {
            myServer = server;
        }

        public void run()
        {
            while (!myServer.isClosed())
            {
                final Socket socket;
                try
                {
                    socket = myServer.accept();
                }
                catch (IOException ex)
                {
                    if (!myServer.isClosed())
                    {
                        ourLogger.error("Accept failed on port " + myPort + ": " + ex.getMessage(), ex);
                    }
                    continue;
                }

                Thread worker = new Thread(new Runnable()
                {
                    public void run()
                    {
                        serve(socket);
                    }
                }, "PacketReceiver-" + myPort + "-" + socket.getRemoteSocketAddress());
                worker.setDaemon(myDaemon);
                worker.start();
            }
        }
    }

    /**
     * A stream over the next <code>size</code> bytes of another stream. Closing it leaves the
     * other stream open.
     */
    private static class SizedInputStream extends FilterInputStream
    {
        private long myRemaining;

        SizedInputStream(InputStream in, long size)
        {
            super(in);
            myRemaining = size;
        }

        public int read() throws IOException
        {
            if (myRemaining <= 0)
            {
                return -1;
            }
            int b = in.read();
            if (b >= 0)
            {
                myRemaining--;
            }
            return b;
        }

        public int read(byte[] buffer, int offset, int length) throws IOException
        {
            if (myRemaining <= 0)
            {
                return -1;
            }
            int n = in.read(buffer, offset, (int) Math.min(length, myRemaining));
            if (n > 0)
            {
                myRemaining -= n;
            }
            return n;
        }

        public long skip(long n) throws IOException
        {
            long skipped = in.skip(Math.min(n, myRemaining));
            myRemaining -= skipped;
            return skipped;
        }

        public int available() throws IOException
        {
            return (int) Math.min(in.available(), myRemaining);
        }

        public boolean markSupported()
        {
            return false;
        }

        public void close()
        {
        }

        /** Reads past what the handler left, so the next header can be read. */
        void skipRest() throws IOException
        {
            byte[] buffer = new byte[1024];
            while (read(buffer, 0, buffer.length) >= 0)
            {
            }
        }
    }
}
