package com.renrirex.epass2.biz;

import java.util.Comparator;

/**
 * Orders posts by their ID.
 * 
 * 
 */
public class PostComparator implements Comparator {

  public int compare(Object from, Object to) {
    
    // Only the sign of the ID difference is returned, ordering posts ascending by ID.
    long sub = ((Post)from).getID() - ((Post)to).getID();
    if(sub == 0){
      return 0;
    }
    
    return sub > 0 ? 1 : -1;
  }

 
} // end class PostComparator
