/*
 * Loads the app key once from a bundled data resource and shares it through a lazily created
 * singleton. getInstance reads the resource through readDataFile, passes the bytes through
 * IBH.decodeXorVB1 with 7, and checks a 32-bit header value. It then skips one length-prefixed
 * string and keeps the next one as appKey. LoginListenerImpl reads that key when it checks login
 * signatures.
 */
package com.belsanex.cn.ganga.qishi.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class ConfigLoader
{
  /**
   * Holds the second string read after the header, or null if loading failed at any step.
   */
  public String appKey;
  private static ConfigLoader instance;
  
  public static ConfigLoader getInstance()
  {
    if (instance == null) {
      try {
        instance = new ConfigLoader();
        // If readDataFile returns null, toByteArray throws here and the catch below handles it
        // like any other load failure.
        byte[] data = IBH.decodeXorVB1(readDataFile().toByteArray(), 7);
        IPR reader = new IPR(data);
        int magic = reader.readI32();
        // Any other header value stops parsing before appKey is set.
        if (magic != -1995896575) {
          throw new Exception();
        }
        // the first string of the file is skipped
        reader.readUTF8AsStringWithLength(2);
        instance.appKey = reader.readUTF8AsStringWithLength(2);
      } catch (Throwable t) {
        new Exception("don't find the necessary configuration file").printStackTrace();
      }
    }
    return instance;
  }
  
  // Reads the bundled configuration resource; null on any failure.
  private static IPW readDataFile() {
    InputStream is = null;
    try {
      is = ConfigLoader.class.getResourceAsStream(IR.Base() + new String(ResourceNames.DATA_FILE_NAME));
      IPW ipw = new IPW();
      byte[] buffer = new byte[1024];
      int count = 0;
      // Reads in 1024-byte chunks until read returns -1. If the resource is missing, is is null
      // and this call throws, which gives the null result.
      while ((count = is.read(buffer, 0, buffer.length)) >= 0) {
        ipw.write(buffer, 0, count);
      }
      return ipw; } catch (Throwable ignored) {} finally {
      if (is != null) {
        try {
          is.close();
        } catch (Throwable ignored) {}
      }
    }
    return null;
  }
}
