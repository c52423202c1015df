package com.sydera.sdk.floatwindow;

/**
 * A line of the customer service chat: type "1" from the service, "2" from the player.
 */
public class KFinfo {
	private String content;
	/**
	 * type is text, so compare it with "1" or "2", not as a number.
	 */
	private String type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
