/*
 * Answers a peer's JDBC_QUERY_REQUEST by writing a JDBC_QUERY_RESPONSE header followed by a
 * JdbcConfig object built from the properties of the connection factory being backed up. Nothing
 * is read from the request stream. Write failures are logged and rethrown as
 * IllegalStateException.
 */
package com.renrirex.epass2.ha;

import com.renrirex.epass2.base.EpassDatabaseGlobals;
import com.renrirex.epass2.database.ConnectionProviderUtil;
import com.renrirex.epass2.database.JdbcConfig;
import com.renrirex.epass2.net.PacketHandler;
import com.renrirex.epass2.net.PacketHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import org.apache.log4j.Logger;

/**
 *  JDBC 配置xml中的包进行处理
 */

public class PacketHandler4JdbcQuery implements PacketHandler {
  private static Logger ourLogger = Logger.getLogger(PacketHandler4JdbcQuery.class);

  public PacketHandler4JdbcQuery() {
  }

  public void handle(InputStream in, ObjectOutputStream os) {
    if (ourLogger.isDebugEnabled()) {
      ourLogger.debug("PacketHandler4JdbcQuery is handling packet ...");
    }

    try {
      // The 0L second argument matches the header HeartbeatSender builds for heartbeats.
      PacketHeader header = new PacketHeader(HAGlobals.JDBC_QUERY_RESPONSE, 0L);

      // The returned name is not used.
      EpassDatabaseGlobals.getInstance().getBackupingConnectionName();

      JdbcConfig jdbc_config = new JdbcConfig(ConnectionProviderUtil.getInstance().
                                              getBackupingConnectionFactoryConfig().
                                              getFactoryProps());

      ourLogger.info("send jdbc config:" + jdbc_config);
      // The header goes first and the config second, so a reader must take them in that order;
      // flush pushes both out before the handler returns.
      os.writeObject(header);
      os.writeObject(jdbc_config);
      os.flush();
    }
    catch (IOException ex) {
      ourLogger.error(ex.getMessage(), ex);
      // Only IOException is caught here; other failures from the lookups pass to the caller
      // unchanged.
      throw new IllegalStateException(ex.getMessage());
    }
  }
}
