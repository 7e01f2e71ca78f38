/*
 * Wraps an embedded Jetty server for filter tests: the constructor wires the connector, the /app
 * context with sessions, the page servlet and the login filter, addFilter appends the filter under
 * test, and start must be called before any request, since the port is known only then. get and
 * postForm return connections not yet sent, so callers may still add headers; the request goes out
 * when the response is first read. stop shuts the server down.
 */
package com.renrirex.epass2.filter.servlet;

import com.renrirex.epass2.base.AuthenticationFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * A servlet container in this process, on 127.0.0.1 and a free port, holding one web application
 * at /app with the filters a test gives it. Every page answers 200 with "ok:" and the request
 * parameter "name". A request with header X-Test-Login puts the token of that user (a trusted
 * login) into the session before the filters run, as a login page would.
 */
class FilterServer {

    static final String LOGIN_HEADER = "X-Test-Login";

    private Server myServer = new Server();

    private ServerConnector myConnector = new ServerConnector(myServer);

    /**
     * SESSIONS enables the HTTP sessions that LoginFilter writes the token into.
     */
    private ServletContextHandler myContext = new ServletContextHandler(ServletContextHandler.SESSIONS);

    FilterServer() {
        myConnector.setHost("127.0.0.1");
        // Port 0 lets the system choose a free port; open reads the actual one from getLocalPort
        // after start.
        myConnector.setPort(0);
        myServer.addConnector(myConnector);
        myContext.setContextPath("/app");
        myContext.addServlet(new ServletHolder(new PageServlet()), "/");
        // Added before any filter from addFilter, so under the same mapping it runs first and the
        // session holds the token before the filter under test sees the request.
        myContext.addFilter(new FilterHolder(new LoginFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
        myServer.setHandler(myContext);
    }

    /**
     * @param params init parameters: name, value, name, value, ...
     */
    FilterServer addFilter(Class filterClass, String[] params) {
        FilterHolder holder = new FilterHolder(filterClass);
        // Reads the array in pairs; an odd length throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            holder.setInitParameter(params[i], params[i + 1]);
        }
        myContext.addFilter(holder, "/*", EnumSet.of(DispatcherType.REQUEST));
        return this;
    }

    FilterServer start() throws Exception {
        myServer.start();
        return this;
    }

    void stop() throws Exception {
        myServer.stop();
    }

    /**
     * @param login the user whose token the session gets, or null
     */
    HttpURLConnection get(String path, String login) throws IOException {
        HttpURLConnection con = open(path);
        if (login != null) {
            con.setRequestProperty(LOGIN_HEADER, login);
        }
        return con;
    }

    HttpURLConnection postForm(String path, String form) throws IOException {
        HttpURLConnection con = open(path);
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form is already percent-encoded, so US-ASCII bytes carry it unchanged.
        try (OutputStream out = con.getOutputStream()) {
            out.write(form.getBytes("US-ASCII"));
        }
        return con;
    }

    static String body(HttpURLConnection con, String charset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws IOException for error statuses such as 401, so this is only for
        // pages that answered normally.
        try (InputStream in = con.getInputStream()) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), charset);
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + myConnector.getLocalPort()
            + path).openConnection();
        // Redirects are not followed, so tests see the 302 and its Location header themselves.
        con.setInstanceFollowRedirects(false);
        return con;
    }

    private static class PageServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        /**
         * service handles every method, GET and POST alike; the writer encodes in whatever charset
         * the filters set on the response.
         */
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            resp.getWriter().print("ok:" + req.getParameter("name"));
        }
    }

    private static class LoginFilter implements Filter {
        public void init(FilterConfig config) {
        }

        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
            HttpServletRequest req = (HttpServletRequest) request;
            String login = req.getHeader(LOGIN_HEADER);
            // getSession creates a session when there is none; a request without the header leaves
            // the session alone.
            if (login != null) {
                req.getSession().setAttribute(FilterConfigParser2.EPASS_ADMIN_TOKEN,
                    AuthenticationFactory.getAuthenToken(login));
            }
            chain.doFilter(request, response);
        }

        public void destroy() {
        }
    }
}
