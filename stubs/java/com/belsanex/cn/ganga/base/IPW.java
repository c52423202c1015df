// Stand-in for SFOnline (outside code, host of the channel adapter): a byte buffer.
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

public class IPW extends ByteArrayOutputStream {
}
