package com.renrirex.epass2.base;

/**
 * An <code>Identifiable</code> interface is used through out EPASS as a common interface of all
 * identifiable objects.
 * 
 */
public interface Identifiable
{
    /**
     * Get the ID of the object.
     * @return The $ID of the object.
     */
    long getID();
}
