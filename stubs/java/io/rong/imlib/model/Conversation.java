// Stand-in for the RongCloud IM client (outside code, with its server): a conversation.
package io.rong.imlib.model;

public class Conversation {
	public enum ConversationType {
		CUSTOMER_SERVICE
	}
}
