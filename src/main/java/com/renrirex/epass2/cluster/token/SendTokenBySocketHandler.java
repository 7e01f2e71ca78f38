/*
 * Sends queued token changes to each live peer node. Three sets, shared with TokenChangedTrigger,
 * are each guarded by their own lock object. Under its lock, each set is drained into a private
 * list. The entries are then written out with no lock held, so producers never wait on network
 * I/O. Each message takes the destination's client socket, writes a serialized PacketHeader and
 * the command's fields, and closes it, so one connection carries exactly one command.
 */
package com.renrirex.epass2.cluster.token;

import com.renrirex.epass2.cluster.ClusterGlobals;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.SendSocketHandler;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SendTokenBySocketHandler extends SendSocketHandler {
  private static final Logger ourLogger = Logger.getLogger(SendTokenBySocketHandler.class);
  
  /**
   * These are the same set objects that TokenChangedTrigger fills, supplied through the setters.
   * While a set is null, changes of that kind are not forwarded.
   */
  private Set myPutTokens;
  
  private Set myRenewTokens;
  
  private Set myRemoveTokens;
  
  /**
   * Drained copies, touched only by handle, so the sending loops hold no shared lock.
   */
  private List myTempPutBuffer = new ArrayList();
  
  private List myTempRenewBuffer = new ArrayList();
  
  private List myTempRemoveBuffer = new ArrayList();
  
  /**
   * These default to the same global locks the trigger's tell methods synchronize on. A
   * replacement must be the lock the producer uses, or draining and adding no longer exclude each
   * other.
   */
  private Object myPutTokenLock = ClusterGlobals.PUT_TOKENS_LOCK;
  
  private Object myRenewTokenLock = ClusterGlobals.RENEW_TOKENS_LOCK;
  
  private Object myRemoveTokenLock = ClusterGlobals.REMOVE_TOKENS_LOCK;
  
  /**
   * Within one call, all puts are sent before any renews, and all renews before any removes. So a
   * ticket that was put and then removed in the same period reaches peers as put, then remove.
   * Within each kind, the order follows the set's iteration, not arrival order.
   */
  public void handle() {
    if (this.myPutTokens != null)
      synchronized (this.myPutTokenLock) {
        // Copying and then clearing inside the lock means an add made concurrently is either
        // copied now or left in the set for the next call.
        if (!this.myPutTokens.isEmpty()) {
          Iterator it = this.myPutTokens.iterator();
          while (it.hasNext())
            this.myTempPutBuffer.add(it.next()); 
          this.myPutTokens.clear();
        } 
      }  
    if (this.myRenewTokens != null)
      synchronized (this.myRenewTokenLock) {
        if (!this.myRenewTokens.isEmpty()) {
          Iterator it = this.myRenewTokens.iterator();
          while (it.hasNext())
            this.myTempRenewBuffer.add(it.next()); 
          this.myRenewTokens.clear();
        } 
      }  
    if (this.myRemoveTokens != null)
      synchronized (this.myRemoveTokenLock) {
        if (!this.myRemoveTokens.isEmpty()) {
          Iterator it = this.myRemoveTokens.iterator();
          while (it.hasNext())
            this.myTempRemoveBuffer.add(it.next()); 
          this.myRemoveTokens.clear();
        } 
      }  
    if (!this.myTempPutBuffer.isEmpty()) {
      Iterator it = this.myTempPutBuffer.iterator();
      while (it.hasNext()) {
        // A failing entry is skipped so the rest still go out. Because the buffer is cleared
        // afterwards, that entry is not retried.
        try {
          PutTokenBean tokenBean = (PutTokenBean)it.next();
          putTicketBySocket(tokenBean);
        } catch (Exception exception) {}
      } 
      this.myTempPutBuffer.clear();
    } 
    if (!this.myTempRenewBuffer.isEmpty()) {
      Iterator it = this.myTempRenewBuffer.iterator();
      while (it.hasNext()) {
        try {
          String ticket = (String)it.next();
          renewTicketBySocket(ticket);
        } catch (Exception exception) {}
      } 
      this.myTempRenewBuffer.clear();
    } 
    if (!this.myTempRemoveBuffer.isEmpty()) {
      Iterator it = this.myTempRemoveBuffer.iterator();
      while (it.hasNext()) {
        try {
          String ticket = (String)it.next();
          removeTicketBySocket(ticket);
        } catch (Exception exception) {}
      } 
      this.myTempRemoveBuffer.clear();
    } 
  }
  
  private void putTicketBySocket(PutTokenBean tokenBean) {
    sendTicketBySocket(ClusterGlobals.COMMAND_PUT_TICKET, tokenBean.ticket, tokenBean.userId, tokenBean.userLoginName);
  }
  
  private void renewTicketBySocket(String ticket) {
    // Renew and remove carry only the ticket, so the zero id and null name passed here are never
    // written.
    sendTicketBySocket(ClusterGlobals.COMMAND_RENEW_TICKET, ticket, 0L, null);
  }
  
  private void removeTicketBySocket(String ticket) {
    sendTicketBySocket(ClusterGlobals.COMMAND_REMOVE_TICKET, ticket, 0L, null);
  }
  
  /**
   * Each live destination gets its own socket and stream, and a destination that is not alive is
   * skipped. A destination whose socket is null is marked not alive and logged.
   */
  private void sendTicketBySocket(int ticketCommand, String ticket, long userID, String userLoginName) {
    int n = this.myDestinations.size();
    for (int i = 0; i < n; i++) {
      Destination dest = (Destination)this.myDestinations.get(i);
      if (isDestinationAlive(dest)) {
        Socket socket = dest.getClientSocket();
        if (socket != null) {
          OutputStream out = null;
          ObjectOutputStream objectOut = null;
          try {
            out = socket.getOutputStream();
            objectOut = new ObjectOutputStream(out);
            // The receiver inspects only the header's type.
            PacketHeader ticketHeader = new PacketHeader(ticketCommand, 1L);
            objectOut.writeObject(ticketHeader);
            // Only a put carries the user id and login name, and both are written before the
            // ticket.
            if (ticketCommand == ClusterGlobals.COMMAND_PUT_TICKET) {
              objectOut.writeLong(userID);
              objectOut.writeObject(userLoginName);
            } 
            objectOut.writeObject(ticket);
          } catch (IOException e) {
            ourLogger.error(e);
          } finally {
            if (out != null)
              try {
                out.close();
              } catch (IOException iOException) {} 
            if (objectOut != null)
              try {
                objectOut.close();
              } catch (IOException iOException) {} 
          } 
          try {
            // The socket is closed after every message, whether or not the write succeeded.
            socket.close();
          } catch (IOException iOException) {}
        } else {
          dest.setAlive(false);
          ourLogger.error((new StringBuffer()).append("Get Socket of Destination[").append(dest).append("] is NULL.").toString());
        } 
      } 
    } 
  }
  
  public void setPutTokens(Set putTokens) {
    this.myPutTokens = putTokens;
  }
  
  public void setRenewTokens(Set renewTokens) {
    this.myRenewTokens = renewTokens;
  }
  
  public void setRemoveTokens(Set removeTokens) {
    this.myRemoveTokens = removeTokens;
  }
  
  public void setPutTokenLock(Object lock) {
    this.myPutTokenLock = lock;
  }
  
  public void setRenewTokenLock(Object lock) {
    this.myRenewTokenLock = lock;
  }
  
  public void setRemoveTokenLock(Object lock) {
    this.myRemoveTokenLock = lock;
  }
}
