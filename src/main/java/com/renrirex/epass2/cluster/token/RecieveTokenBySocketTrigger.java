/*
 * Handles one inbound connection from a peer node. It reads a serialized PacketHeader, then the
 * fields that the command needs, and applies a put, renew or remove to the local TokenManager's
 * own tokens. Deserialization accepts only String and the PacketHeader class chain, so any other
 * class in the stream aborts the read. Any error is logged, and both streams are closed whatever
 * the outcome.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.base.ClusterAuthenToken;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.watcher.RecieveSocketTrigger;
import com.renrirex.epass2.util.watcher.WatchHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;

import org.apache.log4j.Logger;

public class RecieveTokenBySocketTrigger extends RecieveSocketTrigger {
  private static final Logger ourLogger = Logger.getLogger(RecieveTokenBySocketTrigger.class);
  
  /**
   * Handlers are ignored, because received commands are applied directly in resolveSocket.
   */
  public void registerHandler(WatchHandler handler) {}
  
  private void putTicket(long userID, String userLoginName, String ticket) {
    // Rebuilds a token from the three wire fields, since the token object itself never crosses the
    // socket.
    IAuthenToken authenToken = new ClusterAuthenToken(userID, userLoginName, ticket);
    TokenManager.putOwnToken(ticket, authenToken);
  }
  
  private void renewTicket(String ticket) {
    TokenManager.renewOwnToken(ticket);
  }
  
  private void removeTicket(String ticket) {
    TokenManager.removeOwnToken(ticket);
  }
  
  /**
   * Allow list for resolveClass: String, plus PacketHeader and each of its superclasses up to
   * Object. The superclasses are included because deserializing a PacketHeader also resolves
   * descriptors for its serializable parents.
   */
  private static boolean isPacketClass(String name) {
    if (String.class.getName().equals(name))
      return true; 
    for (Class c = PacketHeader.class; c != null; c = c.getSuperclass()) {
      if (c.getName().equals(name))
        return true; 
    } 
    return false;
  }
  
  public void resolveSocket(Socket socket) {
    InputStream in = null;
    ObjectInputStream objectIn = null;
    try {
      in = socket.getInputStream();
      objectIn = new ObjectInputStream(in) {
          protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            if (!isPacketClass(desc.getName()))
              throw new InvalidClassException(desc.getName(), "Class not allowed in token packet"); 
            return super.resolveClass(desc);
          }
        };
      // Values must be read in the order SendTokenBySocketHandler writes them. That order is the
      // header first, then for a put the long user id and the login name, and last the ticket.
      PacketHeader packetHeader = (PacketHeader)objectIn.readObject();
      // The three checks are independent, so a header of any other type reads nothing further and
      // changes no token.
      if (packetHeader.getType() == ClusterGlobals.COMMAND_PUT_TICKET) {
        long userID = objectIn.readLong();
        String userLoginName = (String)objectIn.readObject();
        String ticket = (String)objectIn.readObject();
        putTicket(userID, userLoginName, ticket);
      } 
      if (packetHeader.getType() == ClusterGlobals.COMMAND_RENEW_TICKET) {
        String ticket = (String)objectIn.readObject();
        renewTicket(ticket);
      } 
      if (packetHeader.getType() == ClusterGlobals.COMMAND_REMOVE_TICKET) {
        String ticket = (String)objectIn.readObject();
        removeTicket(ticket);
      } 
    } catch (Exception ex) {
      ourLogger.error(ex);
    } finally {
      if (objectIn != null)
        try {
          objectIn.close();
        } catch (IOException iOException) {} 
      if (in != null)
        try {
          in.close();
        } catch (IOException iOException) {} 
    } 
  }
}
