/*
 * Holds one context path and its docBase directory, read directly by package classes.
 */
package com.renrirex.epass2.web;

class DocBase {
    String m_path;
    String m_docBase;

    public DocBase(String path, String docBase) {
        m_path = path;
        m_docBase = docBase;
    }
}
