/*
 * Holds the single process-wide EncryptionProvider, chosen once when the class loads. The
 * constructor reads the encryption.provider.className property, instantiates that class by
 * reflection, and stores the result. Callers reach it through
 * getInstance().getEncryptionProvider(). A missing property selects NullProvider. Any exception
 * while loading, instantiating or casting the class is logged and also falls back to NullProvider.
 */
package com.renrirex.epass2.encrypt;

import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.util.ClassUtils;

import org.apache.log4j.Logger;

/**
 * <p>Title: Epass EncryptionFactory</p>
 * <p>Description: 根据配置信息, 产生对应的<code>EncryptionProvider</code></p>
 */
public class EncryptionFactory {
  /**
   * Category
   */
  private static final Logger ourLogger = Logger.getLogger(EncryptionFactory.class);

  /**
   * Created eagerly during class initialization, so init runs once and the stored provider is
   * never replaced afterwards.
   */
  private static final EncryptionFactory INSTANCE = new EncryptionFactory();

  private EncryptionProvider myEncryptionProvider;

  private static final String DEFAULT_CLASS_NAME = "com.renrirex.epass2.encrypt.NullProvider";

  private EncryptionFactory() {
    init();
  }

  /**
   * EncryptionProvider初始化
   */
  private void init() {
    EncryptionProvider provider;
    try {
      // 根据配置信息获得具体EncryptionProvider的实现类名称,利用反射机制来实例化该EncryptionProvider
      String className = EpassGlobals.getEpassProperty("encryption.provider.className");
      if (className == null) {
        className = DEFAULT_CLASS_NAME;
      }

      Class c = ClassUtils.forName(className);
      // The named class needs an accessible no-argument constructor and must implement
      // EncryptionProvider. Otherwise this line throws and the catch below installs NullProvider.
      provider = (EncryptionProvider) c.newInstance();
      myEncryptionProvider = provider;
    }
    catch (Exception ex) {
      ourLogger.error(ex, ex);
      myEncryptionProvider = new NullProvider();
    }
    // Logs which provider ended up selected, using its getDesc text.
    if (ourLogger.isInfoEnabled()) {
      ourLogger.info(myEncryptionProvider.getDesc());
    }
  }

  /**
   * EncryptionFactory唯一实例的获取<br>
   * 在EncryptionFactory中enc.类中采用singleton模式，节省系统开销，系统中只存在一个enc.实例,<br>
   * 系统中若要用enc.类中的方法，直接引用EncryptionFactory.getInstance()方法。<br>
   * 实例化EncryptionProvider一般比较耗时,尽量通过获得该实例，并结合线程安全的处理，节省开销
   * @return EncryptionFactory
   */
  public static EncryptionFactory getInstance() {
    return INSTANCE;
  }

  /**
   * 获得具体的EncryptionProvider
   * @return EncryptionProvider
   */
  public EncryptionProvider getEncryptionProvider() {
    return myEncryptionProvider;
  }

}
