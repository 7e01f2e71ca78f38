package com.renrirex.epass2.exception;

/**
 * A configured file location is wrong (e.g. the file is missing). Unchecked.
 */
public class FileLocationSettingException extends RuntimeException {

    private static final long serialVersionUID = -1727305518062733906L;

    public FileLocationSettingException(String message) {
        super(message);
    }
}
