/*
 * Wraps another extend attribute manager and a caller's token. Every method that returns a module
 * or an attribute wraps the delegate's result in LoggableExtendModule or LoggableExtendAttribute,
 * always with the same token. The module iterator is handed to LoggableIterator together with the
 * wrapper class. Ids, counts, deletion and authorization return the delegate's results unchanged.
 * The two fields are set once in the constructor and never change, so one instance always serves
 * one caller.
 */
package com.renrirex.epass2.extend;

import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.log.LoggableIterator;

import java.util.Iterator;

/**
 * Wraps an extend attribute manager so that the modules and attributes it hands out log their
 * changes under the caller's token. The manager's own calls pass straight through and are not
 * logged.
 */
public class LoggableExtendAttributeManager implements IExtendAttributeManager {
    /**
     * The delegate for every call, so any checks it makes still apply underneath the wrapping.
     */
    private IExtendAttributeManager myManager;
    /**
     * Handed unchanged to every wrapper this instance creates, so all modules and attributes
     * reached through it carry the same caller's token.
     */
    private IAuthenToken myToken;

    public LoggableExtendAttributeManager(IExtendAttributeManager manager, IAuthenToken token) {
        myManager = manager;
        myToken = token;
    }

    public IExtendModule addExtendModule(String label, String name, String desc)
        throws ExtendModuleAlreadyExistsException {
        return new LoggableExtendModule(myManager.addExtendModule(label, name, desc), myToken);
    }

    public IExtendModule addExtendModule(int id, String label, String name, String desc)
        throws ExtendModuleAlreadyExistsException {
        return new LoggableExtendModule(myManager.addExtendModule(id, label, name, desc), myToken);
    }

    public void deleteExtendModule(IExtendModule extModule) throws ExtendAttributeException {
        // The argument goes on as given, whether it is wrapped or not, and nothing is logged here.
        myManager.deleteExtendModule(extModule);
    }

    public IExtendAttribute getExtendAttribute(long id) throws ExtendAttributeNotFoundException {
        return new LoggableExtendAttribute(myManager.getExtendAttribute(id), myToken);
    }

    public IExtendModule getExtendModule(int id) throws ExtendModuleNotFoundException {
        return new LoggableExtendModule(myManager.getExtendModule(id), myToken);
    }

    public IExtendModule getExtendModule(String name) throws ExtendModuleNotFoundException {
        return new LoggableExtendModule(myManager.getExtendModule(name), myToken);
    }

    public int getExtendModuleID(String name) throws ExtendModuleNotFoundException {
        // Plain ids and counts carry nothing to log, so they are returned without wrapping.
        return myManager.getExtendModuleID(name);
    }

    public IExtendModule getCustomExtendModule() {
        return new LoggableExtendModule(myManager.getCustomExtendModule(), myToken);
    }

    public Iterator getAllExtendModules() {
        // Unlike the single-module getters, no LoggableExtendModule is built here; the wrapper
        // class and token go to LoggableIterator instead.
        return new LoggableIterator(LoggableExtendModule.class, myManager.getAllExtendModules(), myToken);
    }

    public int getAllExtendModulesCount() {
        return myManager.getAllExtendModulesCount();
    }

    public int[] getAllExtendModulesID() {
        return myManager.getAllExtendModulesID();
    }

    /**
     * The delegate gives the answer; this wrapper adds no check of its own.
     */
    public boolean isAuthorized(int behavior_id) {
        return myManager.isAuthorized(behavior_id);
    }

}
