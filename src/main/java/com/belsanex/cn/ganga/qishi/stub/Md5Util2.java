/*
 * Hashes a string's default-charset bytes with MD5 and returns 32 uppercase hex characters, or
 * null if the digest throws.
 */
package com.belsanex.cn.ganga.qishi.stub;

import java.security.MessageDigest;

public final class Md5Util2
{
  public static final String md5Hex(String key)
  {
    char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    try
    {
      byte[] btInput = key.getBytes();
      
      MessageDigest mdInst = MessageDigest.getInstance("MD5");
      
      mdInst.update(btInput);
      
      byte[] md = mdInst.digest();
      
      int j = md.length;
      char[] str = new char[j * 2];
      int k = 0;
      
      for (int i = 0; i < j; i++) {
        byte byte0 = md[i];
        // A negative byte is sign-extended before the shift. For example, 0xAB becomes 0xFFFFFFAB,
        // then >>> 4 and & 0xF give 0xA, which is the character 'A'.
        str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xF];
        str[k++] = HEX_DIGITS[byte0 & 0xF];
      }
      return new String(str); } catch (Exception e) {
      e.printStackTrace();
    }return null;
  }
}
