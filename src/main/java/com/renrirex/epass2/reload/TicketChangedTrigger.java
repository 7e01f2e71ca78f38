/*
 * Spreads ticket changes (put, renew, remove) from this node to other nodes and, on the file path,
 * also applies changes that other nodes send here. Callers use the static tell methods, which pass
 * each change to every entry in INSTANCES. The instance made by getSocketTrigger sends each change
 * at once as serialized packets to every registered destination. The instance made by
 * getFileTrigger queues text records in myCommands instead. When its matchCondition runs, it takes
 * the shared file lock, applies the records another node left in the shared file to TokenManager,
 * writes its own queued records over them under its sign, and then releases the lock.
 */
package com.renrirex.epass2.reload;

import com.renrirex.epass2.base.ClusterAuthenToken;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.TokenManager;
import com.renrirex.epass2.net.PacketHeader;
import com.renrirex.epass2.util.ClassUtils;
import com.renrirex.epass2.util.locker.Destination;
import com.renrirex.epass2.util.watcher.FileLocker;
import com.renrirex.epass2.util.watcher.WatchHandler;
import com.renrirex.epass2.util.watcher.WatchTrigger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TicketChangedTrigger implements WatchTrigger {
   private final static Logger ourLogger = 
    Logger.getLogger(TicketChangedTrigger.class);
   
   /**
    * Delivery modes stored in myState; each constructor picks one, and every dispatch method
    * compares myState against both values.
    */
   private static int SEND_BY_SOCKET = 1; 
   
   private static int SEND_BY_FILE = 2; 
   
   /**
    * Codes placed in the PacketHeader of socket messages, one for each kind of change.
    */
   public static int PUT_TICKET = 3000;
   
   public static int RENEW_TICKET = 3001;
   
   public static int REMOVE_TICKET = 3002; 
   
   /**
    * Record keywords for the shared file; execCommand matches lines against these exact strings,
    * so the writer and the reader must use the same text.
    */
   public static String PUT_TICKET_COMMAND = "PUT_TICKET";
   
   public static String RENEW_TICKET_COMMAND = "RENEW_TICKET";
   
   public static String REMOVE_TICKET_COMMAND = "REMOVE_TICKET";
   
   /**
    * SOCKET_INSTANCE is built eagerly in the static block, and FILE_INSATNCE is built lazily by
    * getFileTrigger.
    */
   private static TicketChangedTrigger SOCKET_INSTANCE = null;
   
   private static TicketChangedTrigger FILE_INSATNCE = null;
   
   /**
    * Triggers that the tell methods notify, in the order they were added; no code here removes
    * entries.
    */
   private static List INSTANCES;
   
   /**
    * Holds SEND_BY_SOCKET or SEND_BY_FILE and selects which private sender each public change
    * method calls.
    */
   private int myState;
   
   static{ 
     // Static blocks and field initializers run in textual order, so SEND_BY_SOCKET is already 1
     // when this constructor runs; LOCK_FILE is not set until the next block.
     INSTANCES = new ArrayList(2);
     SOCKET_INSTANCE = new TicketChangedTrigger();
   }
   
   static {
     String TICKET_LOCK_FILE_NAME = "ticket.lock.file";
     // The lock file sits directly under the ePass home directory; if it is missing or is not a
     // regular file, only a warning is logged and LOCK_FILE is still assigned.
     LOCK_FILE = new File(EpassGlobals.getEpassHome() + File.separator 
    		 + TICKET_LOCK_FILE_NAME); 
     
     if (TicketChangedTrigger.LOCK_FILE.exists() == false 
          || TicketChangedTrigger.LOCK_FILE.isFile() == false) {
       ourLogger.warn("error in getting ticket lock file[" 
                         + TICKET_LOCK_FILE_NAME + "] in ePass HOME[" 
                         + EpassGlobals.getEpassHome() + "]!");
     }
   }
   
   /**
    * Every call appends the shared socket instance to INSTANCES again, so each call adds one more
    * entry for the tell methods to visit.
    */
   public static TicketChangedTrigger getSocketTrigger() {
     INSTANCES.add(SOCKET_INSTANCE);
     if (ourLogger.isInfoEnabled()) {
       ourLogger.info("Add instance[" + SOCKET_INSTANCE + "].");
     }
     return SOCKET_INSTANCE;
   }
   
   /**
    * Only the first call's sign, file and locker are used to build the instance; later calls
    * return that same instance unchanged but still append it to INSTANCES.
    */
   public synchronized static TicketChangedTrigger getFileTrigger(String sign, 
                                                                File file,
                                                                String locker) {
     if (FILE_INSATNCE == null) {
       FILE_INSATNCE = new TicketChangedTrigger(sign, file, locker);  
     }
     INSTANCES.add(FILE_INSATNCE);
     return FILE_INSATNCE;
   }
   
   /**
    * Destinations the socket senders visit in insertion order.
    */
   private List myDestsNeedSend = new ArrayList();
   
   private File myFile;

   private FileLocker myFileLocker;
   
   /**
    * Identifies this node: it is written as the first line of the shared file and compared against
    * that line to skip this node's own records.
    */
   private String mySign;
   
   /**
    * Records waiting to be written to the shared file; only the file constructor creates this
    * list, and only the file senders and writeCommands use it.
    */
   private List myCommands;
   
   protected static File LOCK_FILE ;
   
   protected TicketChangedTrigger() {
       // Resets a default zero, so that myState always holds the value the dispatch methods
       // compare against.
       if (SEND_BY_SOCKET == 0) {
         SEND_BY_SOCKET = 1;
       }
       myState = SEND_BY_SOCKET;
   }
   
   protected TicketChangedTrigger( String sign, 
                                                     File file,
                                                     String locker) {
     if (SEND_BY_FILE == 0) {
       SEND_BY_FILE = 2;
     }
     
     myState = SEND_BY_FILE;
     myFile = file;
     mySign = sign;
     
     myCommands = new ArrayList(10);
     
     try {
       
       // The locker argument is a class name that is loaded and instantiated reflectively; on any
       // failure the error is logged and myFileLocker may stay null, in which case matchCondition
       // does no file work while records still queue.
       myFileLocker = (FileLocker)ClassUtils.forName(locker).newInstance();
       myFileLocker.setFile(LOCK_FILE);
       myFileLocker.setSign(sign);
       
     } catch (Exception ex) {
       ourLogger.error("Can not init FileLocker!", ex);
     }
   }
   
   /**
    * Returns false on every path; only a file instance with a locker does any work here.
    */
   public boolean matchCondition() {
     if (myState == SEND_BY_FILE && myFileLocker != null) {
       // Spins without sleeping until the lock is held, so the watcher thread can block here
       // indefinitely. The lock is always released after execCommand and writeCommands, whatever
       // execCommand returns.
       while (myFileLocker.lockFile() == false){}
       
       if (execCommand()) {
         
       }
       
       // Reading before writing matters here: writeCommands replaces the file's contents, so
       // records another node left would be lost if they were not applied first.
       writeCommands();
       
       while (myFileLocker.releaseFile() == false){} 
     }
     return false;
   }

   public void registerHandler(WatchHandler handler) {
     //nop yet!      
   }

   public void addDestination(InetAddress address, String dest_port) {
     // Integer.parseInt throws NumberFormatException for a non-numeric port, and then nothing is
     // added; duplicate destinations are kept, and each one gets its own send.
     myDestsNeedSend.add(
         new Destination(address, Integer.parseInt(dest_port)));
   }
   
   public void putTicket(String ticket, IAuthenToken token) {
     if (ourLogger.isInfoEnabled()) {
         ourLogger.info("myState is[" + myState 
                                      + "].");
     }
     // myState holds exactly one mode, so at most one of these branches runs.
     if (myState == SEND_BY_SOCKET) {
       if (ourLogger.isInfoEnabled()) {
         ourLogger.info("Put ticket by socket.");
       }
       
       putTicketBySocket(ticket, token);      
     } 
     
     if (myState == SEND_BY_FILE) {
       putTicketByFile(ticket, token);
     }      
   }
   
   private synchronized void putTicketByFile(String ticket, 
                                        IAuthenToken token) {
     // Record layout is one value per line, each ending in a newline, e.g.
     // "PUT_TICKET\n42\nname\nT1\n": a command plus three fields. Renew and remove records have
     // just two lines. Records are queued here and written to the file by matchCondition.
     StringBuffer buffer = new StringBuffer();
    
     buffer.append(PUT_TICKET_COMMAND);
     buffer.append("\n");
     buffer.append(token.getUserID());
     buffer.append("\n");
     buffer.append(token.getUserLoginName());
     buffer.append("\n");
     buffer.append(ticket);
     buffer.append("\n");
     
     myCommands.add(buffer.toString());          
   }
   
  private synchronized void putTicketBySocket(String ticket, 
                                        IAuthenToken token) {
     // Each destination gets its own socket and stream; a null socket is logged and skipped, and
     // an IOException is logged so the loop moves on to the next destination.
     int n = myDestsNeedSend.size();
     for(int i=0; i<n; i++) {
       Destination dest = (Destination)myDestsNeedSend.get(i);
       if (ourLogger.isInfoEnabled()) {
         ourLogger.info("Put ticket to dest[" + dest 
                                      + "].");
       }
       
       Socket socket = SendConfigHandler.getSocket(dest);
       
       if (socket != null) {
         OutputStream out = null;
         ObjectOutputStream objectOut = null;
         
         try{
           out = socket.getOutputStream();
           objectOut = new ObjectOutputStream(out);
          
           // The message is a PacketHeader carrying PUT_TICKET and 1L, followed by the user ID as
           // a long, the login name and the ticket, in that order.
           PacketHeader ticketHeader = new PacketHeader(PUT_TICKET, 
                                                        1L);
           objectOut.writeObject(ticketHeader);
           
           objectOut.writeLong(token.getUserID());
           objectOut.writeObject(token.getUserLoginName());
           objectOut.writeObject(ticket);
           
         } catch (IOException ex) {
           ourLogger.error(ex);
         } finally {
           try {
            if (out != null) {
              out.close();
            }
           } catch (IOException ex1) {
             //ignored.
           }
           
           try {
            if (objectOut != null) {
              objectOut.close();
            }
           } catch (IOException ex1) {
             //ignored.
           }
          }
         
         // The socket is closed after the streams, whether or not the write succeeded.
         try {
           socket.close();
         } catch (IOException ex) {
             //ignored.
         }
       } else {
         ourLogger.error("socket is NULL."); 
       }
     }
   }

  /**
   * Uses the same dispatch as putTicket; renew records and messages carry only the ticket.
   */
  public void renewTicket(String ticket){
    if (myState == SEND_BY_SOCKET) {
      renewTicketBySocket(ticket);
    } 
      
    if (myState == SEND_BY_FILE) {
      renewTicketByFile(ticket);
    }
  }
   
  public void removeTicket(String ticket) {
    if (myState == SEND_BY_SOCKET) {
      removeTicketBySocket(ticket);
    } 
      
    if (myState == SEND_BY_FILE) {
      removeTicketByFile(ticket);
    }
  }
  
  /**
   * Static and unsynchronized: it walks INSTANCES by index and calls putTicket on each entry, so
   * an instance listed twice receives the change twice.
   */
  public static void tellPutToken(String ticket, 
                                  IAuthenToken token) {
    int n = INSTANCES.size();
    for(int i=0; i<n; i++) {
      if (ourLogger.isInfoEnabled()) {
        ourLogger.info("Tell instance[" 
                       + i + "] to put token.");
      }
      
      ((TicketChangedTrigger)INSTANCES.get(i)).putTicket(ticket, token);
    }
  }
  
  public static void tellRenewToken(String ticket) {
    int n = INSTANCES.size();
    for(int i=0; i<n; i++) {
      ((TicketChangedTrigger)INSTANCES.get(i)).renewTicket(ticket);
    }
  }
  
  public static void tellRemoveToken(String ticket) {
    int n = INSTANCES.size();
    for(int i=0; i<n; i++) {
      ((TicketChangedTrigger)INSTANCES.get(i)).removeTicket(ticket);
    }
  }
  
   private synchronized void renewTicketBySocket(String ticket) {
     int n = myDestsNeedSend.size();
     for(int i=0; i<n; i++) {
       Destination dest = (Destination)myDestsNeedSend.get(i);
       Socket socket = SendConfigHandler.getSocket(dest);
       
       if (socket != null) {
         OutputStream out = null;
         ObjectOutputStream objectOut = null;
         
         try{
           out = socket.getOutputStream();
           objectOut = new ObjectOutputStream(out);
          
           // A renew message is just the header with RENEW_TICKET, followed by the ticket string.
           PacketHeader ticketHeader = new PacketHeader(RENEW_TICKET, 
                                                        1L);
           objectOut.writeObject(ticketHeader);
           objectOut.writeObject(ticket);
         } catch (IOException ex) {
           ourLogger.error(ex);
         } finally {

           try {
            if (out != null) {
              out.close();
            }
           } catch (IOException ex1) {
             //ignored.
           }
           
           try {
            if (objectOut != null) {
              objectOut.close();
            }
           } catch (IOException ex1) {
             //ignored.
           }
          }
         
         try {
           socket.close();
         } catch (IOException ex) {
             //ignored.
         }
       } else {
         ourLogger.error("socket is NULL."); 
       }
     }
   }
   
   private synchronized void renewTicketByFile(String ticket) {
     StringBuffer buffer = new StringBuffer();
     
     buffer.append(RENEW_TICKET_COMMAND);
     buffer.append("\n");
     buffer.append(ticket);
     buffer.append("\n");
     
     myCommands.add(buffer.toString());     
   }
   
   private synchronized void removeTicketBySocket(String ticket) {
     int n = myDestsNeedSend.size();
     for(int i=0; i<n; i++) {
       Destination dest = (Destination)myDestsNeedSend.get(i);
       Socket socket = SendConfigHandler.getSocket(dest);
       
       if (socket != null) {
         OutputStream out = null;
         ObjectOutputStream objectOut = null;
         
         try{
           out = socket.getOutputStream();
           objectOut = new ObjectOutputStream(out);
          
           // A remove message has the same shape as a renew message but uses the REMOVE_TICKET
           // code.
           PacketHeader ticketHeader = new PacketHeader(REMOVE_TICKET, 
                                                        1L);
           objectOut.writeObject(ticketHeader);
           objectOut.writeObject(ticket);
         } catch (IOException ex) {
           ourLogger.error(ex);
         } finally {

           try {
            if (out != null) {
              out.close();
            }
           } catch (IOException ex1) {
             //ignored.
           }
           
           try {
            if (objectOut != null) {
              objectOut.close();
            }
           } catch (IOException ex1) {
             //ignored.
           }
          }
         
         try {
           socket.close();
         } catch (IOException ex) {
             //ignored.
         }
       } else {
         ourLogger.error("socket is NULL."); 
       }
     }
   }
   
   private synchronized void removeTicketByFile(String ticket) {
     StringBuffer buffer = new StringBuffer();
     
     buffer.append(REMOVE_TICKET_COMMAND);
     buffer.append("\n");
     buffer.append(ticket);
     buffer.append("\n");
     
     myCommands.add(buffer.toString());    
   }
   
   /**
    * Used only when applying another node's records: it builds a ClusterAuthenToken from the three
    * parsed fields and stores it through TokenManager.
    */
   private void putToken(long id, String name, String ticket) {
     IAuthenToken token = new ClusterAuthenToken(id, name, ticket);
     TokenManager.putOwnToken(ticket, token);
   }
   
   private void renewToken(String ticket) {
     TokenManager.renewOwnToken(ticket);
   }
   
   private void removeToken(String ticket) {
     TokenManager.removeOwnToken(ticket);
   }
   
   /**
    * Writes this node's sign and then the queued records to the file, replacing what it held, and
    * empties the queue. Nothing is written when no record is queued; records whose write fails stay
    * queued.
    */
   private synchronized void writeCommands() {
     if (myCommands.isEmpty()) {
       return;
     }
     FileWriter writer = null;
     try {
       writer = new FileWriter(myFile);
       // Writing the sign line first lets execCommand on this node recognise and skip its own
       // output.
       writer.write(mySign + "\n");
       for (int i = 0; i < myCommands.size(); i++) {
         writer.write((String)myCommands.get(i));
       }
       writer.flush();
       myCommands.clear();
     } catch(IOException ex) {
       ourLogger.error("Can not write ticket records!", ex);
     } finally {
       if(writer != null) {
         try {
           writer.close();
         } catch (IOException ex1) {
           //Ignored.
         }
       }
     }
   }
   
   /**
    * Applies the shared file's records in file order and returns true once the whole file has been
    * read; it returns false when the file is empty, unsigned or signed by this node, or when
    * reading or parsing fails.
    */
   private boolean execCommand() {
     FileReader reader = null;
     BufferedReader bReader = null;
     try{
       reader = new FileReader(myFile);
       bReader = new BufferedReader(reader);     
       
     // the first line names the writer; skip files written by this node
     String modifier = bReader.readLine();
     if (modifier == null 
            || "".equals(modifier) == true 
            || mySign.equals(modifier) == true) {
         return false;
     }
     
     String command = null;
     
     // For a file holding the lines nodeA, PUT_TICKET, 42, name, T1, REMOVE_TICKET, T1 and read by
     // a node signed nodeB, this calls putToken(42, "name", "T1") and then removeToken("T1"), and
     // returns true. A line that matches no keyword is skipped, and the next line is read as a
     // command.
     while((command = bReader.readLine()) != null){
       if (PUT_TICKET_COMMAND.equals(command) == true) {
         // A non-numeric or missing ID line makes parseLong throw; the catch below then returns
         // false, but any records before it have already been applied.
         long id = Long.parseLong(bReader.readLine());
         String name = bReader.readLine();
         String ticket = bReader.readLine();
         
         putToken(id, name, ticket);
         
         continue;
       }
       
       if (RENEW_TICKET_COMMAND.equals(command) == true) {
         String ticket = bReader.readLine();
         
         renewToken(ticket);
         
         continue;
       }
       
       if (REMOVE_TICKET_COMMAND.equals(command) == true) {
         String ticket = bReader.readLine();
         
         removeToken(ticket);
       }
     }
     return true;
     } catch(Exception ex) {
       ourLogger.error("Can not apply ticket records!", ex);
       return false;
     } finally {
         if(bReader != null) {
             try {
                 bReader.close();
              } catch (IOException ex1) {
                 //Ignored.
              }
          }
          
          if(reader != null) {
             try {
                 reader.close();
             } catch (IOException ex2) {
                //Ignored.
             }
          }
     }
   }
 }
