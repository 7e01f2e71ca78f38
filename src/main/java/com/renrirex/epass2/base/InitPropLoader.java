/*
 * Resolves the ePass home directory by trying sources in a fixed order: the EPASS_HOME system
 * property, then the EPASS_HOME environment variable, then the root element text of epass_init.xml
 * on the classpath, then a path derived from the classpath root when it lies inside the web
 * service's Tomcat deployment. The first two sources return early and are only trimmed. The last
 * two also have trailing slashes and backslashes stripped, and an empty result becomes null.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.util.env.EnvUtil;

import java.io.InputStream;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

class InitPropLoader
{
    private static final String EPASS_HOME_PROPERTY_NAME="EPASS_HOME";

    private static Logger LOG = Logger.getLogger(InitPropLoader.class.getName());
    
    private static final String RUNTIME_PATH = InitPropLoader.class
                                                    .getResource("/")
                                                    .getPath();
    
    private static final String INSTANT_STRING = "tomcat/webapps/ePass2WebService/WEB-INF/classes";
    private static final String DEFAULT_EPASSHOME_NAME = "epassHome";

    public InitPropLoader()
    {
    }
    
    private String getEpassHomeFromSystemPropOrEnv() {

        // A blank or whitespace-only property counts as absent, so the environment variable is
        // consulted next; a blank variable also yields null.
        String result = System.getProperty(EPASS_HOME_PROPERTY_NAME);

        if (result == null || result.trim().equals("")) {
            result = EnvUtil.getEnvironmentVariable(EPASS_HOME_PROPERTY_NAME);
            if (result == null || result.trim().equals("")) {
                result = null;
            }
        }

        if (result != null) {
            result = result.trim();
        }

        return result;
    }
    
    /**
     * Get the epass home directory
     */
    public String getEpassHome()
    {
        String EpassHome = getEpassHomeFromSystemPropOrEnv();
        
        if (EpassHome != null) {
            return EpassHome;
        }
        
        InputStream in = null;
        
        try
        {
            in = getClass().getResourceAsStream("/epass_init.xml");
            if(in != null )
            {
                SAXBuilder builder = new SAXBuilder();
                Document doc = builder.build(in);

                // Whitespace-only text is not null, so the runtime fallback below is skipped and
                // the value later trims to "" and becomes null.
                EpassHome = doc.getRootElement().getText();
            }
            else
            {
                LOG.error("File epass_init.xml not found.");
            }
        }
        catch(Exception e)
        {
            LOG.error("Error in loading epass_init.xml to find EpassHome.",e);
        }
        finally
        {
            try
            {
                if(in != null)
                    in.close();
            }
            catch(Exception e)
            {
            }
        }
        
        if(EpassHome == null)
        {
            EpassHome = getEpassHomeFromRuntime();
        }
        
        if(EpassHome != null)
        {
        		// Trailing separators are removed one at a time, e.g. "D:\epass\/" becomes
        		// "D:\epass".
        		EpassHome = EpassHome.trim();
            //去掉epass_init.xml结尾的斜杠
        		while( EpassHome.endsWith("/") || EpassHome.endsWith("\\") )
            {
        				EpassHome = EpassHome.substring(0, EpassHome.length()-1);
            }
        }

        if("".equals(EpassHome))
        {
            EpassHome = null;
        }
        
        return EpassHome;
    }
    
    /**
     * Get a ePass home default
     * @return  If the runtime path contains tomcat/webapps/ePass2WebService/WEB-INF/classes
     *          after [somepath], then return [somepath]epassHome; otherwise return <code>null</code>.
     */
    private String getEpassHomeFromRuntime()
    {
        // For "/opt/x/tomcat/webapps/ePass2WebService/WEB-INF/classes/" the index is 7, giving
        // "/opt/x/epassHome"; no match, or a match at index 0, returns null.
        int idx_tomcat = RUNTIME_PATH.indexOf(INSTANT_STRING);
        String EpassHome = null;
        if(idx_tomcat > 0)
            EpassHome = RUNTIME_PATH.substring(0, idx_tomcat)+DEFAULT_EPASSHOME_NAME;
            
        return EpassHome;
    }
}
