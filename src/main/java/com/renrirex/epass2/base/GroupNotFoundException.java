/*
 * Checked group-lookup failure that can carry a nested cause alongside its message. The
 * constructors without a message take their text from EpassStringsManager. Each printStackTrace
 * override prints this exception's trace and then the nested one, if one was set.
 */
package com.renrirex.epass2.base;

import com.renrirex.epass2.lang.EpassStringsManager;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 当系统找不到指定组的时候，将抛出此异常.
 *
 * 该异常可封装一个嵌套异常，以方便用户理解该问题的其它原因.
 * 
 * @see           GroupAlreadyExistsException
 */
public class GroupNotFoundException extends GroupException {

	private static final long serialVersionUID = 5229842926933693291L;

	/**
     * 使用系统提供的错误信息构造一个异常实例.
     */
    public GroupNotFoundException () {
        super (EpassStringsManager.instance.getGroupNotFoundException());
    }

    /**
     * 使用用户提供的错误信息构造一个异常实例.
     *
     * @param errmsg <code>String</code>
     */
    public GroupNotFoundException (String errmsg) {
        super (errmsg);
    }

    /**
     * 使用系统提供的错误信息构造一个异常实例并封装一个嵌套异常.
     *
     * @param   nestedThrowable      <code>Throwable</code>
     */
    public GroupNotFoundException (Throwable nestedThrowable) {
        super (EpassStringsManager.instance.getGroupNotFoundException());
        // The nested cause goes into this class's own field, not to the superclass constructor,
        // and the printStackTrace overrides below are where it is reported.
        this.m_nestedThrowable = nestedThrowable;
    }

    /**
     * 使用用户提供的错误信息构造一个异常实例并封装一个嵌套异常.
     *
     * @param   errmsg          <code>String</code>
     * @param   nestedThrowable       <code>Throwable</code>
     */
    public GroupNotFoundException (String errmsg, Throwable nestedThrowable) {
        super (errmsg);
        this.m_nestedThrowable = nestedThrowable;
    }

    public void printStackTrace () {
        super.printStackTrace (System.err);
        // The constructors without a nested cause leave the field null, and then only this
        // exception's trace is printed.
        if (m_nestedThrowable == null)
            return;
        // The nested throwable's no-argument form is called, which for a plain Throwable also
        // prints to standard error.
        m_nestedThrowable.printStackTrace ();
    }

    public void printStackTrace (PrintStream ps) {
        super.printStackTrace (ps);
        if (m_nestedThrowable == null)
            return;
        m_nestedThrowable.printStackTrace (ps);
    }

    public void printStackTrace (PrintWriter pw) {
        super.printStackTrace (pw);
        if (m_nestedThrowable == null)
            return;
        m_nestedThrowable.printStackTrace (pw);
    }

    private Throwable m_nestedThrowable;
}
