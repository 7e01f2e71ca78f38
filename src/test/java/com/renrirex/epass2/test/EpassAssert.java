/*
 * Adds user and credential assertions to JUnit's Assert through a single shared instance, whose
 * IUserManager is fetched once when the class is loaded. Existence checks call getUser and treat
 * UserNotFoundException as absence. Credential checks request an authentication token and treat
 * UnauthorizedException as rejection. Overloads without a message pass an empty string, which is
 * appended after the generated text.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IUserManager;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.base.UserFactory;
import com.renrirex.epass2.base.UserNotFoundException;

import junit.framework.Assert;

public class EpassAssert extends Assert{
	private static EpassAssert INSTANCE = new EpassAssert();
	private IUserManager myUserManager;


	public static EpassAssert getInstance(){
		return INSTANCE;
	}

	protected EpassAssert(){
		myUserManager = UserFactory.getManagerInstance();
	}

	public void assertUserExists(String loginName){
		assertUserExists("", loginName);
	}

	public void assertUserExists(String message, String loginName){
		try{
			myUserManager.getUser(loginName);
		}
		catch(UserNotFoundException e){
			fail(new StringBuffer("user with loginName[").append(loginName)
				.append("]NOT exist!").append(message).toString());
		}
	}	

	public void assertUserExists(long userID){
		assertUserExists("", userID);
	}

	public void assertUserExists(String message, long userID){
		try{
			myUserManager.getUser(userID);
		}
		catch(UserNotFoundException e){
			fail(new StringBuffer("user with ID[").append(userID)
				.append("]NOT exist!").append(message).toString());
		}
	}	

	public void assertUserNotExists(String loginName){
		assertUserNotExists("", loginName);
	}

	public void assertUserNotExists(String message, String loginName){
		try{
			myUserManager.getUser(loginName);
			// fail sits inside the try, but the AssertionFailedError it throws is not a
			// UserNotFoundException, so the catch does not swallow it; only a missing user reaches
			// the empty handler.
			fail(new StringBuffer("user with loginName[").append(loginName)
					.append("] shoud NOT exist!").append(message).toString());
		}
		catch(UserNotFoundException e){
			//success
		}
	}
	
	public void assertUserNotExists(long userID){
		assertUserNotExists("", userID);
	}

	public void assertUserNotExists(String message, long userID){
		try{
			myUserManager.getUser(userID);
			fail(new StringBuffer("user with ID[").append(userID)
					.append("] should NOT exist!").append(message).toString());
		}
		catch(UserNotFoundException e){
			//success
		}
	}
	
	public void assertCredential(boolean shouldBeValid, String loginName, String password){
		assertCredential("", shouldBeValid, loginName, password);
	}

	/**
	 * Passes when the outcome matches shouldBeValid: a returned token when it is true, or
	 * UnauthorizedException when it is false. The fail calls are not caught by the
	 * UnauthorizedException handler, and any other exception propagates.
	 */
	public void assertCredential(String message, boolean shouldBeValid, String loginName, String password){
		try{
			AuthenticationFactory.getAuthenToken(loginName, password);
			if(shouldBeValid == false){
				fail(new StringBuffer("user credential, loginName[").append(loginName)
					.append("]-password[").append(password)
					.append("] should NOT be valid!").append(message).toString());
			}
		}
		catch(UnauthorizedException e){
			if(shouldBeValid == true){
				fail(new StringBuffer("user credential, loginName[").append(loginName)
					.append("]-password[").append(password)
					.append("] should be valid!").append(message).toString());
			}
		}
	}	

}
