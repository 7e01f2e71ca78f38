package com.renrirex.epass2.execute;

/**
 * A unit of work run by a setup or test tool.
 */
public abstract class Executable {

    public abstract void execute();
}
