/*
 * Collects matching users for UserSearcher by ID only, then hands them back as an iterator over
 * users built from those IDs.
 */
package com.renrirex.epass2.searcher.user;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.UserIterator;
import com.renrirex.epass2.searcher.SearchResultHolder;
import com.renrirex.epass2.util.LongList;

import java.util.Iterator;

/**
 * userSearcher的搜索结果对象：searcher.user.UserSearchResultHolder
 *
 */
public class UserSearchResultHolder extends SearchResultHolder {

    /**
     * Starts with capacity 100; every add appends one ID, so adding the same user twice stores it
     * twice.
     */
    private LongList myUsers;

    public UserSearchResultHolder() {
        super();
        myUsers = new LongList(100);
    }

    public void add(Object anObject) {
        // Only the ID is kept; the cast fails for any non-IUser.
        myUsers.add(((IUser)anObject).getID());
    }

    /**
     * 搜索后的结果：user对象 的集合
     */
    public Iterator getResult() {
        // The stored IDs are turned into an array when this is called and given to UserIterator,
        // so each call starts a fresh iteration.
        return new UserIterator(myUsers.toArray());
    }

}
