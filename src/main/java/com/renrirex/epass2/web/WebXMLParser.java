/*
 * Reads a web.xml root element through XMLFileOperation and answers two lookups: the URL suffix
 * mapped to a servlet name, and that servlet's config-style init parameters.
 */
package com.renrirex.epass2.web;

import com.renrirex.epass2.xml.XMLFileOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class WebXMLParser
{
	private static Logger LOG = Logger.getLogger(WebXMLParser.class);

	private Element myRoot;

	public WebXMLParser(String fileName)
	{
		myRoot = XMLFileOperation.getInstance(fileName).getRootElement();
	}

	/**
	 * Returns the url-pattern of the first servlet-mapping whose servlet-name matches, without its
	 * first character, so "*.do" gives ".do"; returns null when no mapping matches.
	 */
	public String getActionSuffix(String name)
	{
		Element sub_element, element;
		List mappingElements = myRoot.getChildren("servlet-mapping");
		for (int i = 0; i < mappingElements.size(); i++)
		{
			element = (Element) mappingElements.get(i);

			sub_element = element.getChild("servlet-name");

			if (sub_element.getText().equals(name))
			{
				sub_element = element.getChild("url-pattern");
				return sub_element.getText().substring(1);
			}
		}
		return null;
	}

	/**
	 * Returns a flat array of pairs: the param-name with its leading "config" removed, then the
	 * param-value. For example "config/admin" with value "/WEB-INF/a.xml" gives ["/admin",
	 * "/WEB-INF/a.xml"], and a bare "config" gives an empty key; every servlet with a matching
	 * name contributes.
	 */
	public String[] getConfigFile( String action_name)
	{

		LOG.debug("Begin in getConfigFile");
		List file_list = new ArrayList();

		Element servletElement, paramNameElment, paramValueElement, paramElement;

		List servletElements = myRoot.getChildren("servlet");

		String path = null;

		for (int i = 0; i < servletElements.size(); i++)
		{
			servletElement = (Element) servletElements.get(i);

			if ((servletElement.getChild("servlet-name")).getText().equals(action_name))
			{

				List paramElements = servletElement.getChildren("init-param");
				for (int j = 0; j < paramElements.size(); j++)
				{
					paramElement = (Element) paramElements.get(j);

					paramNameElment = paramElement.getChild("param-name");

					path = paramNameElment.getText();

					LOG.debug("param_name :<" + path + ">");
					// The length check keeps substring(0, 6) from throwing on names shorter than
					// six characters.
					if (path.length() >= 6 && path.substring(0, 6).equals("config"))
					{
						LOG.debug("config param :" + path);
						LOG.debug("trimed to :<" + path.substring(6) + ">");
						paramValueElement = paramElement.getChild("param-value");
						file_list.add(path.substring(6));

						LOG.debug("file path :<" + paramValueElement.getText() + ">");
						file_list.add(paramValueElement.getText());
					}
				}
			}
		}
		return (String[]) file_list.toArray(new String[file_list.size()]);
	}
}
