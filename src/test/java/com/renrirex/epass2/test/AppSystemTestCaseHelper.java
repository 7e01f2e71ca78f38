/*
 * Test assertions that compare the labels of app systems, resources, elements and modules against
 * expected values. Array overloads look up each ID through the IAppSystemManager given at
 * construction, while Iterator overloads read the objects directly. The two-argument label checks
 * delegate to the four-argument forms with partiallyCheck false and count -1. Resource, element
 * and module checks remove each matched label from the caller's Map, so each call needs its own
 * mutable map. App system checks instead match labels by position against a String array.
 */
package com.renrirex.epass2.test;

import com.renrirex.epass2.appsystem.IAppSystem;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IElement;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;

import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.TestCase;

public class AppSystemTestCaseHelper{
	TestCase myTestCase;
	IAppSystemManager myAppSystemManager;

	/**
	 * Returns a new helper on every call, so each test binds its own manager.
	 */
	public static AppSystemTestCaseHelper getInstance(TestCase test_case, IAppSystemManager appSystemManager){
		return new AppSystemTestCaseHelper(test_case, appSystemManager);
	}
	
	protected AppSystemTestCaseHelper(TestCase test_case, IAppSystemManager appSystemManager){
		myTestCase = test_case;
		myAppSystemManager = appSystemManager;
	}

	/**
	 * Passes only for a non-null array of length zero; null fails the first assertion before
	 * length is read.
	 */
	public void assertEmpty(long[] checked){
		Assert.assertNotNull(checked);
		Assert.assertEquals(0, checked.length);
	}

	/**
	 * Only hasNext is called, so no item is consumed from the iterator.
	 */
	public void assertEmpty(Iterator checked){		
		Assert.assertNotNull(checked);
		Assert.assertFalse(checked.hasNext());
	}

	/**
	 * Check labels of some AppSystems
	 */
	public void checkAppSystemLabels(long[] appSystemIDs, String[] exceptedLabels)
		throws Exception{
		// Comparing lengths first lets the loop index exceptedLabels by i without running past its
		// end.
		Assert.assertEquals("check amount...", exceptedLabels.length, appSystemIDs.length);
		IAppSystem appSystem;
		for(int i=0; i<appSystemIDs.length; i++){
			appSystem = myAppSystemManager.getAppSystem(appSystemIDs[i]);
			Assert.assertEquals(new StringBuffer().append("check label of appSystem[").append(i).append("]").toString(),
				exceptedLabels[i], appSystem.getLabel());
		}
	}	

	public void checkAppSystemLabels(Iterator appSystems, String[] exceptedLabels)
		throws Exception{
		// Reads exactly as many items as there are expected labels. If the iterator runs short,
		// next throws NoSuchElementException, and the final hasNext check catches extra items.
		for(int i=0; i<exceptedLabels.length; i++){
			IAppSystem appSystem = (IAppSystem) appSystems.next();
			Assert.assertEquals(new StringBuffer().append("check label of appSystem[").append(i).append("]").toString(),
					exceptedLabels[i], appSystem.getLabel());
		}
		Assert.assertFalse("make sure no more elements...", appSystems.hasNext());
	}		

	/**
	 * check resource's labels, 
	 * when partiallyCheck is set,
	 * will ACCURATELY check count of the resIDs against count,
	 * or else will check that all excepted labels were found.
	 */
	public void checkResourceLabels(long[] resIDs, Map exceptedLabels)
		throws Exception{
		checkResourceLabels(resIDs, exceptedLabels, false, -1);
	}

	/**
	 * Each resource's label must still be a key in exceptedLabels and is then removed, so a label
	 * repeated among the IDs fails on its second occurrence. With partiallyCheck true, only the
	 * number of IDs is compared with count, and leftover keys are allowed. Example: keys {a,b,c}
	 * and IDs labelled a,b pass with partiallyCheck true and count 2, but fail with partiallyCheck
	 * false because c remains.
	 */
	public void checkResourceLabels(long[] resIDs, Map exceptedLabels,
	boolean partiallyCheck, int count)
		throws Exception{
		IResource resource ;
		for(int i=0; i<resIDs.length; i++){
			resource = myAppSystemManager.getResource(resIDs[i]);
			// Printing before the assertion shows which resource had an unexpected label.
			System.out.println(new StringBuffer().append("get a resource[")
				.append(resource).append("]").toString());
			Assert.assertTrue(exceptedLabels.containsKey(resource.getLabel()));
			exceptedLabels.remove(resource.getLabel());
		}
		if(partiallyCheck){
			//accurately check amount of resource
			Assert.assertEquals(count, resIDs.length);
		}
		else{
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}

	public void checkResourceLabels(Iterator resources, Map exceptedLabels)
		throws Exception{
		checkResourceLabels(resources, exceptedLabels, false, -1);
	}

	/**
	 * When partiallyCheck is set, the count compared is the number of items the iterator yielded,
	 * and the iterator is left exhausted.
	 */
	public void checkResourceLabels(Iterator resources, Map exceptedLabels,
	boolean partiallyCheck, int count)
		throws Exception{
		int checkedElementCount = 0;
		IResource resource ;
		while(resources.hasNext()){
			resource = (IResource)resources.next();
			Assert.assertTrue(exceptedLabels.containsKey(resource.getLabel()));
			exceptedLabels.remove(resource.getLabel());
			checkedElementCount++;
		}
		if(partiallyCheck){
			Assert.assertEquals(count, checkedElementCount);
		}
		else{
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}

	/**
	 * check element's labels, 
	 * when partiallyCheck is set,
	 * will ACCURATELY check count of the IDs against count,
	 * or else will check that all excepted labels were found.
	 */
	public void checkElementLabels(long[] IDs, Map exceptedLabels)
		throws Exception{
		checkElementLabels(IDs, exceptedLabels, false, -1);
	}

	/**
	 * Works like checkResourceLabels for elements, removing each matched label from the caller's
	 * map.
	 */
	public void checkElementLabels(long[] IDs, Map exceptedLabels,
	boolean partiallyCheck, int count)
		throws Exception{
		IElement element ;
		for(int i=0; i<IDs.length; i++){
			element = myAppSystemManager.getElement(IDs[i]);
			System.out.println(new StringBuffer().append("get a element[")
				.append(element).append("]").toString());
			Assert.assertTrue(exceptedLabels.containsKey(element.getLabel()));
			exceptedLabels.remove(element.getLabel());
		}
		if(partiallyCheck){
			//accurately check amount of element
			Assert.assertEquals(count, IDs.length);
		}
		else{
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}

	public void checkElementLabels(Iterator it, Map exceptedLabels)
		throws Exception{
		checkElementLabels(it, exceptedLabels, false, -1);
	}

	public void checkElementLabels(Iterator it, Map exceptedLabels,
	boolean partiallyCheck, int count)
		throws Exception{
		int checkedElementCount = 0;
		IElement element ;		
		while(it.hasNext()){
			element = (IElement)it.next();
			Assert.assertTrue(exceptedLabels.containsKey(element.getLabel()));
			exceptedLabels.remove(element.getLabel());	
			checkedElementCount++;	
		}
		if(partiallyCheck){
			Assert.assertEquals(count, checkedElementCount);
		}
		else{
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}	

	/**
	 * check module's labels, 
	 * when partiallyCheck is set,
	 * will ACCURATELY check count of the IDs against count,
	 * or else will check that all excepted labels were found.
	 */
	public void checkModuleLabels(long[] IDs, Map exceptedLabels)
		throws Exception{
		checkModuleLabels(IDs, exceptedLabels, false, -1);
	}

	/**
	 * Same contract as the resource and element forms, with each ID resolved through getModule.
	 */
	public void checkModuleLabels(long[] IDs, Map exceptedLabels,
	boolean partiallyCheck, int count)
		throws Exception{
		IModule module;
		for(int i=0; i<IDs.length; i++){
			module = myAppSystemManager.getModule(IDs[i]);
			System.out.println(new StringBuffer().append("get a module[")
				.append(module).append("]").toString());
			Assert.assertTrue(exceptedLabels.containsKey(module.getLabel()));
			exceptedLabels.remove(module.getLabel());
		}
		if(partiallyCheck){
			//accurately check amount of module
			Assert.assertEquals(count, IDs.length);
		}
		else{
			Assert.assertTrue(exceptedLabels.isEmpty());
		}		
	}

	public void checkModuleLabels(Iterator it, Map exceptedLabels)
		throws Exception{
		checkModuleLabels(it, exceptedLabels, false, -1);
	}

	public void checkModuleLabels(Iterator it, Map exceptedLabels,
	boolean partiallyCheck, int count)
		throws Exception{
		int checkedElementCount = 0;
		IModule module ;		
		while(it.hasNext()){
			module = (IModule)it.next();
			Assert.assertTrue(exceptedLabels.containsKey(module.getLabel()));
			exceptedLabels.remove(module.getLabel());	
			checkedElementCount++;	
		}
		if(partiallyCheck){
			Assert.assertEquals(count, checkedElementCount);
		}
		else{
			Assert.assertTrue(exceptedLabels.isEmpty());
		}
	}	

	/**
	 * Prints one ID per line between two dashed separators; an empty array prints only the
	 * separators.
	 */
	public void printResourceIDs(long[] resIDs){
		System.out.println("----------------");
		for(int i=0; i<resIDs.length; i++){
			System.out.println(new StringBuffer().append("resourceID: ")
				.append(resIDs[i]).toString());
		}
		System.out.println("----------------");
	}
}
