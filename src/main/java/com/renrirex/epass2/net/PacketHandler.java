package com.renrirex.epass2.net;

import java.io.InputStream;
import java.io.ObjectOutputStream;

/**
 * Handles one packet type for a {@link PacketReceiver}.
 */
public interface PacketHandler
{
    /**
     * Handles a packet.
     * @param in the packet's raw bytes: exactly the header's size, then end of stream
     * @param out the connection's object stream, for a reply
     */
    void handle(InputStream in, ObjectOutputStream out);
}
