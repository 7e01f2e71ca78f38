package com.renrirex.epass2.base;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Some test cases for ErrorBucket.
 *
 */
public class ErrorBucketTest extends TestCase {

	/**
	 * class attributes
	 */             
	private ErrorBucket myBucket = 
								ErrorBucket.getInstance();
	
	/**
	 * Constructor
	 * @param String s
	 */
	public ErrorBucketTest(String s) {
		super(s);
	}
	//end of constructor

	public void setUp() throws Exception { 
		// The bucket is a shared singleton. Clearing it here keeps messages from earlier tests
		// from leaking into this one.
		myBucket.clear();
	}
	
	/**
	 * Method: testAddNoError
	 *
	 */
	public void testAddNoError() {
		Assert.assertEquals(0,myBucket.getAllErrorMessages().length);
	}
	//end of method
	
	/**
	 * Method: testAddOneError
	 *
	 */
	public void testAddOneError() {
		String errorMessage = "testErrorBucket";
		myBucket.addError(errorMessage);
		String[] errors = myBucket.getAllErrorMessages();
		Assert.assertEquals(1,errors.length);
		Assert.assertEquals(errorMessage,errors[0]);
	}
	//end of method
	
	/**
	 * Method: testAddTwoError
	 *
	 */
	public void testAddTwoError() {
		String errorMessage = "testErrorBucket";
		String errorMessage2 = "testErrorBucket2";
		myBucket.addError(errorMessage);
		myBucket.addError(errorMessage2);
		String[] errors = myBucket.getAllErrorMessages();
		// Two adds leave one message, the second one, because addError replaces the previous
		// message.
		Assert.assertEquals(1,errors.length);
		Assert.assertEquals(errorMessage2,errors[0]);
	}
	//end of method
	
	/**
	 * Method: testSingleton
	 *
	 */
	public void testSingleton() {
		// Writing through one reference and reading through the other shows both refer to the same
		// instance.
		ErrorBucket sameBucket = 
								ErrorBucket.getInstance();
		String errorMessage = "testErrorBucket";
		myBucket.addError(errorMessage);
		String[] errors = sameBucket.getAllErrorMessages();
		Assert.assertEquals(1,errors.length);
		Assert.assertEquals(errorMessage,errors[0]);
		
		String errorMessage2 = "testErrorBucket2";
		sameBucket.addError(errorMessage2);
		errors = myBucket.getAllErrorMessages();
		Assert.assertEquals(1,errors.length);
		Assert.assertEquals(errorMessage2,errors[0]);
	}
	//end of method
}
//end of class
