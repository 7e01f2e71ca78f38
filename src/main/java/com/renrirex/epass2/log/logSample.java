/*
 * Shows two uses. The constructor gets an EpassLogger for this class using an "admin" token, and
 * doSomething logs an EpassMethod through it. main loads a named class from a class file through
 * ClassLoader4Executable, checks its superclass, creates an instance and runs execute.
 */
package com.renrirex.epass2.log;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.execute.ClassLoader4Executable;
import com.renrirex.epass2.execute.Executable;
import com.renrirex.epass2.opt.EpassMethod;

public class logSample{
  private EpassLogger myEpassLogger;

  public logSample(){
    IAuthenToken token = AuthenticationFactory.getAuthenToken("admin");
    String name = logSample.class.getName();
    myEpassLogger = EpassLogger.getLogger(name,token,this,"[a sample]","a sample");
  }

  public void doSomething() {
    EpassMethod do_method = new EpassMethod("doSomething","做一些事");
    myEpassLogger.log(do_method,"methods");

    System.out.println("do something ok!");
  }


  public static void main( String[] argc ) throws Exception {

    ClassLoader curLoader = logSample.class.getClassLoader();
    ClassLoader4Executable extLoader = new ClassLoader4Executable(curLoader);
    extLoader.setExecutableFile("e:\\LogSetupExecute.class");

    Class c1 = extLoader.loadClass("com.renrirex.epass2.VirtualExecutable");

    // Only the direct superclass is checked, so a class that extends Executable through an
    // intermediate class is rejected with IllegalStateException.
    Class c2 = c1.getSuperclass();
    if ( c2.isPrimitive() || 
        !c2.equals(Executable.class) ) throw new IllegalStateException();

    // newInstance needs an accessible no-argument constructor on the loaded class.
    Executable excuteLog = (Executable)c1.newInstance();

    excuteLog.execute();

  }
}
