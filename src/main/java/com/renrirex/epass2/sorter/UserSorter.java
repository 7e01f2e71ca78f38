/*
 * Sorts a caller's list of IUser objects in place and records the field of the last sort, so a
 * later sort can break ties left by the earlier one. sortByLoginName asks needCompare whether a
 * pair was equal under the previous sort; other pairs compare as 0, and because Collections.sort
 * is stable they keep the earlier order. Calling sortByPersonalNamePinyin and then sortByLoginName
 * orders by pinyin name, then by login name.
 */
package com.renrirex.epass2.sorter;

import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserSorter {
	public static final int FIELD_ILLEGAL = -1;
	
	public static final int FIELD_PERSONAL_NAME = 1;
	
	public static final int FIELD_LOGIN_NAME = 2;
	
	/**
	 * Held by reference, so each sort reorders the caller's list.
	 */
	private List myValuesToSort;
	
	private int myLastSortField = FIELD_ILLEGAL;
	
    public static UserSorter getSorter(List valuesToSort) {
        return new UserSorter(valuesToSort);
    }
    
	protected UserSorter(List valuesToSort) {
		myValuesToSort = valuesToSort;
	}
	
	public void sortByPersonalNamePinyin() {
		// Pinyin strings are rebuilt on every comparison rather than cached.
		Collections.sort(myValuesToSort, new Comparator() {
			public int compare(Object o1,Object o2) {
				String v1 = StringUtils.getPinYinSeperitedByOneWhiteSpace(((IUser)o1).getName());
				String v2 = StringUtils.getPinYinSeperitedByOneWhiteSpace(((IUser)o2).getName());
				return v1.compareTo(v2);
			}
		});
		
		myLastSortField = FIELD_PERSONAL_NAME;
	}
	
	/**
	 * Sorts by login name, only among users that are equal under the previous sort.
	 */
	public void sortByLoginName() {
		Collections.sort(myValuesToSort, new Comparator() {
			public int compare(Object o1,Object o2) {
				IUser user1 = ((IUser)o1);
				IUser user2 = ((IUser)o2);
				
				if (needCompare(user1,user2)) {
					String v1 = user1.getLoginName();
					String v2 = user2.getLoginName();
					return v1.compareTo(v2);
				} else
					//should be 0
					return 0;

			}
		});
		
		myLastSortField = FIELD_LOGIN_NAME;
	}
	
	/**
	 * Before any sort, myLastSortField is FIELD_ILLEGAL and every pair is compared.
	 */
	protected boolean needCompare(IUser user1,IUser user2) {
		switch (myLastSortField) {
			case FIELD_ILLEGAL:
				return true;
			case FIELD_PERSONAL_NAME:
				String v1 = StringUtils.getPinYinSeperitedByOneWhiteSpace(user1.getName());
				String v2 = StringUtils.getPinYinSeperitedByOneWhiteSpace(user2.getName());
				return v1.equals(v2);
			case FIELD_LOGIN_NAME:
				return user1.getLoginName().equals(user2.getLoginName());
			default:
				throw new IllegalStateException("illegal last sort field: " + myLastSortField);
		}
	}
}
