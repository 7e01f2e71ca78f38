package com.renrirex.epass2.filter.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class CharacterEncodingFilter implements Filter {
	private String myCharacterEncoding = null;
	
	public CharacterEncodingFilter() {
	}

	public void destroy() {

	}

	/**
	 * Let the web container read the characterEncoding set by administrator from deployment descriptor.
	 * If you have set this parameter in deployment descriptor, every time user send request to server,
	 * you will not need to set it from the browser.
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
			request.setCharacterEncoding(myCharacterEncoding);

			response.setContentType("text/html; charset=" + myCharacterEncoding);

			chain.doFilter(request, response);
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		myCharacterEncoding = filterConfig.getInitParameter("CharacterEncoding");
		System.out.println("Get Character Encoding Parameter: " + myCharacterEncoding);
	}
}
