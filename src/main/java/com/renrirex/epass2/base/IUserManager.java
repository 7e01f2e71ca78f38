package com.renrirex.epass2.base;

import java.util.Iterator;

/**
 * A <code>UserManager</code> managers all <code>IUser</code>s.
 */
public interface IUserManager
{
    /**
     * Creating a new user. Newly created newUser is persistent.
     * @param name The name of newly created user. Cannot be <code>null</code>
     * @param loginName The login name of newly created user. Cannot be <code>null</code>
     * @param password The password used by the newly created user to login.
     * @return <code>IUser</code> instance created.
     * @throws UserAlreadyExistsException if user name exists in database
     * @see #createUser(long userId, String name, String loginName, String password) 
     */
    IUser createUser(String name, String loginName, String password)
            throws UserAlreadyExistsException;

    /**
     * Create a user manually with a non-negative ID.
     * 
     * <p>
     * This method is similar to <code>createUser</code>, but it also takes
     * the ID of the <code>IUser</code> to create. This method
     * is intended to be only used at system installation time to create initial
     * system users with specific IDs.
     * </p>
     * 
     * @param userId Must NOT be -1.
     * @param name The name of newly created user. Cannot be <code>null</code>
     * @param loginName Cannot be <code>null</code>
     * @param password The password used by the newly created user to login.
     * @return <code>IUser</code> instance created
     * @throws UserAlreadyExistsException any user exists with the given ID or username
     * @see #createUser(String name, String loginName, String password)
     */
    IUser createUser(long userId, String name, String loginName, String password)
            throws UserAlreadyExistsException;

    /**
     * Lock a user
     * @param user
     * @return true if success
     */
    boolean lockUser(IUser user);
    
    /**
     * Unlock a user
     * @param user
     * @return true if success
     */
    boolean unlockUser(IUser user);    

    /**
     * Delete a user
     * @param user
     * @throws UserException if the user cannot be deleted
     */
    void deleteUser(IUser user) throws UserException;    
    
    /**
     * Get a user by id 
     * @param userId
     * @return The user found. Can never be <code>null</code>
     * @throws UserNotFoundException if no matching user found
     */
    IUser getUser(long userId) throws UserNotFoundException;   
    
    /**
     * Get a user by loginName 
     * @param loginName
     * @return The user found. Can never be <code>null</code>
     * @throws UserNotFoundException if no matching users found
     */
    IUser getUser(String loginName) throws UserNotFoundException;

    /**
     * Get a userId by loginName 
     * @param loginName
     * @return The userId found.
     * @throws UserNotFoundException if no matching userId found
     */
    long getUserID(String loginName) throws UserNotFoundException;
    
    /**
     * Get user count
     * @return user count
     * @see ITypeManager#getTypeCount()
     */
    int getUserCount();
    
    /**
     * Get all users in the database in no specific order
     * @return Iterator of IUser
     */
    Iterator getAllUsers();

    /**
     * Get IUsers's IDs of all users
     * @return array of userId. Can never be <code>null</code>
     * @see #getUsersID(int fromIndex, int count)
     */
    long[] getAllUsersID();
    
    /**
     * Get all users in range [fromIndex, fromIndex + count - 1] in this database   
     * in no specific order
     * @return Iterator of IUser
     */
    Iterator getUsers(int fromIndex, int count);
    

    /**
     * Get <code>userID</code>s of users in range [fromIndex, fromIndex + count - 1] 
     * @return array of userId. Can never be <code>null</code>
     * @see #getUsers(int fromIndex, int count)
     */      
    long[] getUsersID(int fromIndex, int count);
    
    /**
     * Get all users in range [fromIndex, fromIndex + count - 1] of this database according to the provided parameters
     * @param fromIndex Where in the result set we want to begin. The smallest index
     *        allowed value of fromIndex is 0.
     * @param count    How many values we want to get.
     * @param byField The field according to which objects are sorted 
     * @param order The order in which objects are sorted.
     * @return Iterator A <code>java.util.Iterator</code> over IUser orderd by <code>byField</code> and <code>order</code>.
     */
    Iterator getUsers(int fromIndex, int count,UserField byField,SortOrder order);

    /**
     * Get all users of the given type
     * @param type The type of the users
     * @return Iterator A <code>java.util.Iterator</code> over IUser
     */
    Iterator getUsers(IType type);

    /**
     * Same signature as isAuthorized on ITypeManager and IUser: takes a permission ID and returns
     * true when authorized.
     */
    boolean isAuthorized(int permissionID);
}
