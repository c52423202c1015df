// Stand-in for SFOnline (outside code, host of the channel adapter): reads big-endian numbers and length-prefixed UTF-8 strings from bytes.
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class IPR {
	private final DataInputStream in;

	public IPR(byte[] data) {
		in = new DataInputStream(new ByteArrayInputStream(data));
	}

	public int readI32() throws IOException {
		return in.readInt();
	}

	/** a string whose byte length stands before it in lengthBytes bytes */
	public String readUTF8AsStringWithLength(int lengthBytes) throws IOException {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			length = length << 8 | in.readUnsignedByte();
		}
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
