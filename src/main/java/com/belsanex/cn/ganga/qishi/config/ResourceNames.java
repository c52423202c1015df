/*
 * Holds two resource and class names as byte arrays of character codes, which callers turn into
 * strings with new String(byte[]). ConfigLoader joins DATA_FILE_NAME after IR.Base() to build its
 * resource path.
 */
package com.belsanex.cn.ganga.qishi.config;

public final class ResourceNames
{
  public static final byte[] DATA_FILE_NAME = { 111, 110, 108, 105, 110, 101, 95, 97, 110,
    100, 114, 111, 105, 100, 95, 99, 111, 109, 109, 111, 110, 95, 113, 105, 115, 104, 105, 46,
    100, 97, 116, 97 };
  public static final byte[] ADAPTER_FACTORY_CLASS_NAME = { 99, 111, 109, 46, 115, 110, 111,
    119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 113, 105, 115, 104, 105,
    46, 115, 116, 117, 98, 46, 65, 100, 97, 112, 116, 101, 114, 70, 97, 99, 116, 111, 114, 121 };
}
