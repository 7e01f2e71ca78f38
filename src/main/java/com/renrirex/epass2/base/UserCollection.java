package com.renrirex.epass2.base;

import com.renrirex.epass2.util.LongList;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * A collection of users held by their ids; iterating it loads each user through the user manager
 * (UserIterator), skipping users that no longer exist.
 */
public class UserCollection extends AbstractCollection {
    private long[] myUserIDs;

    /**
     * @param user_ids the ids of the users
     */
    public UserCollection(long[] user_ids) {
        myUserIDs = user_ids;
    }

    /**
     * @param users an iterator of IUser, read at once
     */
    public UserCollection(Iterator users) {
        LongList ids = new LongList();
        while (users.hasNext()) {
            ids.add(((IUser) users.next()).getID());
        }
        myUserIDs = ids.toArray();
    }

    public Iterator iterator() {
        return new UserIterator(myUserIDs);
    }

    public int size() {
        return myUserIDs.length;
    }
}
