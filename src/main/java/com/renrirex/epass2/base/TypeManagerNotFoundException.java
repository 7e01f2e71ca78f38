/*
 * Unchecked exception declared by the type manager lookups, so callers need not catch it.
 */
package com.renrirex.epass2.base;

public class TypeManagerNotFoundException extends RuntimeException {

  private static final long serialVersionUID = -7334642111976236403L;

  public TypeManagerNotFoundException() {
  }

  public TypeManagerNotFoundException(String msg) {
    super(msg);
  }
}
