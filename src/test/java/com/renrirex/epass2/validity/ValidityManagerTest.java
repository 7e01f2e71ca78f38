/*
 * JUnit 3 tests that feed sample strings through the static ValidityManager methods for ID card
 * numbers, name pin yin, resource display names, resource labels and login names. They therefore
 * exercise whichever implementation the configuration installs. Each test first passes a batch of
 * inputs that must be accepted, failing on any IllegalArgumentException, then passes inputs that
 * must be rejected, each in its own try block. The first static call initializes ValidityManager
 * and runs reload, so results depend on the configuration available when tests run.
 */
package com.renrirex.epass2.validity;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * 有效性检查
 */

public class ValidityManagerTest extends TestCase {

  /**
   * JUnit 3 style constructor taking the name of the test method to run.
   */
  public ValidityManagerTest(String s) {
    super(s);
  }

  /**
   * No fixture is set up, because the manager is a class-wide instance created once at class
   * initialization, not per test.
   */
  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Empty and whitespace-only strings must pass, as must digits mixed with '*', '#' and letters,
   * such as "1234342xX". The two rejection cases are a Chinese character and an embedded space.
   */
  public void testIDCardNumberValidation() {
    // Updated before every call so the failure message names the exact input that was wrongly
    // rejected.
    String input = "";
    try {
      input = "";
      ValidityManager.getIDCardNumber(input);

      input = " ";
      ValidityManager.getIDCardNumber(input);

      input = "0210000";
      ValidityManager.getIDCardNumber(input);

      input = "021*";
      ValidityManager.getIDCardNumber(input);

      input = "0210#";
      ValidityManager.getIDCardNumber(input);

      input = "0";
      ValidityManager.getIDCardNumber(input);

      input = "1234342xX";
      ValidityManager.getIDCardNumber(input);

      input = "ab";
      ValidityManager.getIDCardNumber(input);

    } catch (IllegalArgumentException e) {
      Assert.fail("ID card number<" + input + "> should be valid...");
    }

    try {
      input = "文";
      ValidityManager.getIDCardNumber(input);
      // Reached only if no exception was thrown. Assert.fail raises AssertionFailedError, which
      // the IllegalArgumentException catch below does not intercept, so the test fails.
      Assert.fail("ID card number<" + input + "> should not be valid...");
    } catch (IllegalArgumentException e) {}

    try {
      input = "00 00";
      ValidityManager.getIDCardNumber(input);
      Assert.fail("ID card number<" + input + "> should not be valid...");
    } catch (IllegalArgumentException e) {}
  }


  /**
   * Letters separated by spaces must pass in either case and with leading or trailing spaces;
   * punctuation, a Chinese character or a digit among the letters must fail.
   */
  public void testNamePinYinValidation() {
    String input = "";
    try {
      input = "";
      ValidityManager.getNamePinYin(input);

      input = " ";
      ValidityManager.getNamePinYin(input);

      input = "abc";
      ValidityManager.getNamePinYin(input);

      input = "a b c";
      ValidityManager.getNamePinYin(input);

      input = "abc a cccccc";
      ValidityManager.getNamePinYin(input);

      input = " ACC ";
      ValidityManager.getNamePinYin(input);

      input = " A c ";
      ValidityManager.getNamePinYin(input);

    } catch (IllegalArgumentException e) {
      Assert.fail("name pin yin<" + input + "> should be valid...");
    }

    try {
      input = "*";
      ValidityManager.getNamePinYin(input);
      Assert.fail("name pin yin<" + input + "> should not be valid...");
    } catch (IllegalArgumentException e) {}

    try {
      input = "#";
      ValidityManager.getNamePinYin(input);
      Assert.fail("name pin yin<" + input + "> should not be valid...");
    } catch (IllegalArgumentException e) {
    }

    try {
      input = "a文";
      ValidityManager.getNamePinYin(input);
      Assert.fail("name pin yin<" + input + "> should not be valid...");
    } catch (IllegalArgumentException e) {}

    try {
      input = "a 0 cc";
      ValidityManager.getNamePinYin(input);
      Assert.fail("name pin yin<" + input + "> should not be valid...");
    } catch (IllegalArgumentException e) {
    }
  }


  /**
   * Here input is declared inside each try, so a wrongly rejected value is reported through the
   * exception message rather than the input. Chinese, letters, spaces, backslash and slash must be
   * accepted; single and double quotes must be rejected.
   */
  public void testNamePattern() {
    try {
      String input = "ss";
      ValidityManager.getResourceDisplayName(input);

      input = "中文";
      ValidityManager.getResourceDisplayName(input);

      input = "中f";
      ValidityManager.getResourceDisplayName(input);

      input = "文 ";
      ValidityManager.getResourceDisplayName(input);

      input = "中 文";
      ValidityManager.getResourceDisplayName(input);

      input = "中 文s";
      ValidityManager.getResourceDisplayName(input);

      // The Java literal yields a string containing a single backslash between the two s
      // characters.
      input = " s\\s ";
      ValidityManager.getResourceDisplayName(input);

      input = " s/s ";
      ValidityManager.getResourceDisplayName(input);

    } catch (IllegalArgumentException e) {
      Assert.fail("name should be valid...\n" + e.getMessage());
    }

    try {
      String input = "中'文";
      ValidityManager.getResourceDisplayName(input);
      Assert.fail("' should not be valid");
    } catch (IllegalArgumentException e) {
    }

    try {
      String input = "s\"";
      ValidityManager.getResourceDisplayName(input);
      Assert.fail("\" should not be valid");

    } catch (IllegalArgumentException e) {
    }

  }


  public void testValidLabel() {
    String v = "";
    try {
      // Covers every accepted punctuation character in one label, including a single backslash
      // from the escaped literal; the single-character cases that follow repeat some of them.
      v = "()-./[]_{}~\\";
      ValidityManager.getResourceLabel(v);

      v = "(";
      ValidityManager.getResourceLabel(v);

      v = ")";
      ValidityManager.getResourceLabel(v);

      v = "\\";
      ValidityManager.getResourceLabel(v);

      v = "{";
      ValidityManager.getResourceLabel(v);

      v = "[";
      ValidityManager.getResourceLabel(v);

      v = "-";
      ValidityManager.getResourceLabel(v);

    } catch (IllegalArgumentException e) {
      Assert.fail("should not be a invlid label..." + v);
    }
    // Each rejected character gets its own try, so a wrongly accepted one fails with a numbered
    // message from 1 to 7 that identifies its block.
    try {
      v = "#";
      ValidityManager.getResourceLabel(v);
      Assert.fail("1");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "$";
      ValidityManager.getResourceLabel(v);
      Assert.fail("2");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "&";
      ValidityManager.getResourceLabel(v);
      Assert.fail("3");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "*";
      ValidityManager.getResourceLabel(v);
      Assert.fail("4");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "\"";
      ValidityManager.getResourceLabel(v);
      Assert.fail("5");

    }catch(IllegalArgumentException e){
    }
    try {
      v = ",";
      ValidityManager.getResourceLabel(v);
      Assert.fail("6");

    }catch(IllegalArgumentException e){
    }
    try {
      v = ":";
      ValidityManager.getResourceLabel(v);
      Assert.fail("7");

    }catch(IllegalArgumentException e){
    	// Prints the rejection message for the colon case only; this does not affect the outcome.
    	System.out.println(e.getMessage());
    }
  }


  /**
   * A letter of either case, a digit and an underscore must be accepted; the listed punctuation
   * characters must be rejected.
   */
  public void testValidLoginname() {
    String v = "";
    try {
      v = "a";
      ValidityManager.getLoginName(v);

      v = "A";
      ValidityManager.getLoginName(v);

      v = "0";
      ValidityManager.getLoginName(v);

      v = "_";
      ValidityManager.getLoginName(v);

    } catch (IllegalArgumentException e) {
      Assert.fail("should not be a invlid label..." + v);
    }
    try {
      v = "#";
      ValidityManager.getLoginName(v);
      Assert.fail("1");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "$";
      ValidityManager.getLoginName(v);
      Assert.fail("2");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "&";
      ValidityManager.getLoginName(v);
      Assert.fail("3");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "*";
      ValidityManager.getLoginName(v);
      Assert.fail("4");

    }catch(IllegalArgumentException e){
    }
    try {
      v = "\"";
      ValidityManager.getLoginName(v);
      Assert.fail("5");

    }catch(IllegalArgumentException e){
    }
    try {
      v = ",";
      ValidityManager.getLoginName(v);
      Assert.fail("6");

    }catch(IllegalArgumentException e){
    }
    try {
      v = ":";
      ValidityManager.getLoginName(v);
      Assert.fail("7");

    }catch(IllegalArgumentException e){
    	System.out.println(e.getMessage());
    }

    // No Assert.fail follows, so '.' and '@' pass the test whether they are accepted or rejected;
    // these two blocks only exercise the call.
    try {
      v = ".";
      ValidityManager.getLoginName(v);
    }catch(IllegalArgumentException e){
    }

    try {
      v = "@";
      ValidityManager.getLoginName(v);
    }catch(IllegalArgumentException e){
    }
  }

}
