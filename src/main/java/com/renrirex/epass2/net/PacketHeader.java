package com.renrirex.epass2.net;

import java.io.Serializable;

/**
 * The header of a packet between two nodes: its type, and the number of raw bytes
 * that follow it on the socket stream.
 */
public class PacketHeader implements Serializable
{
    /** Fixed, so that two nodes built apart still read each other's headers. */
    private static final long serialVersionUID = 1L;

    private int myType;
    private long mySize;

    /**
     * @param type the packet type
     * @param size the number of raw bytes that follow the header
     */
    public PacketHeader(int type, long size)
    {
        myType = type;
        mySize = size;
    }

    public int getType()
    {
        return myType;
    }

    public long getSize()
    {
        return mySize;
    }

    public String toString()
    {
        return "PacketHeader[type=" + myType + ", size=" + mySize + "]";
    }
}
