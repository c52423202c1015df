// Stand-in for SFOnline (outside code, host of the channel adapter): the signed-in channel user.
package com.belsanex.cn.ganga.helper;

public class SFOnlineUser {
	private final String channelUserId;

	public SFOnlineUser(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}
}
